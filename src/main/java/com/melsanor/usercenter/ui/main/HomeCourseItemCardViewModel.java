/*
 * Holds the display state of one course card for data binding. The constructor measures the screen
 * and dp sizes and picks a red, blue or purple palette from the row position. setJson then copies
 * course fields from a JSON record into observable fields, and the caller sets isOnly before
 * binding so getMarginLeft can read it. intentStudyResult opens the study report screen with the
 * current field values and logs a click event.
 */
package com.melsanor.usercenter.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.IViewModel;
import com.zenvetia.core.utils.AnalyticsUtils;
import com.zenvetia.core.utils.ChannelUtils;
import com.melsanor.usercenter.R;

import org.json.JSONObject;

public class HomeCourseItemCardViewModel implements IViewModel {
    public Context context;
    public HomeCourseItemCardViewModel(Context context, int position) {
        this.context = context;
        // The first element of the returned size is used as the screen width in pixels for the
        // centering margin.
        screenWidth = ChannelUtils.getScreenSize(context)[0];
        // The dp to px results are truncated to int by the cast.
        dimen10 = (int) ChannelUtils.dipToPx(context, 10.0F);
        dimen325 = (int) ChannelUtils.dipToPx(context, 325.0F);
        resource = context.getResources();
        // The palette cycles every three rows: position 4 gives 4 % 3 = 1, so blue; position 5
        // gives 2, which falls to the purple default.
        switch (position % 3) {
            case 0:
                back.set(getDraw(context, R.drawable.item_homevip_course_background_red));
                examBack.set(getDraw(context, R.drawable.item_homevip_course_lable_exam_red));
                progressBack.set(getDraw(context, R.drawable.item_homevip_course_lable_progress_red));
                reportTextColor.set(Color.parseColor("#E86A63"));
                break;
            case 1:
                back.set(getDraw(context, R.drawable.item_homevip_course_background_blue));
                examBack.set(getDraw(context, R.drawable.item_homevip_course_lable_exam_blue));
                progressBack.set(getDraw(context, R.drawable.item_homevip_course_lable_progress_blue));
                reportTextColor.set(Color.parseColor("#7098EB"));
                break;
            default:
                back.set(getDraw(context, R.drawable.item_homevip_course_background_purple));
                examBack.set(getDraw(context, R.drawable.item_homevip_course_lable_exam_purple));
                progressBack.set(getDraw(context, R.drawable.item_homevip_course_lable_progress_purple));
                reportTextColor.set(Color.parseColor("#C87CE5"));
                break;
        }
    }

    /**
     * Passing a null theme resolves the drawable without theme attributes.
     */
    private Drawable getDraw(Context context, int id) {
        return ResourcesCompat.getDrawable(context.getResources(), id, null);
    }

    /**
     * Applied wherever a layout binds an int to android:layout_marginLeft; only the left margin
     * changes and the other three are kept. The view's layout params must be MarginLayoutParams,
     * or the cast throws.
     */
    @BindingAdapter("android:layout_marginLeft")
    public static void setLeftMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginParams.setMargins(margin, marginParams.topMargin, marginParams.rightMargin, marginParams.bottomMargin);
        view.setLayoutParams(marginParams);
    }

    /**
     * With a 1080 px screen and 325 dp equal to 975 px, a single card gets (1080 - 975) / 2 = 52
     * px, centering a card that width; otherwise the margin is 10 dp. isOnly is read at call time,
     * so it must be set before the binding runs.
     */
    public ObservableInt getMarginLeft(){
        if(!isOnly.get()){
            return new ObservableInt(dimen10);
        }else {
           return new ObservableInt((screenWidth - dimen325) / 2);
        }
    }

    /**
     * Set once in the constructor and used only for the margin arithmetic.
     */
    public Resources resource;
    public int screenWidth = 0;
    public int dimen10 = 0;
    public int dimen325 = 0;

    public ObservableField<Drawable> back = new ObservableField<>();
    public ObservableField<Drawable> examBack = new ObservableField<>();
    public ObservableField<Drawable> progressBack = new ObservableField<>();
    public ObservableInt reportTextColor = new ObservableInt();

    public ObservableBoolean isExpired = new ObservableBoolean(false);
    public ObservableBoolean isFreezed = new ObservableBoolean(false);
    public ObservableInt orderDetailId = new ObservableInt();
    public ObservableField<String> packageName = new ObservableField<>();
    public ObservableInt packageId = new ObservableInt();

    // 已上课时
    public ObservableInt attendLessonTime = new ObservableInt();
    // 已参课单元数
    public ObservableInt attendTeachUnitCount = new ObservableInt();
    // 总单元数
    public ObservableInt teachUnitCount = new ObservableInt();
    // 考试时间(-1代表无考试时间)
    public ObservableInt daysLeftForExam = new ObservableInt();
    // 做题数
    public ObservableInt doQuestionCount = new ObservableInt();
    public ObservableBoolean isOnly = new ObservableBoolean(false);

    /**
     * Sends the fields as they are now; if setJson was not called or lacked the nested object, the
     * numbers stay 0.
     */
    public void intentStudyResult(){
        ARouter.getInstance().build("/course/StudyReportActivity")
                .withInt("ordDetailId",orderDetailId.get())
                .withInt("packageAttendClassTime",attendLessonTime.get())
                .withInt("packageDoneQuestionNum",doQuestionCount.get())
                .withString("coursePackageName",packageName.get())
                .navigation();
        AnalyticsUtils.trackEvent(context, "Click_study_result", "studypage");
    }

    public void setJson(JSONObject json) {
        if (json == null) {
            return;
        }

        // optInt gives 0 for a missing or non-numeric key, so any value other than 1 counts as
        // false.
        isExpired.set(json.optInt("isExpired") == 1);
        isFreezed.set(json.optInt("isFreezed") == 1);
        orderDetailId.set(json.optInt("orderDetailId"));
        packageName.set(json.optString("packageName"));
        packageId.set(json.optInt("packageId"));
        // The per-package statistics live in this nested object; when it is missing, the progress
        // fields keep their earlier values.
        JSONObject item = json.optJSONObject("payHomePagePackageInfoDTO");
        if (item == null) {
            return;
        }

        attendLessonTime.set(item.optInt("attendLessonTime"));
        attendTeachUnitCount.set(item.optInt("attendTeachUnitCount"));
        teachUnitCount.set(item.optInt("teachUnitCount"));
        // Defaults to -1 rather than 0 so a missing key reads as no exam time instead of an exam
        // today.
        daysLeftForExam.set(item.optInt("daysLeftForExam", -1));
        doQuestionCount.set(item.optInt("doQuestionCount"));
    }
}
