/*
 * Lays out two tab buttons side by side and tracks which one is selected. Each tab is built with
 * this layout as its host, so its view model reads getCurrentTabIndex during construction;
 * currentIndex is already 0 then, so the first tab starts selected. Tabs report clicks through
 * onTabSelected, which moves the selection marks and then notifies the listener.
 */
package com.melsanor.usercenter.ui.main.bottomtab

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.melsanor.usercenter.R

class HomeControlTabLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), HomeTabHost {

    // 只需要两个Tab, 通过Builder链式调用创建
    lateinit var learnTab: HomeTabButton
    lateinit var mineTab: HomeTabButton

    lateinit var tabs: Array<HomeTabButton>
    lateinit var currentTab: HomeTabButton

    /**
     * Setting the index also moves currentTab, so the old tab has to be unmarked before the
     * assignment.
     */
    var currentIndex = 0
        set(value) {
            field = value
            currentTab = tabs[field]
        }

    var listener: OnTabChangeListener? = null

    companion object {
    }

    /**
     * The tabs must exist before the array is built and laid out. The property initializer does
     * not run the setter, and tabs is unset at that point, so currentTab is assigned here.
     */
    init {
        createTabs()
        tabs = arrayOf(learnTab, mineTab)
        layoutTabs()
        currentTab = tabs[currentIndex]
    }

    fun layoutTabs() {
        orientation = LinearLayout.HORIZONTAL
        tabs.forEach {
            val lp = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Both tabs weigh 1, so they share the row width equally.
            lp.weight = 1F
            it.layoutParams = lp
            addView(it)
        }
    }

    /**
     * 创建Home主页的两个Tab
     */
    fun createTabs() {
        val learnTabBuilder = HomeTabButton.Builder(context).run {
            setTabIndex(0)
            setTitle("学习")
            setIconRes(R.drawable.learn_tab_icon_1)
            setNoticeCount(R.drawable.learn_tab_icon_0)
            setHost(this@HomeControlTabLayout)
        }
        learnTab = learnTabBuilder.build()

        val mineTabBuilder = HomeTabButton.Builder(context).run {
            setTabIndex(1)
            setTitle("我的")
            setIconRes(R.drawable.mine_tab_icon_1)
            setNoticeCount(R.drawable.mine_tab_icon_0)
            setHost(this@HomeControlTabLayout)
        }
        mineTab = mineTabBuilder.build()
    }

    /**
     * 暴露的此View的OnClickListener
     */
    fun setHomePageControlBarOnClickListener(homePageControlBarOnClickListener: OnTabChangeListener) {
        listener = homePageControlBarOnClickListener
    }

    interface OnTabChangeListener {
        fun onTabChanged(tabId: Int)
    }

    override fun hasNotice(): Boolean {
        // Returns true as soon as any tab reports a shown notice.
        tabs.forEach {
            if (it.hasNotice()) {
                return true
            }
        }
        return false
    }

    override fun getCurrentTabIndex(): Int {
        return currentIndex
    }

    override fun onTabSelected(tab: Int) {
        // Reselecting the current tab is ignored, so the listener fires only on a real change. For
        // example, moving from 0 to 1 unmarks the first tab, marks the second and reports 1.
        if (currentIndex == tab) return
        currentTab.markUnselected()
        currentIndex = tab
        currentTab.markSelected()
        listener?.onTabChanged(tab)
    }

}
