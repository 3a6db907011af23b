package com.melsanor.usercenter.ui.main.bottomtab

/**
 * 首页底部 Tab 的容器：当前 Tab、是否有提醒、选中某个 Tab
 */
interface HomeTabHost {
    fun hasNotice(): Boolean

    fun getCurrentTabIndex(): Int

    fun onTabSelected(tab: Int)
}
