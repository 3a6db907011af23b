/*
 * Holds the binding and view model for one replay item. When the course is clicked, the view model
 * either warns that the recording isn't ready, or records a tracking event and opens the replay
 * player.
 */
package com.melsanor.usercenter.ui.newlearn

import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.databinding.ObservableField
import com.zenvetia.core.IViewModel
import com.melsanor.usercenter.databinding.ItemExpReviewBinding
import e.i.a.CourseNavigator
import e.i.a.k0.AccountUtil
import e.i.a.k0.AnalyticsUtils
import e.i.a.k0.ToastUtil
import e.j.a.DrawableRes

/**
 * @description:体验课回放
 */
class ExpReviewItemView protected constructor() : FrameLayout(null) {

    /**
     * Reading this lateinit field before it is assigned throws
     * UninitializedPropertyAccessException, and the same holds for binding.
     */
    lateinit var vModel: ViewModel

    lateinit var binding: ItemExpReviewBinding

    class ViewModel(var context: Context?) : IViewModel {
        /**
         * This is the default label shown until something sets a different one.
         */
        var index = ObservableField<String>("第一节")

        //点击跳转回放
        fun intentCourse(course: HomeLearnCourseEntity) {
            // A null or empty liveId means there is nothing to play, so only the toast appears,
            // with no tracking and no navigation.
            if (TextUtils.isEmpty(course.liveId)) {
                ToastUtil.showIconToast(context, DrawableRes.icon_common_warning, "视频正在录制中，敬请期待！")
                return
            }
            AnalyticsUtils.trackEvent(context, "Click_relpayclass", "newhomepage", AccountUtil.getUserId(context))
            // teachUnitId falls back to 0 when null, and the other trailing arguments are fixed
            // literals.
            CourseNavigator.openReplay(
                course.liveId,
                course.attendClassTeacher,
                course.teachUnitId ?: 0L,
                "",
                true,
                0,
                4,
                0,
                "16bit",
                course.attendStartTime,
                "POINT",
                false,
                "talk-fun",
                false
            )

        }
    }
}
