/*
 * Shows a learning home screen where the current major's subjects appear as tabs of a ViewPager
 * for a chosen province. The screen loads in a fixed chain. The major comes from a server request,
 * with the cached copy as fallback; that leads to the presenter's advertisement call, then
 * provinces, then subjects, and each presenter callback below triggers the next request. Major and
 * province ids live in fragment fields, so every later request reads whatever an earlier step or a
 * user choice last stored. EventBus major-change events and the province picker's activity result
 * re-enter this chain partway through.
 */
package com.melsanor.usercenter.ui.main.learn

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.FragmentAdapter
import com.zenvetia.core.greendao.entity.ProvinceListEntity
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseLazyLoadFragment
import com.melsanor.usercenter.ui.customview.SimpleTabLayout
import com.melsanor.usercenter.ui.location.ChooseLocationActivity
import com.melsanor.usercenter.ui.main.entity.Advertisement
import com.melsanor.usercenter.ui.main.entity.HomeLearnProvince
import com.melsanor.usercenter.ui.main.entity.Subject

import com.melsanor.usercenter.R
import com.zenvetia.core.LiveRoomLauncher
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.network.request.RequestBuilders
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.LogUtils
import com.zenvetia.core.utils.ToastUtils

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class HomeZKLearnFragment : BaseLazyLoadFragment(), HomeLearnView {
    companion object {
        private const val TAG = "HomeZKLearnFragment"
        private const val REQUEST_CODE_SELECT_PROVINCE = 1000
    }

    /**
     * Holds the application context taken in onAttach; the lazy presenter reads it, so the
     * presenter must not be touched before attach.
     */
    private lateinit var mContext: Context

    /**
     * Default to 0, and majorId 0 is how the load chain tells that no major is chosen yet.
     */
    private var majorCodeId = 0
    private var subjectId = 0
    private var majorId = 0
    private var provinceId = 0
    /** 建议反馈图标动画 */
    private var rotationAnimator: ObjectAnimator? = null

    /** 省份数据 */
    private var provinceName = ""
    /**
     * A single instance created with empty fields; onAdvertisementLoaded copies values into it and
     * every subject fragment receives it, so it stays empty if the advertisement fails.
     */
    private val finalAdvertisement by lazy { Advertisement("", "") }
    private var provinceList: ArrayList<ProvinceListEntity> = ArrayList<ProvinceListEntity>()
    /**
     * Built at construction time, but it only looks up views when a page is selected, so having no
     * view yet is harmless here.
     */
    private var pageChangeListener = createPageChangeListener()
    private val presenter: HomeLearnPresenter by lazy {
        HomeLearnPresenterImpl(mContext, this)
    }

    // region 生命周期相关
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, and only sends the cached major to the server.
        reportMajorChoice()
        // Paired with the unregister in onDestroy so the subscriber lives as long as the fragment
        // instance.
        EventBus.getDefault().register(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context.applicationContext
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers or results without data leave the current province untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_CODE_SELECT_PROVINCE -> {
                    provinceName = data.getStringExtra("currentProvinceName") ?: ""
                    provinceId = data.getIntExtra("currentProvinceId", 0)
                    // Goes straight to subjects; provinces and advertisement are not reloaded for
                    // a province change.
                    presenter.loadSubjects(majorId, provinceId)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views are inflated by now, which the !! lookups in bindClickListeners depend on.
        bindClickListeners()
        loadMajorChoice()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_learn, container, false)
    }

    override fun onDestroy() {
        // Stopped before super so the repeating animation cannot restart itself after destruction.
        cancelAdviseAnimation()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached with the view, while the fragment, its fields and its EventBus registration
        // survive until onDestroy.
        presenter.detachView()
    }

    /**
     * 选择专业回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveChooseMajor(info: ZKChooseMajorEvent) {
        val json = info.majorInfoJson
        LogUtils.log(TAG, "选择专业信息：$json")
        // Null or empty payloads are ignored, so the current major and the cache stay as they
        // were.
        if (json.isNullOrEmpty()) {
            return
        }
        val jsonObject = JSONObject(json)
        majorId = jsonObject.optInt("id")
        majorName = jsonObject.optString("name")
        majorType = jsonObject.optString("type")
        // 缓存专业信息
        AccountUtils.saveMajorInfo(context, json)
        // Restarts the chain at provinces, skipping the advertisement request that the initial
        // load makes.
        presenter.loadProvinces(majorId)
        updateMajorLabel()
        reportMajorChoice()
    }
    // endregion

    // region 业务逻辑
    /**
     * 点击专业名称时的处理
     */
    private fun openChooseMajor() {
        LiveRoomLauncher.chooseMajor(majorCodeId, majorType, majorId)
    }

    /**
     * 加载选择的专业
     */
    private fun loadMajorChoice() {
        requestMajorChoice()
    }

    /**
     * 请求专业接口
     */
    private fun requestMajorChoice() {
        // Starts the chain: onResponse or onError fills the major fields, then onAfter picks the
        // next step from majorId.
        showLoading()
        val builder = RequestBuilders.newJsonBuilder()
        builder.setResolvedUrl("${ApiConfig.getBaseUrl()}/rest/matrix/getChoose")
        builder.putObject("studentId", AccountUtils.getUserId(context))
        builder.addAppInfo(context)
        builder.build().execute(object : JsonObjectCallback() {
            override fun onAfter(id: Int) {
                super.onAfter(id)
                // A still-zero majorId means neither the server nor the cache gave a major, so the
                // user is prompted instead of loading content.
                if (majorId == 0) {
                    showSelectMajorPrompt()
                } else {
                    presenter.loadAdvertisement()
                }
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                LogUtils.log(TAG, "getChoose() onResponse: $response")
                // Elvis binds tighter than the comparison, so a null response gives 0 < 1 and
                // falls back to the cache just like an empty JSON object.
                if (response?.length() ?: 0 < 1) {
                    loadSavedMajor()
                    return
                }
                majorCodeId = response?.optInt("majorCodeId") ?: 0
                majorId = response?.optInt("majorId") ?: 0
                // Unlike the other ids, a missing subjectId falls back to -1 here.
                subjectId = response?.optInt("subjectId") ?: -1
                majorType = response?.optString("majorType") ?: ""
                majorName = response?.optString("majorName") ?: ""
                updateMajorLabel()
            }

            override fun onError(call: Call, e: Exception?, id: Int) {
                super.onError(call, e, id)
                LogUtils.log(TAG, "getChoose() onError: ${e?.message}")
                // Network failure uses the cached major, so the screen can still load if a major
                // was saved earlier.
                loadSavedMajor()
            }
        })
    }

    /**
     * 上报专业选择信息
     */
    private fun reportMajorChoice() {
        // Logged-out users and users with no cached major send nothing.
        if (!AccountUtils.hasLogin(context)) {
            return
        }
        val majorInfo = AccountUtils.getMajorInfo(context)
        if (majorInfo.isNullOrEmpty()) {
            return
        }
        // The id comes from the cached JSON while the code id comes from a separate stored value.
        val majorId = JSONObject(majorInfo).optInt("id")
        val majorCodeId = AccountUtils.getMajorCode(context)

        val builder = RequestBuilders.newJsonBuilder()
        builder.setResolvedUrl("${ApiConfig.getBaseUrl()}/rest/matrix/reportChoose")
        builder.putObject("studentId", AccountUtils.getUserId(context))
        builder.putInt("majorCodeId", majorCodeId)
        builder.putInt("majorId", majorId)
        builder.addAppInfo(context)
        // ReportChooseCallback only logs, so failures here do not affect the screen.
        builder.build().execute(ReportChooseCallback())
    }

    /**
     * 显示选择的专业
     */
    @SuppressLint("SetTextI18n")
    private fun updateMajorLabel() {
        // Only the two known types get a label; any other type leaves it blank, so "Math" with an
        // unknown type shows as "Math/".
        val label = when (majorType) {
            "BACHELOR" -> "本科"
            "ASSOCIATE" -> "专科"
            else -> ""
        }
        // Safe-call lookup: before the view exists this silently does nothing.
        findViewById<TextView>(R.id.majorName)?.text = "$majorName/$label"
    }

    private var majorType = ""
    private var majorName = ""

    /**
     * 加载保存的专业信息
     */
    private fun loadSavedMajor() {
        // 缓存的专业信息
        val majorInfo = AccountUtils.getMajorInfo(context)
        // With no cache, the major fields keep their current values, which may leave majorId at 0
        // and trigger the select prompt.
        if (majorInfo.isNullOrEmpty()) {
            return
        }
        val jsonObject = JSONObject(majorInfo)
        // The code id comes from its own stored value, not from the cached JSON.
        majorCodeId = AccountUtils.getMajorCode(context)
        majorId = jsonObject.optInt("id")
        majorName = jsonObject.optString("name")
        majorType = jsonObject.optString("type")
        updateMajorLabel()
    }

    /**
     * 提示选择专业
     */
    private fun showSelectMajorPrompt() {
        // 隐藏加载动画
        hideLoading()
        findViewById<TextView>(R.id.majorName)?.text = "请选择专业"
        // Uses !!, so this prompt requires the inflated view.
        findViewById<ZenvetiaNoNetworkLayout>(R.id.errorView)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.province)!!.visibility = View.GONE
        // Refreshing cannot recover here because no major exists, so it only tells the user to
        // pick one.
        findViewById<ZenvetiaNoNetworkLayout>(R.id.errorView)!!.setOnRefreshListener(object : ZenvetiaNoNetworkLayout.OnRefreshListener {
            override fun onRefresh() {
                ToastUtils.showToast(mContext, "请先选择专业")
            }
        })
    }

    /**
     * 显示最新的省份名称，且根据省份名称的长度调整最大宽度，确保不超过指定的长度
     */
    private fun adjustMajorNameWidth() {
        // 专业名称设置最大的宽度
        val maxLabelWidth = AppUtils.screenWidth(context) - AppUtils.dpToPx(context, 50f)

        // 更新 标签，确保不超出指定的宽度
        val provinceMeasuredSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // UNSPECIFIED lets the province label report its natural width regardless of its current
        // layout bounds.
        findViewById<TextView>(R.id.province)!!.measure(provinceMeasuredSpec, provinceMeasuredSpec)
        val provinceLabelWidth = findViewById<TextView>(R.id.province)!!.measuredWidth
        // The major label gets whatever the province label leaves. With a 1080px screen at density
        // 3, 50dp is 150px, leaving 930px, and a 200px province label caps the major name at
        // 730px.
        findViewById<TextView>(R.id.majorName)!!.maxWidth = (maxLabelWidth - provinceLabelWidth).toInt()
    }

    /**
     * 页面滑动事件，用于显示和隐藏遮盖 View
     */
    private fun createPageChangeListener(): ViewPager.OnPageChangeListener {
        return object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val tabCoverView = findViewById<View>(R.id.tabCover)!!
                val viewPager = findViewById<ViewPager>(R.id.viewPager)
                val adapter = viewPager?.adapter
                // Hides the cover only on the last tab: with 3 subjects, position 2 gives 2 + 1 ==
                // 3, so the cover is GONE.
                val visibility = if (viewPager != null && adapter != null && position + 1 == adapter.count) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                tabCoverView.visibility = visibility
            }
        }
    }

    /**
     * 播放建议反馈动画
     */
    private fun startAdviseAnimation() {
        // A fresh animator waits 5 seconds, then wiggles the icon 0 to -20 to 20 to 0 degrees over
        // 1 second.
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_advise_anim), "rotation", 0F, -20F, 20F, 0F)
            rotationAnimator?.startDelay = 5000
            rotationAnimator?.duration = 1000
            rotationAnimator?.addListener(animatorListener)
            rotationAnimator?.start()
        } else {
            // An existing animator is discarded and rebuilt, which restarts the 5-second delay.
            cancelAdviseAnimation()
            startAdviseAnimation()
        }
    }

    /**
     * 取消建议反馈动画
     */
    private fun cancelAdviseAnimation() {
        // The listener is removed before cancel because cancelling ends the animation, and
        // onAnimationEnd would otherwise start it again.
        rotationAnimator?.removeListener(animatorListener)
        rotationAnimator?.cancel()
        rotationAnimator = null
    }

    /**
     * 播放建议反馈动画监听
     */
    private val animatorListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            super.onAnimationEnd(animator)
            // Each finished wiggle schedules the next one, giving a loop of 5 seconds of waiting
            // and then a 1-second wiggle until cancelAdviseAnimation breaks it.
            startAdviseAnimation()
        }
    }
    // endregion

    // region 点击事件
    private fun bindClickListeners() {
        findViewById<TextView>(R.id.province)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Passes the current province and the list loaded in onProvincesLoaded; the choice
                // comes back through onActivityResult.
                val intent = ChooseLocationActivity.createIntent(mContext, provinceName, provinceList)
                startActivityForResult(intent, REQUEST_CODE_SELECT_PROVINCE)
            }
        })

        // The major name and the mark icon both open the same major picker with the current ids.
        findViewById<TextView>(R.id.majorName)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openChooseMajor()
            }
        })
        findViewById<ImageView>(R.id.mark)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openChooseMajor()
            }
        })
        //建议反馈
        findViewById<FrameLayout>(R.id.fl_advise)!!.setOnClickListener {
            // Opens the in-app web page by route, passing the feedback URL and title from string
            // resources.
            ARouter.getInstance().build("/app/ZenvetiaWebBackActivity")
                    .withString("url", getString(R.string.advise_url))
                    .withString("title", getString(R.string.advise_title))
                    .navigation()
        }

        // Starts the feedback icon loop once the views are bound.
        startAdviseAnimation()
    }
    // endregion

    // region 数据请求结果回调
    override fun onSubjectsLoadFailed() {
        findViewById<ZenvetiaNoNetworkLayout>(R.id.errorView)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.province)!!.visibility = View.GONE
        // The retry reuses whatever majorId and provinceId are current when the user taps it.
        findViewById<ZenvetiaNoNetworkLayout>(R.id.errorView)!!.setOnRefreshListener(object : ZenvetiaNoNetworkLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.loadSubjects(majorId, provinceId)
            }
        })
    }

    /**
     * A failed advertisement does not block the screen; provinces load anyway and the
     * advertisement object stays empty.
     */
    override fun onAdvertisementLoadFailed() {
        presenter.loadProvinces(majorId)
    }

    override fun onProvincesLoadFailed() {
        findViewById<ZenvetiaNoNetworkLayout>(R.id.errorView)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.province)!!.visibility = View.GONE
        findViewById<ZenvetiaNoNetworkLayout>(R.id.errorView)!!.setOnRefreshListener(object : ZenvetiaNoNetworkLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.loadProvinces(majorId)
            }
        })
    }

    override fun onAdvertisementLoaded(advertisement: Advertisement) {
        presenter.loadProvinces(majorId)
        // Fields are copied into the shared instance rather than replacing it.
        finalAdvertisement.imageUrl = advertisement.imageUrl
        finalAdvertisement.QRCodeUrl = advertisement.QRCodeUrl
    }

    override fun onProvincesLoaded(province: HomeLearnProvince) {
        provinceList.clear()
        provinceList.addAll(province.provinceList)
        // The server default is used unless a cached city name matches below.
        provinceId = province.defaultProvinceId
        provinceName = province.defaultProvinceName
        // 如果缓存的城市信息不为空，则根据缓存的城市名称筛选出对应的省份名称
        val cityName = AccountUtils.getCityName(mContext)
        // With no cached city, the server default province is used as is.
        if (cityName.isNullOrEmpty()) {
            presenter.loadSubjects(majorId, provinceId)
            return
        }
        outer@ for (customProvinceInfo in province.provinceList) {
            for (addressInfo in customProvinceInfo.addressList) {
                // Matching is a substring test both ways, so "Hangzhou" matches an address named
                // "Hangzhou City" and vice versa; the first match wins and ends both loops.
                if (addressInfo.name.contains(cityName) || cityName.contains(addressInfo.name)) {
                    // The id and name come from the matching address entry inside the province.
                    provinceId = addressInfo.id
                    provinceName = addressInfo.name
                    break@outer
                }
            }
        }
        presenter.loadSubjects(majorId, provinceId)
    }

    /**
     * 显示最新的省份名称，且根据省份名称的长度调整最大宽度，确保不超过指定的长度
     */
    override fun onSubjectsLoaded(subjects: List<Subject>) {
        // Success clears any error state left by earlier failures and shows the province label
        // again.
        findViewById<ZenvetiaNoNetworkLayout>(R.id.errorView)!!.visibility = View.GONE
        findViewById<TextView>(R.id.province)!!.visibility = View.VISIBLE

        // 更新省份信息
        findViewById<TextView>(R.id.province)!!.text = provinceName
        // Runs after the text is set so the measured province width matches the new name.
        adjustMajorNameWidth()

        val fragmentList = mutableListOf<Fragment>()
        val titleList = mutableListOf<String>()
        // Tabs follow the order of subjects; an empty list produces a pager with no pages.
        for (subject in subjects) {
            val fragment = HomeLearnSubjectFragment.newInstance(subject.id, provinceId, finalAdvertisement)
            fragmentList.add(fragment)
            titleList.add(subject.name)
        }
        findViewById<ViewPager>(R.id.viewPager)!!.also {
            // A new adapter replaces the old one each time subjects load, for example after a
            // province change.
            it.adapter = FragmentAdapter(childFragmentManager, titleList, fragmentList)
        }
        // Removing before adding keeps a single registration when subjects load again.
        findViewById<ViewPager>(R.id.viewPager)!!.removeOnPageChangeListener(pageChangeListener)
        findViewById<ViewPager>(R.id.viewPager)!!.addOnPageChangeListener(pageChangeListener)
        findViewById<SimpleTabLayout>(R.id.tabLayout)!!.also {
            // Runs after the adapter is set, so the tabs take their titles from titleList.
            it.setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        }
    }
    // endregion

    /**
     * 在当前布局中查找控件，布局尚未创建时返回 null
     */
    private fun <T : View> findViewById(id: Int): T? = view?.findViewById(id)

    /**
     * 选择专业上报接口回调
     */
    private class ReportChooseCallback : JsonObjectCallback() {
        // Nested rather than inner, so the callback holds no reference to the fragment and only
        // logs the outcome.
        override fun onError(call: Call?, e: Exception?, id: Int) {
            LogUtils.log(TAG, "reportChoose() onError: ${e?.message}")
        }

        override fun onResponse(response: JSONObject?, id: Int) {
            LogUtils.log(TAG, "reportChoose() onResponse: $response")
        }
    }
}
