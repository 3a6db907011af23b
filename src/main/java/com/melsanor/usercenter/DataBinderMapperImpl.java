package com.melsanor.usercenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsanor.usercenter.databinding.ActivityExamWorkBindingImpl;
import com.melsanor.usercenter.databinding.ActivityNewWelfareBindingImpl;
import com.melsanor.usercenter.databinding.ActivityProfileSettingBindingImpl;
import com.melsanor.usercenter.databinding.ActivityQuizDetailBindingImpl;
import com.melsanor.usercenter.databinding.ActivityVLiveroomListBindingImpl;
import com.melsanor.usercenter.databinding.ActivityVerticalLiveRoomBindingImpl;
import com.melsanor.usercenter.databinding.ButtonHomeBindingImpl;
import com.melsanor.usercenter.databinding.DialogExamAnswerCardBindingImpl;
import com.melsanor.usercenter.databinding.DialogNewUserPackageBindingImpl;
import com.melsanor.usercenter.databinding.DialogPintuanBindingImpl;
import com.melsanor.usercenter.databinding.ExamAnalysisViewV3BindingImpl;
import com.melsanor.usercenter.databinding.ExamToolBarViewBindingImpl;
import com.melsanor.usercenter.databinding.FragmentHomevipBindingImpl;
import com.melsanor.usercenter.databinding.FragmentPracticeClozeBindingImpl;
import com.melsanor.usercenter.databinding.FragmentPracticeFillBlankBindingImpl;
import com.melsanor.usercenter.databinding.FragmentPracticeJudgmentDiscussionBindingImpl;
import com.melsanor.usercenter.databinding.FragmentPracticeMultiChoiceBindingImpl;
import com.melsanor.usercenter.databinding.FragmentPracticeSingleChoiceBindingImpl;
import com.melsanor.usercenter.databinding.HeaderviewChooseLocationBindingImpl;
import com.melsanor.usercenter.databinding.ItemCityFreeCourseBindingImpl;
import com.melsanor.usercenter.databinding.ItemExpReviewBindingImpl;
import com.melsanor.usercenter.databinding.ItemHomevipCourseBindingImpl;
import com.melsanor.usercenter.databinding.ItemLotteryNameBindingImpl;
import com.melsanor.usercenter.databinding.ItemProfileSettingBindingImpl;
import com.melsanor.usercenter.databinding.ItemWordFreeCourseBindingImpl;
import com.melsanor.usercenter.databinding.LayoutComprehensiveFragmentBindingImpl;
import com.melsanor.usercenter.databinding.LayoutHomeCourseBindingImpl;
import com.melsanor.usercenter.databinding.LayoutHomeExperienceBindingImpl;
import com.melsanor.usercenter.databinding.LayoutJudgeFragmentBindingImpl;
import com.melsanor.usercenter.databinding.LayoutManyToManyChildFragmentBindingImpl;
import com.melsanor.usercenter.databinding.LayoutManyToManyFragmentBindingImpl;
import com.melsanor.usercenter.databinding.LayoutWritingFragmentBindingImpl;
import com.melsanor.usercenter.databinding.LotteryInfoDialogFooterBindingImpl;
import com.melsanor.usercenter.databinding.LotteryInfoDialogHead1BindingImpl;
import com.melsanor.usercenter.databinding.LotteryInfoDialogHead3BindingImpl;
import com.melsanor.usercenter.databinding.LotteryInfoDialogItemBindingImpl;
import com.melsanor.usercenter.databinding.QuestionTypeViewBindingImpl;
import com.melsanor.usercenter.databinding.RushCountListItemBindingImpl;
import com.melsanor.usercenter.databinding.VLiveroomKoDialogBindingImpl;
import com.melsanor.usercenter.databinding.VLiveroomKoDialogItemBindingImpl;
import com.melsanor.usercenter.databinding.VLiveroomListItemBindingImpl;
import com.melsanor.usercenter.databinding.VLiveroomLiveStatusDialogBindingImpl;
import com.melsanor.usercenter.databinding.VerticalLiveRoomCardBindingImpl;
import com.melsanor.usercenter.databinding.ViewExpCardBindingImpl;
import com.melsanor.usercenter.databinding.ViewExpCourseBindingImpl;
import com.melsanor.usercenter.databinding.ViewExpMoreBindingImpl;
import com.melsanor.usercenter.databinding.ViewExpNextBindingImpl;
import com.melsanor.usercenter.databinding.ViewExpRecordBindingImpl;
import com.melsanor.usercenter.databinding.ViewExpReviewBindingImpl;
import com.melsanor.usercenter.databinding.ViewExpTitleBindingImpl;
import com.melsanor.usercenter.databinding.ViewHomeLearnTabBindingImpl;
import com.melsanor.usercenter.databinding.ViewQuizDetailBindingImpl;
import com.melsanor.usercenter.databinding.VliveroomRushCardBindingImpl;
import com.melsanor.usercenter.databinding.VlrPayDialogBindingImpl;

