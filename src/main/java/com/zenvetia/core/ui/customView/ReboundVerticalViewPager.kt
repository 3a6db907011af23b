/*
 * Wraps a vertical ViewPager2 in the pull-to-refresh base, so that pulling past the first or last
 * page moves the container. The base builds the pager through createRefreshableView and asks
 * isReadyForPullStart and isReadyForPullEnd whether a pull may begin. setState ignores the
 * release-to-refresh state and passes every other state to the base.
 */
package com.zenvetia.core.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.util.Log

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.handmark.pulltorefresh.library.PullToRefreshBase

class ReboundVerticalViewPager : PullToRefreshBase<ViewPager2> {
    private val tag = ReboundVerticalViewPager::class.java.simpleName

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    fun setAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        refreshableView.adapter = adapter
    }

    fun setAdapter(adapter: FragmentStateAdapter) {
        refreshableView.adapter = adapter
    }

    override fun getPullToRefreshScrollDirection(): Orientation {
        return Orientation.VERTICAL;
    }

    override fun isReadyForPullEnd(): Boolean {
        val refreshableView = refreshableView
        val adapter = refreshableView.adapter
        if (adapter != null) {
            // Example: with 5 items this is true only on page 4; an empty adapter gives -1, so it
            // is never true.
            val readyForPullEnd = refreshableView.currentItem == adapter.itemCount - 1
            Log.e(tag, "isReadyForPullEnd=$readyForPullEnd refreshableView.currentItem=${refreshableView.currentItem} adapter.itemCount=${adapter.itemCount}")
            return readyForPullEnd
        }
        // With no adapter set, neither direction allows a pull.
        return false
    }

    override fun isReadyForPullStart(): Boolean {
        val refreshableView = refreshableView
        val adapter = refreshableView.adapter
        if (adapter != null) {
            val readyForPullStart = refreshableView.currentItem == 0
            Log.e(tag, "isReadyForPullStart=$readyForPullStart refreshableView.currentItem=${refreshableView.currentItem}")
            return readyForPullStart
        }
        return false
    }

    override fun setState(state: State?, vararg params: Boolean) {
        when (state) {
            State.RELEASE_TO_REFRESH -> {
            }
            else -> super.setState(state, *params)
        }
    }

    override fun createRefreshableView(context: Context?, attrs: AttributeSet?): ViewPager2 {
        // A null context throws here.
        val viewPager2 = ViewPager2(context!!, attrs)
        // This matches the VERTICAL direction returned above, so pager paging and the pull run
        // along the same axis.
        viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        return viewPager2
    }
}
