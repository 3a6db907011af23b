/*
 * Lets the user pick a major from a list loaded through ChooseMajorViewModel, then reports the
 * confirmed pick as a sticky EventBus event on exit. The intent's currentMajorId sets the starting
 * state. When the list arrives, the observer fills in both the confirmed fields and the tentative
 * selection. Taps in ChooseMajorAdapter call onMajorSelected, which changes only the tentative
 * selection; the start button promotes it to confirmed. Close, back and start all end in
 * exitWithResult. That method opens HomeActivity when no id was passed in, and otherwise just
 * finishes.
 */
package com.melsanor.usercenter.ui.major

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.core.greendao.entity.ChooseMajorEntity
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.customView.MyScrollView
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.usercenter.R
import com.melsanor.usercenter.ui.main.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.backgroundColorResource
import kotlinx.android.synthetic.main.activity_choose_major.*
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class ChooseMajorActivity : BaseActivity() , ChooseMajorAdapter.OnMajorSelectedListener{

    /**
     * The confirmed major id, taken from the intent, where -1 and -9999 both mean none; it changes
     * only when the list loads or when the start button is pressed.
     */
    private var currentMajorId = -1
    private var majors: List<ChooseMajorEntity> = ArrayList()
    /**
     * The name paired with currentMajorId; it stays empty if the intent's id does not match any
     * loaded entry.
     */
    private var confirmedName: String = ""
    /**
     * 专业列表展示的adapter
     */
    private var adapter: ChooseMajorAdapter? = null

    /**
     * 当前选中的专业id
     */
    private var selectedId = -1
    /**
     * 当前选中的专业名称
     */
    private var selectedName: String = ""
    /**
     * The title bar height in pixels (48dp), used as the scroll distance over which the title bar
     * fades in.
     */
    private var titleBarHeight: Int = 0
    /**
     * 启动时没有传入专业id，此时退出当前页面时需要进入首页
     */
    private var noMajorSelected: Boolean = false
    /**
     * Set true only after a non-empty list arrives; exitWithResult records a chosen major through
     * AccountUtils only in that case.
     */
    private var shouldRestoreStatusBar: Boolean = false
    /**
     * Rounds to two decimals with '.' forced as the separator, so that the formatted string parses
     * back with toFloat under any locale.
     */
    private val decimalFormat: DecimalFormat by lazy {
        val format = DecimalFormat("0.00")
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'
        format.decimalFormatSymbols = symbols
        format
    }

    private fun initStatusBar() {
        currentMajorId = intent?.getIntExtra("currentMajorId", -1) ?: -1
        // Only -1 is tested here, so an intent value of -9999 still exits by plain finish instead
        // of opening HomeActivity.
        noMajorSelected = currentMajorId == -1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val color = if(currentMajorId != -1) Color.TRANSPARENT else Color.BLACK
            window?.statusBarColor = color
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before setContentView and super.onCreate so that currentMajorId and noMajorSelected
        // already hold the intent values before any later step reads them.
        initStatusBar()
        setContentView(R.layout.activity_choose_major)
        super.onCreate(savedInstanceState)
        observeMajors()
        bindListeners()
    }

    override fun initViews() {
        titleBarHeight = AppUtils.dpToPx(this, 48F).toInt()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.isNestedScrollingEnabled = false
        // The list is still empty at this point; the loaded list reaches the adapter through
        // updateMajors when the observer fires.
        adapter = ChooseMajorAdapter(this, currentMajorId, majors)
        recyclerView.adapter = adapter
    }

    private fun observeMajors() {
        val model = ViewModelProviders.of(this).get(ChooseMajorViewModel::class.java)
        /**
         * 观察专业列表数据，数据到达时先结束loading界面，
         * 列表非空则更新当前专业并刷新页面，否则弹出toast提示
         */
        model.getMajors().observe(this, Observer { loadedMajors ->
            hideLoading()
            // On a failed load, every selection field keeps its previous value, so exiting posts
            // whatever was confirmed before.
            if(loadedMajors == null || loadedMajors.isEmpty()){
                ToastUtils.showToast(this, "获取专业列表失败")
                shouldRestoreStatusBar = false
            }else {
                majors = loadedMajors
                /*
                 * 初始化当前选中的专业
                 * 1.intent中传入了专业id时，在列表中查找对应的专业并使用该专业
                 *
                 * 2.intent中没有传入专业id（-1或-9999）时，使用列表中的第一个专业
                 */
                if(currentMajorId == -1 || currentMajorId == -9999) {
                    // With no id passed in, the first entry becomes both confirmed and selected;
                    // for example, a list starting with id 12 sets currentMajorId and selectedId
                    // to 12.
                    currentMajorId = majors[0].id
                    confirmedName = majors[0].name
                    selectedId = majors[0].id
                    selectedName = majors[0].name
                }else {
                    // If no entry matches, selectedId stays -1 and confirmedName stays empty,
                    // while currentMajorId keeps the intent's id.
                    val currentMajor = majors.find{
                        currentMajorId == it.id
                    }
                    if(currentMajor != null) {
                        confirmedName = currentMajor.name
                        selectedId = currentMajor.id
                        selectedName = currentMajor.name
                    }
                }
                /**
                 * 专业列表获取成功后，更新专业列表状态
                 */
                adapter?.updateMajors(currentMajorId, majors)
                shouldRestoreStatusBar = true
            }
        })
        // Loading is shown before the request starts, and the observer hides it on both outcomes.
        showLoading()
        model.loadMajors()
    }

    private fun bindListeners() {
        iv_close.setOnClickListener{
            exitWithResult()
        }
        btn_start_learn.setOnClickListener {
            // With no tentative pick (selectedId -1), the previously confirmed values are posted
            // unchanged.
            if(selectedId != -1) {
                currentMajorId = selectedId
                confirmedName = selectedName
            }
            exitWithResult()
        }

        scrollView.setOnMyScrollViewListener(object: MyScrollView.OnMyScrollViewListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                rl_title.backgroundColorResource = R.color.white
                // There are three bands: at the top the bar is transparent, with a white close
                // icon and a hidden title; below titleBarHeight the opacity scales with t; beyond
                // that the bar is fully opaque.
                if(t <= 0) {
                    iv_close.setImageResource(R.drawable.close_white)
                    tv_title.visibility = View.GONE
                    // mutate gives this view its own drawable state, so the alpha change does not
                    // leak to other users of the same background resource.
                    rl_title.background.mutate().alpha = 0
                    tv_title.alpha = 1F
                    iv_close.alpha = 1F
                } else if(t < titleBarHeight) {
                    iv_close.setImageResource(R.drawable.close_gray)
                    tv_title.visibility = View.VISIBLE
                    // For example, if titleBarHeight is 144 px and t is 36, the rate is 0.25 and
                    // the background alpha is (255 * 0.25).toInt() = 63.
                    val rate = decimalFormat.format(t.toFloat() / titleBarHeight.toFloat()).toFloat()
                    rl_title.background.mutate().alpha = (255 * rate).toInt()
                    tv_title.alpha = rate
                    iv_close.alpha = rate
                } else {
                    iv_close.setImageResource(R.drawable.close_gray)
                    tv_title.visibility = View.VISIBLE
                    rl_title.background.mutate().alpha = 255
                    tv_title.alpha = 1F
                    iv_close.alpha = 1F
                }
            }

        })
    }

    /**
     * 退出时发送事件通知当前确认的专业，
     * 然后根据是否需要进入首页结束当前页面
     */
    private fun exitWithResult() {
        if(shouldRestoreStatusBar) {
            AccountUtils.setMajorChosen(this, true)
        }
        // -1和-9999都表示未指定专业
        val majorId = if(currentMajorId == -1 || currentMajorId == -9999) {
            -1
        } else {
            currentMajorId
        }
        val event = ChooseMajorEvent(majorId, confirmedName)
        // A sticky post keeps the event for subscribers that register after this activity has
        // finished.
        EventBus.getDefault().postSticky(event)
        // When the page was opened without a major id, leaving it always continues to the home
        // screen instead of returning to the caller.
        if(noMajorSelected) {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            finish()
            //activity切出动画
            overridePendingTransition(0, R.anim.slide_out_bottom)
        }
    }

    /**
     * 点击back键时，与关闭按钮相同处理
     */
    override fun onBackPressed() {
        this.exitWithResult()
    }

    /**
     * 选中某一项专业
     * @param majorEntity 要选中的专业
     */
    override fun onMajorSelected(majorEntity: ChooseMajorEntity) {
        // Tapping the already-selected row returns without a refresh.
        if(selectedId == majorEntity.id) {
            return
        }
        selectedId = majorEntity.id
        selectedName = majorEntity.name
        // Only the tentative pick moves; currentMajorId stays unchanged until the start button
        // confirms it.
        adapter?.updateMajors(majorEntity.id, majors)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, currentMajorId: Int) : Intent{
            val intent = Intent()
            intent.setClass(context, ChooseMajorActivity::class.java)
            // This key must match the one read in initStatusBar.
            intent.putExtra("currentMajorId", currentMajorId)
            return intent
        }
    }
}
