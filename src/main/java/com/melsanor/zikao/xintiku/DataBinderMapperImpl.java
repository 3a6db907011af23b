/*
 * Turns Android layout resource ids and root view tags into concrete ViewDataBinding objects for
 * thirteen layouts of this app, and turns binding-variable ids into their names. A layout id is
 * first mapped to a small local index through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is
 * then compared with the expected "layout/<name>_0" string before the matching binding class is
 * built. getLayoutId runs the reverse path, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All tables are static, filled
 * once in static initializers and only read by the methods shown.
 */
package com.melsanor.zikao.xintiku;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsanor.zikao.xintiku.databinding.ActivityNewWelfareBindingImpl;
import com.melsanor.zikao.xintiku.databinding.ActivityProfileSettingBindingImpl;
import com.melsanor.zikao.xintiku.databinding.ActivityQuizDetailBindingImpl;
import com.melsanor.zikao.xintiku.databinding.DialogNewUserPackageBindingImpl;
import com.melsanor.zikao.xintiku.databinding.ItemLotteryNameBindingImpl;
import com.melsanor.zikao.xintiku.databinding.ItemProfileSettingBindingImpl;
import com.melsanor.zikao.xintiku.databinding.VLiveroomKoDialogBindingImpl;
import com.melsanor.zikao.xintiku.databinding.VLiveroomKoDialogItemBindingImpl;
import com.melsanor.zikao.xintiku.databinding.VLiveroomListItemBindingImpl;
import com.melsanor.zikao.xintiku.databinding.VLiveroomLiveStatusDialogBindingImpl;
import com.melsanor.zikao.xintiku.databinding.ViewQuizDetailBindingImpl;
import com.melsanor.zikao.xintiku.databinding.VlrLotteryInfoDialogBindingImpl;
import com.melsanor.zikao.xintiku.databinding.VlrPayDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance gives the same answers and all results come from the
 * static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants are local indices 1 to 13, not resource ids. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 is free to mean "not a layout of this
   * mapper".
   */
  private static final int LAYOUT_ACTIVITYNEWWELFARE = 1;

  private static final int LAYOUT_ACTIVITYPROFILESETTING = 2;

  private static final int LAYOUT_ACTIVITYQUIZDETAIL = 3;

  private static final int LAYOUT_DIALOGNEWUSERPACKAGE = 4;

  private static final int LAYOUT_ITEMLOTTERYNAME = 5;

  private static final int LAYOUT_ITEMPROFILESETTING = 6;

  private static final int LAYOUT_VLIVEROOMKODIALOG = 7;

  private static final int LAYOUT_VLIVEROOMKODIALOGITEM = 8;

  private static final int LAYOUT_VLIVEROOMLISTITEM = 9;

  private static final int LAYOUT_VLIVEROOMLIVESTATUSDIALOG = 10;

  private static final int LAYOUT_VIEWQUIZDETAIL = 11;

  private static final int LAYOUT_VLRLOTTERYINFODIALOG = 12;

  private static final int LAYOUT_VLRPAYDIALOG = 13;

  /**
   * Sized for the 13 entries put below, each mapping an R.layout id to its local index. A new
   * layout needs a constant, a put here, a tag key in InnerLayoutIdLookup and a switch case in
   * getDataBinder, or the lookups disagree.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Example: R.layout.activity_new_welfare maps to 1, so getDataBinder later takes the
    // LAYOUT_ACTIVITYNEWWELFARE case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.zikao.xintiku.R.layout.activity_new_welfare, LAYOUT_ACTIVITYNEWWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.zikao.xintiku.R.layout.activity_profile_setting, LAYOUT_ACTIVITYPROFILESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.zikao.xintiku.R.layout.activity_quiz_detail, LAYOUT_ACTIVITYQUIZDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.zikao.xintiku.R.layout.dialog_new_user_package, LAYOUT_DIALOGNEWUSERPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.zikao.xintiku.R.layout.item_lottery_name, LAYOUT_ITEMLOTTERYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.zikao.xintiku.R.layout.item_profile_setting, LAYOUT_ITEMPROFILESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.zikao.xintiku.R.layout.v_liveroom_ko_dialog, LAYOUT_VLIVEROOMKODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.zikao.xintiku.R.layout.v_liveroom_ko_dialog_item, LAYOUT_VLIVEROOMKODIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.zikao.xintiku.R.layout.v_liveroom_list_item, LAYOUT_VLIVEROOMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.zikao.xintiku.R.layout.v_liveroom_live_status_dialog, LAYOUT_VLIVEROOMLIVESTATUSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.zikao.xintiku.R.layout.view_quiz_detail, LAYOUT_VIEWQUIZDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.zikao.xintiku.R.layout.vlr_lottery_info_dialog, LAYOUT_VLRLOTTERYINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.zikao.xintiku.R.layout.vlr_pay_dialog, LAYOUT_VLRPAYDIALOG);
  }

  /**
   * Builds a new list on each call holding two mappers, the library's base adapter mapper and the
   * one from com.zenvetia.core. The initial capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenvetia.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reads InnerBrLookup, so the first call runs that class's static initializer. Ids with no
   * entry, such as 164 or any negative id, give null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, so the > 0 test sends it straight to return null instead
    // of reading the tag or throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the layout is known to be one of the thirteen. A missing tag
      // fails with RuntimeException before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only an exact tag match, and a wrong tag throws IllegalArgumentException
      // naming the layout and the tag received. Example: layoutId R.layout.vlr_pay_dialog gives
      // 13, and tag "layout/vlr_pay_dialog_0" then yields a VlrPayDialogBindingImpl.
      switch(localizedLayoutId) {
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
        case  LAYOUT_DIALOGNEWUSERPACKAGE: {
          if ("layout/dialog_new_user_package_0".equals(tag)) {
            return new DialogNewUserPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_user_package is invalid. Received: " + tag);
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
        // This binding's constructor takes a View array, so the single root is wrapped in a
        // one-element array. The array overload below handles the same layout when several roots
        // are given.
        case  LAYOUT_VIEWQUIZDETAIL: {
          if ("layout/view_quiz_detail_0".equals(tag)) {
            return new ViewQuizDetailBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_quiz_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VLRLOTTERYINFODIALOG: {
          if ("layout/vlr_lottery_info_dialog_0".equals(tag)) {
            return new VlrLotteryInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vlr_lottery_info_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VLRPAYDIALOG: {
          if ("layout/vlr_pay_dialog_0".equals(tag)) {
            return new VlrPayDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vlr_pay_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Every local index from 1 to 13 has a case above, so null here means the layout id was not in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, the same "no layout" value that an unknown
    // tag gives below.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_lottery_name_0" gives R.layout.item_lottery_name, while
    // "layout/item_lottery_name_1" is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Unknown layout ids skip to return null, as in the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views go to the binding as they are.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only view_quiz_detail has a case here. Any other known layout falls out of the switch and
      // returns null, not an exception, even when its tag is correct.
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

  /**
   * Reverse table from root tag string to layout resource id. Each key is "layout/" plus the
   * layout name plus "_0", and it must equal the string compared in the matching getDataBinder
   * case, or getLayoutId accepts a tag that getDataBinder rejects. As a nested class it is only
   * built when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 13 matches the thirteen keys put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // Example: the tag "layout/activity_new_welfare_0" resolves to
      // R.layout.activity_new_welfare, which INTERNAL_LAYOUT_ID_LOOKUP turns into local index 1.
      sKeys.put("layout/activity_new_welfare_0", com.melsanor.zikao.xintiku.R.layout.activity_new_welfare);
      sKeys.put("layout/activity_profile_setting_0", com.melsanor.zikao.xintiku.R.layout.activity_profile_setting);
      sKeys.put("layout/activity_quiz_detail_0", com.melsanor.zikao.xintiku.R.layout.activity_quiz_detail);
      sKeys.put("layout/dialog_new_user_package_0", com.melsanor.zikao.xintiku.R.layout.dialog_new_user_package);
      sKeys.put("layout/item_lottery_name_0", com.melsanor.zikao.xintiku.R.layout.item_lottery_name);
      sKeys.put("layout/item_profile_setting_0", com.melsanor.zikao.xintiku.R.layout.item_profile_setting);
      sKeys.put("layout/v_liveroom_ko_dialog_0", com.melsanor.zikao.xintiku.R.layout.v_liveroom_ko_dialog);
      sKeys.put("layout/v_liveroom_ko_dialog_item_0", com.melsanor.zikao.xintiku.R.layout.v_liveroom_ko_dialog_item);
      sKeys.put("layout/v_liveroom_list_item_0", com.melsanor.zikao.xintiku.R.layout.v_liveroom_list_item);
      sKeys.put("layout/v_liveroom_live_status_dialog_0", com.melsanor.zikao.xintiku.R.layout.v_liveroom_live_status_dialog);
      sKeys.put("layout/view_quiz_detail_0", com.melsanor.zikao.xintiku.R.layout.view_quiz_detail);
      sKeys.put("layout/vlr_lottery_info_dialog_0", com.melsanor.zikao.xintiku.R.layout.vlr_lottery_info_dialog);
      sKeys.put("layout/vlr_pay_dialog_0", com.melsanor.zikao.xintiku.R.layout.vlr_pay_dialog);
    }
  }

  /**
   * Binding-variable ids 0 to 163 mapped to their names, contiguous with no gaps: 164 entries in a
   * SparseArray sized for 165. It is built on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(165);

    static {
      // Id 0 carries the name "_all". Every other id names a single variable.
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
      // Names follow no order, alphabetical or otherwise, so an id must be found by its number,
      // never by guessing a name's position.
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
      sKeys.put(117, "members");
      sKeys.put(118, "text");
      sKeys.put(119, "questionList");
      sKeys.put(120, "group");
      // The ids 121 to 163 are mostly view-level names such as adapters, view models, listeners
      // and flags, rather than fields of an entity. They share the same table and lookup path as
      // the ids above.
      sKeys.put(121, "headervmodel");
      sKeys.put(122, "adapter");
      sKeys.put(123, "visibility");
      sKeys.put(124, "index");
      sKeys.put(125, "showDivider");
      sKeys.put(126, "isShowDanmu");
      sKeys.put(127, "grade");
      sKeys.put(128, "analysisContent");
      sKeys.put(129, "isCorrect");
      sKeys.put(130, "status");
      sKeys.put(131, "note");
      sKeys.put(132, "freeTeacher");
      sKeys.put(133, "riskLevel");
      sKeys.put(134, "title");
      sKeys.put(135, "bodyPicUrl");
      sKeys.put(136, "dialog");
      sKeys.put(137, "questionGrade");
      sKeys.put(138, "total");
      // The member names are not in suffix order: member4 has id 139, member2 141, member3 142 and
      // member1 144. A lookup by id gives exactly the name stored at that number.
      sKeys.put(139, "member4");
      sKeys.put(140, "itemEntity");
      sKeys.put(141, "member2");
      sKeys.put(142, "member3");
      sKeys.put(143, "preCoursePicUrl");
      sKeys.put(144, "member1");
      sKeys.put(145, "course");
      sKeys.put(146, "startTime");
      sKeys.put(147, "coursePicUrl");
      sKeys.put(148, "clickListener");
      sKeys.put(149, "paperId");
      sKeys.put(150, "introduction");
      sKeys.put(151, "seq");
      sKeys.put(152, "moduleType");
      sKeys.put(153, "currA");
      sKeys.put(154, "optionList");
      sKeys.put(155, "showArrow");
      sKeys.put(156, "liveId");
      sKeys.put(157, "url");
      sKeys.put(158, "teacherId");
      sKeys.put(159, "seriesCourseId");
      sKeys.put(160, "riskOptionId");
      sKeys.put(161, "vmodel");
      sKeys.put(162, "joinGroupUrl");
      // 163 is the highest id, so convertBrIdToString(164) and any id above it return null.
      sKeys.put(163, "entity");
    }
  }
}
