/*
 * Calls lazyLoad once the fragment has both been marked visible through setUserVisibleHint and
 * been resumed; whichever of the two events arrives second triggers the load.
 */
package com.zenvetia.core.ui.base

/**
 * 懒加载Fragment
 */
open class BaseLazyLoadFragment : BaseFragment() {
    private var mIsVisibleToUser: Boolean = false
    /**
     * Set on resume and never cleared here, so after the first resume only the visibility hint
     * gates loading.
     */
    private var mIsResumeToUser: Boolean = false
    private var cachedViews: HashMap<*, *>? = null
    private fun loadData() {
        if (mIsVisibleToUser && mIsResumeToUser) {
            lazyLoad()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisibleToUser = isVisibleToUser
        loadData()
    }

    override fun onResume() {
        super.onResume()
        mIsResumeToUser = true
        loadData()
    }

    protected open fun lazyLoad() {}
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        if (cachedViews != null) {
            cachedViews!!.clear()
        }
    }
}
