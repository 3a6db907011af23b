/*
 * Replay-lesson item whose ViewModel holds an observable section label and, in intentCourse,
 * either warns that the course has no live ID or logs a click and opens the video player for that
 * lesson. binding and vModel are lateinit and must be assigned before use.
 */
package com.melsanor.zikao.xintiku.ui.newlearn

import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout

import androidx.databinding.ObservableField

import com.zenvetia.core.AppRouter
import com.zenvetia.core.IViewModel
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.databinding.ItemExpReviewBinding

class ExpReviewItemView : FrameLayout {
    lateinit var binding: ItemExpReviewBinding
    lateinit var vModel: ViewModel

    protected constructor() : super(null)

    class ViewModel(var context: Context?) : IViewModel {
        // ObservableField lets bound layouts refresh when the label changes, and it starts with a
        // default label.
        var index: ObservableField<String> = ObservableField("第一节")
        fun intentCourse(course: HomeLearnCourseEntity) {
            var liveId = course.getLiveId()
            var liveTeacher = course.getAttendClassTeacher()
            var teachUnitId: Long? = course.getTeachUnitId()
            var attendStartTime = course.getAttendStartTime()
            // An empty or null live ID stops here with a toast, so no event is logged and no
            // player opens.
            if (TextUtils.isEmpty(liveId)) {
                ToastUtils.showIconToast(context, R.drawable.icon_common_warning, "视频正在录制中，敬请期待！")
                return
            }

            Analytics.trackEvent(
                context,
                "Click_relpayclass",
                "newhomepage",
                AccountUtils.getUserId(context)
            )
            AppRouter.openOnliveVideo(
                liveId,
                liveTeacher,
                teachUnitId ?: 0,
                "",
                true,
                0,
                4,
                0,
                "16bit",
                attendStartTime,
                "POINT",
                false,
                "talk-fun",
                false
            )
        }

    }
}
