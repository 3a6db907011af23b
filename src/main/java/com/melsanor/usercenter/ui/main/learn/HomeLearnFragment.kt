/*
 * Shows a learning home screen where the user's major and province decide which subject tabs a
 * ViewPager shows. Loading runs as a chain through the presenter: advertisement first, then
 * provinces for the major, then subjects for the chosen province. The advertisement and province
 * callbacks each start the next step. Major and province live in fields shared by these callbacks,
 * the location result and the sticky EventBus subscriber. The major is restored from AccountUtils
 * in onCreate. Failures show the error view with a refresh action that repeats the failed step.
 */
package com.melsanor.usercenter.ui.main.learn

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenvetia.core.FragmentAdapter
import com.zenvetia.core.greendao.entity.ProvinceListEntity
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseLazyLoadFragment
import com.melsanor.usercenter.ui.customview.SimpleTabLayout
import com.melsanor.usercenter.ui.location.ChooseLocationActivity
import com.melsanor.usercenter.ui.main.entity.Advertisement
import com.melsanor.usercenter.ui.main.entity.HomeLearnProvince
import com.melsanor.usercenter.ui.main.entity.Subject
import com.melsanor.usercenter.ui.major.ChooseMajorActivity
import com.melsanor.usercenter.ui.major.ChooseMajorEvent
import com.melsanor.usercenter.R
import com.melsanor.usercenter.ui.config.ConfigUtil
import com.zenvetia.core.AnimRes
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.GsonUtils
import com.zenvetia.core.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeLearnFragment : BaseLazyLoadFragment(), HomeLearnView {

    /**
     * The lazy presenter is built from mContext, so it must not be touched before onAttach has
     * run.
     */
    private val presenter: HomeLearnPresenter by lazy { HomeLearnPresenterImpl(mContext, this) }
    private var provinceList = ArrayList<ProvinceListEntity>()
    /**
     * One shared instance is handed to every subject fragment. Its fields stay empty strings if
     * the advertisement request fails.
     */
    private val finalAdvertisement: Advertisement by lazy { Advertisement("", "") }

    /**
     * -1 means no major chosen. It is checked by both advertisement callbacks and replaced with
     * -9999 when opening the major chooser.
     */
    private var majorId = -1//专业id
    private var majorName = ""//专业名称
    /**
     * Stays 0 until provinces load or a location result arrives. 0 is also the default if the
     * result intent lacks the extra.
     */
    private var provinceId: Int = 0//省份id
    private var provinceName = ""//省份名称

    private lateinit var mContext: Context

    /**
     * The listener is kept in a field so the same instance can be removed and re-added on each
     * subjects load, without stacking duplicates on the pager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener = createPageChangeListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_learn, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindClickListeners()
        requestSubjects()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 1000 is the request code the province click uses. Results for 1001, the major
            // chooser, are not handled here.
            1000 -> {
                if (RESULT_OK == resultCode && data != null) {
                    provinceName = data.getStringExtra("currentProvinceName") ?: ""
                    provinceId = data.getIntExtra("currentProvinceId", 0)
                    // A chosen province reloads subjects directly and skips the province fetch.
                    presenter.loadSubjects(majorId, provinceId)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context.applicationContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the saved major. When the parse yields null, majorId stays -1 and the
        // advertisement callbacks show the major prompt.
        GsonUtils.fromJson2(AccountUtils.getMajorInfo(mContext), ChooseMajorEvent::class.java)?.let {
            majorId = it.id
            majorName = it.name
        }
        // Registration spans onCreate to onDestroy, not the view's lifetime, and a sticky event
        // can be delivered right here.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receivedChooseMajor(info: ChooseMajorEvent) {
        // Events with id -1 or an empty name are ignored.
        if (info.id != -1 && info.name.isNotEmpty()) {
            majorName = info.name
            majorId = info.id
            //存储专业
            AccountUtils.saveMajorInfo(mContext, GsonUtils.toJson2(info))
            // Without a view, for example during delivery from onCreate, only the fields and
            // storage change. bindClickListeners and the advertisement callback use them once the
            // view exists.
            if (view != null) {
                presenter.loadProvinces(majorId)//加载省份
                //注意fragment切换时，majorName可能为null
                view!!.findViewById<TextView>(R.id.majorName)?.text = info.name
            }
        }
    }

    /**
     * 创建页面切换监听器
     */
    private fun createPageChangeListener(): ViewPager.OnPageChangeListener {
        return object : ViewPager.SimpleOnPageChangeListener() {
            /**
             * Hides tabCover only on the last page. With 4 tabs, position 3 gives 3 + 1 == 4, so
             * GONE; every other position is VISIBLE.
             */
            override fun onPageSelected(position: Int) = with(view!!) {
                val viewPager = findViewById<ViewPager>(R.id.viewPager)
                findViewById<View>(R.id.tabCover).visibility = if (viewPager?.adapter != null && position + 1 == viewPager.adapter!!.count) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    private fun openChooseMajor() {
        startActivityForResult(ChooseMajorActivity.createIntent(context!!, if (-1 == majorId) -9999 else majorId), 1001)//-9999表示无选择
        activity?.overridePendingTransition(AnimRes.slide_from_bottom, 0)
    }

    /** 请求科目信息*/
    private fun requestSubjects() {
        // Despite the name, this only starts the chain. Subjects are requested after the
        // advertisement and province steps.
        presenter.loadAdvertisement()
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        view!!.findViewById<TextView>(R.id.majorName)?.text = majorName

        //修改省份
        view!!.findViewById<TextView>(R.id.province).setOnClickListener {
            // Passes the current province list, which is empty until provinces have loaded.
            startActivityForResult(ChooseLocationActivity.createIntent(mContext, provinceName, provinceList), 1000)
        }

        // The mark icon and major label become clickable only when ConfigUtil allows editing.
        if (ConfigUtil.isMajorEditable()) {//修改专业
            view!!.findViewById<ImageView>(R.id.mark).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.majorName).setOnClickListener { openChooseMajor() }
            view!!.findViewById<ImageView>(R.id.mark).setOnClickListener { openChooseMajor() }
        } else {//不可编辑
            view!!.findViewById<ImageView>(R.id.mark).visibility = View.GONE
        }
    }

    override fun onAdvertisementLoaded(advertisement: Advertisement) {
        // Both advertisement outcomes continue the chain the same way, so a failed advertisement
        // does not block subjects.
        if (majorId == -1) {
            //请求省份，若未选择专业，显示错误试图
            showMajorPrompt()
        } else {
            presenter.loadProvinces(majorId)
        }
        // Values are copied into the shared instance instead of replacing it, so the object given
        // to subject fragments carries them.
        finalAdvertisement.imageUrl = advertisement.imageUrl
        finalAdvertisement.QRCodeUrl = advertisement.QRCodeUrl
    }

    override fun onSubjectsLoaded(subjects: List<Subject>) {
        view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.errorView).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.province).let {
            it.visibility = View.VISIBLE
            it.text = provinceName
        }

        //fragment
        val fragments = ArrayList<Fragment>()
        //tab title
        val titles = ArrayList<String>()
        for (item in subjects) {
            // Each subject becomes one page, in the order the list gives, with its name as the tab
            // title.
            fragments.add(HomeLearnSubjectFragment.newInstance(item.id, provinceId, finalAdvertisement))
            titles.add(item.name)
        }

        view!!.findViewById<ViewPager>(R.id.viewPager).let {
            // A new adapter replaces any previous one on every successful load.
            it.adapter = FragmentAdapter(childFragmentManager, titles, fragments)
            it.removeOnPageChangeListener(pageChangeListener)
            it.addOnPageChangeListener(pageChangeListener)
            view!!.findViewById<SimpleTabLayout>(R.id.tabLayout).setupWithViewPager(it)
        }

    }

    override fun onSubjectsLoadFailed() {
        view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.errorView).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.province).visibility = View.GONE
        // Retry repeats only the subjects step, with the current major and province.
        view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.errorView).setOnRefreshListener { presenter.loadSubjects(majorId, provinceId) }
    }

    override fun onAdvertisementLoadFailed() {
        if (majorId == -1) {
            //请求省份，若未选择专业，显示错误视图
            showMajorPrompt()
        } else {
            presenter.loadProvinces(majorId)
        }
    }

    override fun onProvincesLoaded(province: HomeLearnProvince) {
        provinceList.clear()
        provinceList.addAll(province.provinceList)

        //初始化省份
        provinceId = province.defaultProvinceId
        provinceName = province.defaultProvinceName
        //如果用户所在省份和学习中心省份名称匹配，则用这个省份
        AccountUtils.getProvinceName(mContext)?.takeIf { it.isNotEmpty() }?.let {
            loop@ for (entity in province.provinceList) {
                for (address in entity.addressList) {
                    val name = address.name
                    if (name.contains(it) || it.contains(name)) {
                        provinceId = address.id
                        provinceName = address.name
                        break@loop
                    }
                }
            }
        }
        presenter.loadSubjects(majorId, provinceId)
    }

    override fun onProvincesLoadFailed() {
        view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.errorView).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.province).visibility = View.GONE
        // Retry repeats only the province step, which then continues to subjects on success.
        view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.errorView).setOnRefreshListener { presenter.loadProvinces(majorId) }
    }

    /**
     * 提示未选择中心专业
     */
    private fun showMajorPrompt() {
        // The chain stops here, so loading is hidden explicitly. Refresh only shows a toast until
        // a major arrives through receivedChooseMajor, which loads provinces.
        hideLoading()
        view!!.findViewById<TextView>(R.id.majorName)?.text = "请选择专业"
        view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.errorView).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.province).visibility = View.GONE
        view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.errorView).setOnRefreshListener { ToastUtils.showToast(mContext, "请先选择专业") }
    }
}
