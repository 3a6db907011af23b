/*
 * Holds the bindable state for one course card on the home page. The constructor picks one of
 * three colour themes from the card's list position, setJson fills the course fields from a server
 * JSON object, and the layout reads them through data binding. getMarginLeft and the setLeftMargin
 * binding adapter place the card horizontally. intentStudyResult opens the study report with the
 * values setJson stored, so it only sends real data after setJson has run.
 */
package com.melsanor.zikao.xintiku.ui.main;

import android.content.Context;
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
import com.zenvetia.core.utils.Analytics;
import com.zenvetia.core.utils.AppUtils;
import com.melsanor.zikao.xintiku.R;

import org.json.JSONObject;

public class HomeCourseItemCardViewModel implements IViewModel {
    private Context context;
    /**
     * Screen width and the 10dp and 325dp sizes are converted to pixels once here and used only by
     * getMarginLeft.
     */
    private int screenWidth = 0;
    private int dimen10 = 0;
    private int dimen325 = 0;
    public ObservableField<Drawable> back = new ObservableField<>();
    public ObservableField<Drawable> examBack = new ObservableField<>();
    public ObservableField<Drawable> progressBack = new ObservableField<>();
    public ObservableInt reportTextColor = new ObservableInt();
    public ObservableBoolean isExpired = new ObservableBoolean(false);//过期
    public ObservableBoolean isFreezed = new ObservableBoolean(false);//冻结
    public ObservableInt orderDetailId = new ObservableInt();
    public ObservableField<String> packageName = new ObservableField<>();
    public ObservableInt packageId = new ObservableInt();
    public ObservableInt attendLessonTime = new ObservableInt();
    public ObservableInt attendTeachUnitCount = new ObservableInt();
    public ObservableInt teachUnitCount = new ObservableInt();
    public ObservableInt daysLeftForExam = new ObservableInt();
    public ObservableInt doQuestionCount = new ObservableInt();
    /**
     * Switches getMarginLeft from a fixed 10dp margin to centring. Nothing in this class sets it,
     * so the owner must set it before the margin is read.
     */
    public ObservableBoolean isOnly = new ObservableBoolean(false);


    public HomeCourseItemCardViewModel(Context context,int position) {
        this.context = context;
        screenWidth = AppUtils.getScreenSize(context)[0];
        dimen10 = (int) AppUtils.dpToPx(context, 10f);
        dimen325 = (int) AppUtils.dpToPx(context, 325f);
        // The theme cycles red, blue, purple by position, so position 4 gives 4 % 3 = 1, which is
        // blue. A negative position gives a negative remainder and falls to the purple default.
        switch (position%3){
            case 0:
                back.set(getDraw(context,R.drawable.item_homevip_course_background_red));
                examBack.set(getDraw(context,R.drawable.item_homevip_course_lable_exam_red));
                progressBack.set(getDraw(context,R.drawable.item_homevip_course_lable_progress_red));
                reportTextColor.set(Color.parseColor("#E86A63"));
                break;
            case 1:
                back.set(getDraw(context,R.drawable.item_homevip_course_background_blue));
                examBack.set(getDraw(context,R.drawable.item_homevip_course_lable_exam_blue));
                progressBack.set(getDraw(context,R.drawable.item_homevip_course_lable_progress_blue));
                reportTextColor.set(Color.parseColor("#7098EB"));
                break;
            default:
                back.set(getDraw(context,R.drawable.item_homevip_course_background_purple));
                examBack.set(getDraw(context,R.drawable.item_homevip_course_lable_exam_purple));
                progressBack.set(getDraw(context,R.drawable.item_homevip_course_lable_progress_purple));
                reportTextColor.set(Color.parseColor("#C87CE5"));
                break;
        }
    }

    private Drawable getDraw(Context context,int id){
        // The drawable is resolved with no theme, so theme attributes inside it are not applied.
        return ResourcesCompat.getDrawable(context.getResources(),id,null);
    }

    /**
     * Only the left margin changes and the other three are kept. The view's layout params must be
     * MarginLayoutParams or the cast throws, and setting them again requests a new layout.
     */
    @BindingAdapter ("android:layout_marginLeft")
    public static void setLeftMargin(View view, int left) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(left,layoutParams.topMargin,layoutParams.rightMargin,layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }

        /**
         * A new ObservableInt is built on each call, so the value reflects isOnly at the moment
         * the binding reads it. A single card is centred: on a 1080px screen at 3x density, 325dp
         * is 975px and the margin is (1080 - 975) / 2 = 52px.
         */
        public ObservableInt getMarginLeft(){
        if(!isOnly.get()){
            return new ObservableInt(dimen10);
        }
        return new ObservableInt((screenWidth - dimen325) / 2);
    }

    public void intentStudyResult() {
        // Order detail id, class time, done-question count and package name go out as route
        // extras. Fields that setJson never filled are sent as 0 or null.
        ARouter.getInstance().build("/course/StudyReportActivity").withInt("ordDetailId", orderDetailId.get())
                .withInt("packageAttendClassTime", attendLessonTime.get())
                .withInt("packageDoneQuestionNum", doQuestionCount.get())
                .withString("coursePackageName", packageName.get())
                .navigation();
        Analytics.trackEvent(context, "Click_study_result", "studypage");
    }

    public void setJson(JSONObject json) {
        if (json == null) return;
        // optInt returns 0 for a missing or non-numeric field, so an absent flag reads as false.
        isExpired.set(json.optInt("isExpired") == 1);
        isFreezed.set(json.optInt("isFreezed") == 1);
        orderDetailId.set(json.optInt("orderDetailId"));
        packageName.set(json.optString("packageName"));
        packageId.set(json.optInt("packageId"));
        JSONObject info = json.optJSONObject("payHomePagePackageInfoDTO");
        // Without the info object the progress fields keep whatever values they held before.
        if (info == null) return;
        attendLessonTime.set(info.optInt("attendLessonTime"));
        attendTeachUnitCount.set(info.optInt("attendTeachUnitCount"));
        teachUnitCount.set(info.optInt("teachUnitCount"));
        // A missing exam date becomes -1, so it can be told apart from a real 0 days left.
        daysLeftForExam.set(info.optInt("daysLeftForExam", -1));
        doQuestionCount.set(info.optInt("doQuestionCount"));
    }
}