import app.resources.ids.LayoutRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYEXAMWORK = 1;

  private static final int LAYOUT_ACTIVITYNEWWELFARE = 2;

  private static final int LAYOUT_ACTIVITYPROFILESETTING = 3;

  private static final int LAYOUT_ACTIVITYQUIZDETAIL = 4;

  private static final int LAYOUT_ACTIVITYVLIVEROOMLIST = 5;

  private static final int LAYOUT_ACTIVITYVERTICALLIVEROOM = 6;

  private static final int LAYOUT_BUTTONHOME = 7;

  private static final int LAYOUT_DIALOGEXAMANSWERCARD = 8;

  private static final int LAYOUT_DIALOGNEWUSERPACKAGE = 9;

  private static final int LAYOUT_DIALOGPINTUAN = 10;

  private static final int LAYOUT_EXAMANALYSISVIEWV3 = 11;

  private static final int LAYOUT_EXAMTOOLBARVIEW = 12;

  private static final int LAYOUT_FRAGMENTHOMEVIP = 13;

  private static final int LAYOUT_FRAGMENTPRACTICECLOZE = 14;

  private static final int LAYOUT_FRAGMENTPRACTICEFILLBLANK = 15;

  private static final int LAYOUT_FRAGMENTPRACTICEJUDGMENTDISCUSSION = 16;

  private static final int LAYOUT_FRAGMENTPRACTICEMULTICHOICE = 17;

  private static final int LAYOUT_FRAGMENTPRACTICESINGLECHOICE = 18;

  private static final int LAYOUT_HEADERVIEWCHOOSELOCATION = 19;

  private static final int LAYOUT_ITEMCITYFREECOURSE = 20;

  private static final int LAYOUT_ITEMEXPREVIEW = 21;

  private static final int LAYOUT_ITEMHOMEVIPCOURSE = 22;

  private static final int LAYOUT_ITEMLOTTERYNAME = 23;

  private static final int LAYOUT_ITEMPROFILESETTING = 24;

  private static final int LAYOUT_ITEMWORDFREECOURSE = 25;

  private static final int LAYOUT_LAYOUTCOMPREHENSIVEFRAGMENT = 26;

  private static final int LAYOUT_LAYOUTHOMECOURSE = 27;

  private static final int LAYOUT_LAYOUTHOMEEXPERIENCE = 28;

  private static final int LAYOUT_LAYOUTJUDGEFRAGMENT = 29;

  private static final int LAYOUT_LAYOUTMANYTOMANYCHILDFRAGMENT = 30;

  private static final int LAYOUT_LAYOUTMANYTOMANYFRAGMENT = 31;

  private static final int LAYOUT_LAYOUTWRITINGFRAGMENT = 32;

  private static final int LAYOUT_LOTTERYINFODIALOGFOOTER = 33;

  private static final int LAYOUT_LOTTERYINFODIALOGHEAD1 = 34;

  private static final int LAYOUT_LOTTERYINFODIALOGHEAD3 = 35;

  private static final int LAYOUT_LOTTERYINFODIALOGITEM = 36;

  private static final int LAYOUT_QUESTIONTYPEVIEW = 37;

  private static final int LAYOUT_RUSHCOUNTLISTITEM = 38;

  private static final int LAYOUT_VLIVEROOMKODIALOG = 39;

  private static final int LAYOUT_VLIVEROOMKODIALOGITEM = 40;

  private static final int LAYOUT_VLIVEROOMLISTITEM = 41;

  private static final int LAYOUT_VLIVEROOMLIVESTATUSDIALOG = 42;

  private static final int LAYOUT_VERTICALLIVEROOMCARD = 43;

  private static final int LAYOUT_VIEWEXPCARD = 44;

  private static final int LAYOUT_VIEWEXPCOURSE = 45;

  private static final int LAYOUT_VIEWEXPMORE = 46;

  private static final int LAYOUT_VIEWEXPNEXT = 47;

  private static final int LAYOUT_VIEWEXPRECORD = 48;

  private static final int LAYOUT_VIEWEXPREVIEW = 49;

  private static final int LAYOUT_VIEWEXPTITLE = 50;

  private static final int LAYOUT_VIEWHOMELEARNTAB = 51;

  private static final int LAYOUT_VIEWQUIZDETAIL = 52;

  private static final int LAYOUT_VLIVEROOMRUSHCARD = 53;

  private static final int LAYOUT_VLRPAYDIALOG = 54;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_exam_work, LAYOUT_ACTIVITYEXAMWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_new_welfare, LAYOUT_ACTIVITYNEWWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_profile_setting, LAYOUT_ACTIVITYPROFILESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_quiz_detail, LAYOUT_ACTIVITYQUIZDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_v_liveroom_list, LAYOUT_ACTIVITYVLIVEROOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_vertical_live_room, LAYOUT_ACTIVITYVERTICALLIVEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.button_home, LAYOUT_BUTTONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.dialog_exam_answer_card, LAYOUT_DIALOGEXAMANSWERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.dialog_new_user_package, LAYOUT_DIALOGNEWUSERPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.dialog_pintuan, LAYOUT_DIALOGPINTUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.exam_analysis_view_v3, LAYOUT_EXAMANALYSISVIEWV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.exam_tool_bar_view, LAYOUT_EXAMTOOLBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_homevip, LAYOUT_FRAGMENTHOMEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_practice_cloze, LAYOUT_FRAGMENTPRACTICECLOZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_practice_fill_blank, LAYOUT_FRAGMENTPRACTICEFILLBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_practice_judgment_discussion, LAYOUT_FRAGMENTPRACTICEJUDGMENTDISCUSSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_practice_multi_choice, LAYOUT_FRAGMENTPRACTICEMULTICHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_practice_single_choice, LAYOUT_FRAGMENTPRACTICESINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.headerview_choose_location, LAYOUT_HEADERVIEWCHOOSELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_city_free_course, LAYOUT_ITEMCITYFREECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_exp_review, LAYOUT_ITEMEXPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_homevip_course, LAYOUT_ITEMHOMEVIPCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_lottery_name, LAYOUT_ITEMLOTTERYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_profile_setting, LAYOUT_ITEMPROFILESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_word_free_course, LAYOUT_ITEMWORDFREECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.layout_comprehensive_fragment, LAYOUT_LAYOUTCOMPREHENSIVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.layout_home_course, LAYOUT_LAYOUTHOMECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.layout_home_experience, LAYOUT_LAYOUTHOMEEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.layout_judge_fragment, LAYOUT_LAYOUTJUDGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.layout_many_to_many_child_fragment, LAYOUT_LAYOUTMANYTOMANYCHILDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.layout_many_to_many_fragment, LAYOUT_LAYOUTMANYTOMANYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.layout_writing_fragment, LAYOUT_LAYOUTWRITINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.lottery_info_dialog_footer, LAYOUT_LOTTERYINFODIALOGFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.lottery_info_dialog_head1, LAYOUT_LOTTERYINFODIALOGHEAD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.lottery_info_dialog_head3, LAYOUT_LOTTERYINFODIALOGHEAD3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.lottery_info_dialog_item, LAYOUT_LOTTERYINFODIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.question_type_view, LAYOUT_QUESTIONTYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.rush_count_list_item, LAYOUT_RUSHCOUNTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.v_liveroom_ko_dialog, LAYOUT_VLIVEROOMKODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.v_liveroom_ko_dialog_item, LAYOUT_VLIVEROOMKODIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.v_liveroom_list_item, LAYOUT_VLIVEROOMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.v_liveroom_live_status_dialog, LAYOUT_VLIVEROOMLIVESTATUSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.vertical_live_room_card, LAYOUT_VERTICALLIVEROOMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_exp_card, LAYOUT_VIEWEXPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_exp_course, LAYOUT_VIEWEXPCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_exp_more, LAYOUT_VIEWEXPMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_exp_next, LAYOUT_VIEWEXPNEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_exp_record, LAYOUT_VIEWEXPRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_exp_review, LAYOUT_VIEWEXPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_exp_title, LAYOUT_VIEWEXPTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_home_learn_tab, LAYOUT_VIEWHOMELEARNTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_quiz_detail, LAYOUT_VIEWQUIZDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.vliveroom_rush_card, LAYOUT_VLIVEROOMRUSHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.vlr_pay_dialog, LAYOUT_VLRPAYDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled by helper methods in groups of 50.
      int methodIndex = (localizedLayoutId - 1) / 50;
      if (methodIndex == 0) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      if (methodIndex == 1) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    return null;
  }

  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYEXAMWORK: {
        if ("layout/activity_exam_work_0".equals(tag)) {
          return new ActivityExamWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exam_work is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWWELFARE: {
        if ("layout/activity_new_welfare_0".equals(tag)) {
          return new ActivityNewWelfareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_welfare is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILESETTING: {
        if ("layout/activity_profile_setting_0".equals(tag)) {
          return new ActivityProfileSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUIZDETAIL: {
        if ("layout/activity_quiz_detail_0".equals(tag)) {
          return new ActivityQuizDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVLIVEROOMLIST: {
        if ("layout/activity_v_liveroom_list_0".equals(tag)) {
          return new ActivityVLiveroomListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_v_liveroom_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERTICALLIVEROOM: {
        if ("layout/activity_vertical_live_room_0".equals(tag)) {
          return new ActivityVerticalLiveRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vertical_live_room is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONHOME: {
        if ("layout/button_home_0".equals(tag)) {
          return new ButtonHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_home is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXAMANSWERCARD: {
        if ("layout/dialog_exam_answer_card_0".equals(tag)) {
          return new DialogExamAnswerCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exam_answer_card is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWUSERPACKAGE: {
        if ("layout/dialog_new_user_package_0".equals(tag)) {
          return new DialogNewUserPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_user_package is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPINTUAN: {
        if ("layout/dialog_pintuan_0".equals(tag)) {
          return new DialogPintuanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pintuan is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMANALYSISVIEWV3: {
        if ("layout/exam_analysis_view_v3_0".equals(tag)) {
          return new ExamAnalysisViewV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_analysis_view_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMTOOLBARVIEW: {
        if ("layout/exam_tool_bar_view_0".equals(tag)) {
          return new ExamToolBarViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_tool_bar_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEVIP: {
        if ("layout/fragment_homevip_0".equals(tag)) {
          return new FragmentHomevipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homevip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRACTICECLOZE: {
        if ("layout/fragment_practice_cloze_0".equals(tag)) {
          return new FragmentPracticeClozeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice_cloze is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRACTICEFILLBLANK: {
        if ("layout/fragment_practice_fill_blank_0".equals(tag)) {
          return new FragmentPracticeFillBlankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice_fill_blank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRACTICEJUDGMENTDISCUSSION: {
        if ("layout/fragment_practice_judgment_discussion_0".equals(tag)) {
          return new FragmentPracticeJudgmentDiscussionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice_judgment_discussion is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRACTICEMULTICHOICE: {
        if ("layout/fragment_practice_multi_choice_0".equals(tag)) {
          return new FragmentPracticeMultiChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice_multi_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRACTICESINGLECHOICE: {
        if ("layout/fragment_practice_single_choice_0".equals(tag)) {
          return new FragmentPracticeSingleChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice_single_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERVIEWCHOOSELOCATION: {
        if ("layout/headerview_choose_location_0".equals(tag)) {
          return new HeaderviewChooseLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for headerview_choose_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCITYFREECOURSE: {
        if ("layout/item_city_free_course_0".equals(tag)) {
          return new ItemCityFreeCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_city_free_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPREVIEW: {
        if ("layout/item_exp_review_0".equals(tag)) {
          return new ItemExpReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exp_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEVIPCOURSE: {
        if ("layout/item_homevip_course_0".equals(tag)) {
          return new ItemHomevipCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homevip_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOTTERYNAME: {
        if ("layout/item_lottery_name_0".equals(tag)) {
          return new ItemLotteryNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lottery_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILESETTING: {
        if ("layout/item_profile_setting_0".equals(tag)) {
          return new ItemProfileSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORDFREECOURSE: {
        if ("layout/item_word_free_course_0".equals(tag)) {
          return new ItemWordFreeCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_word_free_course is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMPREHENSIVEFRAGMENT: {
        if ("layout/layout_comprehensive_fragment_0".equals(tag)) {
          return new LayoutComprehensiveFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_comprehensive_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMECOURSE: {
        if ("layout/layout_home_course_0".equals(tag)) {
          return new LayoutHomeCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_course is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEEXPERIENCE: {
        if ("layout/layout_home_experience_0".equals(tag)) {
          return new LayoutHomeExperienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_experience is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTJUDGEFRAGMENT: {
        if ("layout/layout_judge_fragment_0".equals(tag)) {
          return new LayoutJudgeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_judge_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMANYTOMANYCHILDFRAGMENT: {
        if ("layout/layout_many_to_many_child_fragment_0".equals(tag)) {
          return new LayoutManyToManyChildFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_many_to_many_child_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMANYTOMANYFRAGMENT: {
        if ("layout/layout_many_to_many_fragment_0".equals(tag)) {
          return new LayoutManyToManyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_many_to_many_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWRITINGFRAGMENT: {
        if ("layout/layout_writing_fragment_0".equals(tag)) {
          return new LayoutWritingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_writing_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOTTERYINFODIALOGFOOTER: {
        if ("layout/lottery_info_dialog_footer_0".equals(tag)) {
          return new LotteryInfoDialogFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lottery_info_dialog_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LOTTERYINFODIALOGHEAD1: {
        if ("layout/lottery_info_dialog_head1_0".equals(tag)) {
          return new LotteryInfoDialogHead1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lottery_info_dialog_head1 is invalid. Received: " + tag);
      }
      case  LAYOUT_LOTTERYINFODIALOGHEAD3: {
        if ("layout/lottery_info_dialog_head3_0".equals(tag)) {
          return new LotteryInfoDialogHead3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lottery_info_dialog_head3 is invalid. Received: " + tag);
      }
      case  LAYOUT_LOTTERYINFODIALOGITEM: {
        if ("layout/lottery_info_dialog_item_0".equals(tag)) {
          return new LotteryInfoDialogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lottery_info_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONTYPEVIEW: {
        if ("layout/question_type_view_0".equals(tag)) {
          return new QuestionTypeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for question_type_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RUSHCOUNTLISTITEM: {
        if ("layout/rush_count_list_item_0".equals(tag)) {
          return new RushCountListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rush_count_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VLIVEROOMKODIALOG: {
        if ("layout/v_liveroom_ko_dialog_0".equals(tag)) {
          return new VLiveroomKoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v_liveroom_ko_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VLIVEROOMKODIALOGITEM: {
        if ("layout/v_liveroom_ko_dialog_item_0".equals(tag)) {
          return new VLiveroomKoDialogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v_liveroom_ko_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VLIVEROOMLISTITEM: {
        if ("layout/v_liveroom_list_item_0".equals(tag)) {
          return new VLiveroomListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v_liveroom_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VLIVEROOMLIVESTATUSDIALOG: {
        if ("layout/v_liveroom_live_status_dialog_0".equals(tag)) {
          return new VLiveroomLiveStatusDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v_liveroom_live_status_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VERTICALLIVEROOMCARD: {
        if ("layout/vertical_live_room_card_0".equals(tag)) {
          return new VerticalLiveRoomCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vertical_live_room_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEXPCARD: {
        if ("layout/view_exp_card_0".equals(tag)) {
          return new ViewExpCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_exp_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEXPCOURSE: {
        if ("layout/view_exp_course_0".equals(tag)) {
          return new ViewExpCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_exp_course is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEXPMORE: {
        if ("layout/view_exp_more_0".equals(tag)) {
          return new ViewExpMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_exp_more is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEXPNEXT: {
        if ("layout/view_exp_next_0".equals(tag)) {
          return new ViewExpNextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_exp_next is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEXPRECORD: {
        if ("layout/view_exp_record_0".equals(tag)) {
          return new ViewExpRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_exp_record is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEXPREVIEW: {
        if ("layout/view_exp_review_0".equals(tag)) {
          return new ViewExpReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_exp_review is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEXPTITLE: {
        if ("layout/view_exp_title_0".equals(tag)) {
          return new ViewExpTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_exp_title is invalid. Received: " + tag);
      }
    }
    return null;
  }

  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_VIEWHOMELEARNTAB: {
        if ("layout/view_home_learn_tab_0".equals(tag)) {
          return new ViewHomeLearnTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_learn_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWQUIZDETAIL: {
        if ("layout/view_quiz_detail_0".equals(tag)) {
          return new ViewQuizDetailBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_quiz_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VLIVEROOMRUSHCARD: {
        if ("layout/vliveroom_rush_card_0".equals(tag)) {
          return new VliveroomRushCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vliveroom_rush_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VLRPAYDIALOG: {
        if ("layout/vlr_pay_dialog_0".equals(tag)) {
          return new VlrPayDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vlr_pay_dialog is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWQUIZDETAIL: {
          if ("layout/view_quiz_detail_0".equals(tag)) {
            return new ViewQuizDetailBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_quiz_detail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenvetia.core.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(158);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "createUserName");
      sKeys.put(2, "likeCount");
      sKeys.put(3, "cityId");
      sKeys.put(4, "postStar");
      sKeys.put(5, "type");
      sKeys.put(6, "countDownTime");
      sKeys.put(7, "relation");
      sKeys.put(8, "grouponGroupMemberList");
      sKeys.put(9, "externalLinks");
      sKeys.put(10, "classHour");
      sKeys.put(11, "id");
      sKeys.put(12, "postGlobalTop");
      sKeys.put(13, "vip");
      sKeys.put(14, "couponDescrib");
      sKeys.put(15, "deviceType");
      sKeys.put(16, "userNickname");
      sKeys.put(17, "sortRuleReverse");
      sKeys.put(18, "albumChildId");
      sKeys.put(19, "groupList");
      sKeys.put(20, "commentCount");
      sKeys.put(21, "coverUrl");
      sKeys.put(22, "commentsAnswerList");
      sKeys.put(23, "postTop");
      sKeys.put(24, "teachingStyle");
      sKeys.put(25, "shared");
      sKeys.put(26, "repostSourceId");
      sKeys.put(27, "toUid");
      sKeys.put(28, "praiseCount");
      sKeys.put(29, "albumParentId");
      sKeys.put(30, "prodId");
      sKeys.put(31, "orderValue");
      sKeys.put(32, "uid");
      sKeys.put(33, "videoUrl");
      sKeys.put(34, "member");
      sKeys.put(35, "nickname");
      sKeys.put(36, "sendFromPC");
      sKeys.put(37, "email");
      sKeys.put(38, "questionContent");
      sKeys.put(39, "replyType");
      sKeys.put(40, "openStatus");
      sKeys.put(41, "replyAnswerId");
      sKeys.put(42, "sex");
      sKeys.put(43, "likeIt");
      sKeys.put(44, "useOrLock");
      sKeys.put(45, "avatar");
      sKeys.put(46, "userId");
      sKeys.put(47, "couponValue");
      sKeys.put(48, "hide");
      sKeys.put(49, "teachUnitName");
      sKeys.put(50, "postMasterId");
      sKeys.put(51, "createTime");
      sKeys.put(52, "validEnd");
      sKeys.put(53, "report");
      sKeys.put(54, "mobileText");
      sKeys.put(55, "endTime");
      sKeys.put(56, "upgradeValue");
      sKeys.put(57, "hasUnfold");
      sKeys.put(58, "koTeacherList");
      sKeys.put(59, "albumParentName");
      sKeys.put(60, "postSlaveList");
      sKeys.put(61, "addTime");
      sKeys.put(62, "extraType");
      sKeys.put(63, "upgradeCouponValue");
      sKeys.put(64, "skipUrl");
      sKeys.put(65, "deleteFlag");
      sKeys.put(66, "shareCount");
      sKeys.put(67, "postTime");
      sKeys.put(68, "view");
      sKeys.put(69, "modifyTime");
      sKeys.put(70, "sellerId");
      sKeys.put(71, "replyAnswerList");
      sKeys.put(72, "couponStatus");
      sKeys.put(73, "postSlaveCount");
      sKeys.put(74, "contentType");
      sKeys.put(75, "postLinkList");
      sKeys.put(76, "postStyleType");
      sKeys.put(77, "prodImage");
      sKeys.put(78, "createUserImageUrl");
      sKeys.put(79, "remainNum");
      sKeys.put(80, "couponNumber");
      sKeys.put(81, "validBegin");
      sKeys.put(82, "commentAnswerId");
      sKeys.put(83, "richText");
      sKeys.put(84, "accountInstuction");
      sKeys.put(85, "topicId");
      sKeys.put(86, "name");
      sKeys.put(87, "studyNumber");
      sKeys.put(88, "distance");
      sKeys.put(89, "accountName");
      sKeys.put(90, "albumChildName");
      sKeys.put(91, "isCollection");
      sKeys.put(92, "content");
      sKeys.put(93, "teacher");
      sKeys.put(94, "cityName");
      sKeys.put(95, "answerContent");
      sKeys.put(96, "couponType");
      sKeys.put(97, "imageUrl");
      sKeys.put(98, "useTime");
      sKeys.put(99, "topicText");
      sKeys.put(100, "topicQuestionId");
      sKeys.put(101, "toNickName");
      sKeys.put(102, "postSubject");
      sKeys.put(103, "stuId");
      sKeys.put(104, "teachUnitId");
      sKeys.put(105, "accountKey");
      sKeys.put(106, "replyCount");
      sKeys.put(107, "postGlobal");
      sKeys.put(108, "postFacility");
      sKeys.put(109, "isPraise");
      sKeys.put(110, "categoryId");
      sKeys.put(111, "onlyPoster");
      sKeys.put(112, "appBodyPicUrl");
      sKeys.put(113, "selectOptionId");
      sKeys.put(114, "roomId");
      sKeys.put(115, "qrImg");
      sKeys.put(116, "picUrl");
      sKeys.put(117, "text");
      sKeys.put(118, "questionList");
      sKeys.put(119, "vModel");
      sKeys.put(120, "headervmodel");
      sKeys.put(121, "adapter");
      sKeys.put(122, "visibility");
      sKeys.put(123, "index");
      sKeys.put(124, "showDivider");
      sKeys.put(125, "isShowDanmu");
      sKeys.put(126, "grade");
      sKeys.put(127, "analysisContent");
      sKeys.put(128, "isCorrect");
      sKeys.put(129, "status");
      sKeys.put(130, "freeTeacher");
      sKeys.put(131, "riskLevel");
      sKeys.put(132, "title");
      sKeys.put(133, "bodyPicUrl");
      sKeys.put(134, "questionGrade");
      sKeys.put(135, "total");
      sKeys.put(136, "itemEntity");
      sKeys.put(137, "preCoursePicUrl");
      sKeys.put(138, "course");
      sKeys.put(139, "startTime");
      sKeys.put(140, "coursePicUrl");
      sKeys.put(141, "clickListener");
      sKeys.put(142, "introduction");
      sKeys.put(143, "paperId");
      sKeys.put(144, "seq");
      sKeys.put(145, "moduleType");
      sKeys.put(146, "currA");
      sKeys.put(147, "optionList");
      sKeys.put(148, "showArrow");
      sKeys.put(149, "liveId");
      sKeys.put(150, "url");
      sKeys.put(151, "teacherId");
      sKeys.put(152, "seriesCourseId");
      sKeys.put(153, "riskOptionId");
      sKeys.put(154, "vmodel");
      sKeys.put(155, "joinGroupUrl");
      sKeys.put(156, "entity");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      sKeys.put("layout/activity_exam_work_0", LayoutRes.activity_exam_work);
      sKeys.put("layout/activity_new_welfare_0", LayoutRes.activity_new_welfare);
      sKeys.put("layout/activity_profile_setting_0", LayoutRes.activity_profile_setting);
      sKeys.put("layout/activity_quiz_detail_0", LayoutRes.activity_quiz_detail);
      sKeys.put("layout/activity_v_liveroom_list_0", LayoutRes.activity_v_liveroom_list);
      sKeys.put("layout/activity_vertical_live_room_0", LayoutRes.activity_vertical_live_room);
      sKeys.put("layout/button_home_0", LayoutRes.button_home);
      sKeys.put("layout/dialog_exam_answer_card_0", LayoutRes.dialog_exam_answer_card);
      sKeys.put("layout/dialog_new_user_package_0", LayoutRes.dialog_new_user_package);
      sKeys.put("layout/dialog_pintuan_0", LayoutRes.dialog_pintuan);
      sKeys.put("layout/exam_analysis_view_v3_0", LayoutRes.exam_analysis_view_v3);
      sKeys.put("layout/exam_tool_bar_view_0", LayoutRes.exam_tool_bar_view);
      sKeys.put("layout/fragment_homevip_0", LayoutRes.fragment_homevip);
      sKeys.put("layout/fragment_practice_cloze_0", LayoutRes.fragment_practice_cloze);
      sKeys.put("layout/fragment_practice_fill_blank_0", LayoutRes.fragment_practice_fill_blank);
      sKeys.put("layout/fragment_practice_judgment_discussion_0", LayoutRes.fragment_practice_judgment_discussion);
      sKeys.put("layout/fragment_practice_multi_choice_0", LayoutRes.fragment_practice_multi_choice);
      sKeys.put("layout/fragment_practice_single_choice_0", LayoutRes.fragment_practice_single_choice);
      sKeys.put("layout/headerview_choose_location_0", LayoutRes.headerview_choose_location);
      sKeys.put("layout/item_city_free_course_0", LayoutRes.item_city_free_course);
      sKeys.put("layout/item_exp_review_0", LayoutRes.item_exp_review);
      sKeys.put("layout/item_homevip_course_0", LayoutRes.item_homevip_course);
      sKeys.put("layout/item_lottery_name_0", LayoutRes.item_lottery_name);
      sKeys.put("layout/item_profile_setting_0", LayoutRes.item_profile_setting);
      sKeys.put("layout/item_word_free_course_0", LayoutRes.item_word_free_course);
      sKeys.put("layout/layout_comprehensive_fragment_0", LayoutRes.layout_comprehensive_fragment);
      sKeys.put("layout/layout_home_course_0", LayoutRes.layout_home_course);
      sKeys.put("layout/layout_home_experience_0", LayoutRes.layout_home_experience);
      sKeys.put("layout/layout_judge_fragment_0", LayoutRes.layout_judge_fragment);
      sKeys.put("layout/layout_many_to_many_child_fragment_0", LayoutRes.layout_many_to_many_child_fragment);
      sKeys.put("layout/layout_many_to_many_fragment_0", LayoutRes.layout_many_to_many_fragment);
      sKeys.put("layout/layout_writing_fragment_0", LayoutRes.layout_writing_fragment);
      sKeys.put("layout/lottery_info_dialog_footer_0", LayoutRes.lottery_info_dialog_footer);
      sKeys.put("layout/lottery_info_dialog_head1_0", LayoutRes.lottery_info_dialog_head1);
      sKeys.put("layout/lottery_info_dialog_head3_0", LayoutRes.lottery_info_dialog_head3);
      sKeys.put("layout/lottery_info_dialog_item_0", LayoutRes.lottery_info_dialog_item);
      sKeys.put("layout/question_type_view_0", LayoutRes.question_type_view);
      sKeys.put("layout/rush_count_list_item_0", LayoutRes.rush_count_list_item);
      sKeys.put("layout/v_liveroom_ko_dialog_0", LayoutRes.v_liveroom_ko_dialog);
      sKeys.put("layout/v_liveroom_ko_dialog_item_0", LayoutRes.v_liveroom_ko_dialog_item);
      sKeys.put("layout/v_liveroom_list_item_0", LayoutRes.v_liveroom_list_item);
      sKeys.put("layout/v_liveroom_live_status_dialog_0", LayoutRes.v_liveroom_live_status_dialog);
      sKeys.put("layout/vertical_live_room_card_0", LayoutRes.vertical_live_room_card);
      sKeys.put("layout/view_exp_card_0", LayoutRes.view_exp_card);
      sKeys.put("layout/view_exp_course_0", LayoutRes.view_exp_course);
      sKeys.put("layout/view_exp_more_0", LayoutRes.view_exp_more);
      sKeys.put("layout/view_exp_next_0", LayoutRes.view_exp_next);
      sKeys.put("layout/view_exp_record_0", LayoutRes.view_exp_record);
      sKeys.put("layout/view_exp_review_0", LayoutRes.view_exp_review);
      sKeys.put("layout/view_exp_title_0", LayoutRes.view_exp_title);
      sKeys.put("layout/view_home_learn_tab_0", LayoutRes.view_home_learn_tab);
      sKeys.put("layout/view_quiz_detail_0", LayoutRes.view_quiz_detail);
      sKeys.put("layout/vliveroom_rush_card_0", LayoutRes.vliveroom_rush_card);
      sKeys.put("layout/vlr_pay_dialog_0", LayoutRes.vlr_pay_dialog);
    }
  }
}
