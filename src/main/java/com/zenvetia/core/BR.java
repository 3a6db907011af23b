/*
 * Maps each data-binding property name to an int id. Bindings pass these ids to
 * notifyPropertyChanged and setVariable to say which property changed or which variable is set.
 * The 113 constants cover every value from 0 to 112 exactly once, so no two names share an id.
 * They are listed by name, not by value. Each is a compile-time constant, so Java copies its value
 * into the classes that read it, and a changed id reaches only callers that are compiled again.
 */
package com.zenvetia.core;

public class BR {
  /**
   * 0 signals that every property of an object may have changed. onFieldChange in the dialog
   * binding reacts only to this id.
   */
  public static final int _all = 0;

  public static final int accountInstuction = 84;

  public static final int accountKey = 105;

  public static final int accountName = 89;

  public static final int addTime = 61;

  public static final int albumChildId = 18;

  public static final int albumChildName = 90;

  public static final int albumParentId = 29;

  public static final int albumParentName = 59;

  public static final int answerContent = 95;

  public static final int avatar = 45;

  public static final int categoryId = 110;

  /**
   * Related names get unrelated ids, such as cityId 3 and cityName 94, so no id can be worked out
   * from another.
   */
  public static final int cityId = 3;

  public static final int cityName = 94;

  public static final int classHour = 10;

  public static final int commentAnswerId = 82;

  public static final int commentCount = 20;

  public static final int commentsAnswerList = 22;

  public static final int content = 92;

  public static final int contentType = 74;

  public static final int countDownTime = 6;

  public static final int couponDescrib = 14;

  public static final int couponNumber = 80;

  public static final int couponStatus = 72;

  public static final int couponType = 96;

  public static final int couponValue = 47;

  public static final int coverUrl = 21;

  public static final int createTime = 51;

  public static final int createUserImageUrl = 78;

  /**
   * 1 is the smallest id after _all.
   */
  public static final int createUserName = 1;

  public static final int deleteFlag = 65;

  public static final int deviceType = 15;

  /**
   * 112 is the largest id, so the next free value is 113.
   */
  public static final int dialogView = 112;

  public static final int distance = 88;

  public static final int email = 37;

  public static final int endTime = 55;

  public static final int externalLinks = 9;

  public static final int extraType = 62;

  public static final int groupList = 19;

  public static final int grouponGroupMemberList = 8;

  public static final int hasUnfold = 57;

  public static final int hide = 48;

  public static final int id = 11;

  public static final int imageUrl = 97;

  public static final int isCollection = 91;

  public static final int isPraise = 109;

  public static final int koTeacherList = 58;

  public static final int likeCount = 2;

  public static final int likeIt = 43;

  public static final int member = 34;

  public static final int mobileText = 54;

  public static final int modifyTime = 69;

  public static final int name = 86;

  public static final int nickname = 35;

  public static final int onlyPoster = 111;

  public static final int openStatus = 40;

  public static final int orderValue = 31;

  public static final int postFacility = 108;

  public static final int postGlobal = 107;

  public static final int postGlobalTop = 12;

  public static final int postLinkList = 75;

  public static final int postMasterId = 50;

  public static final int postSlaveCount = 73;

  public static final int postSlaveList = 60;

  public static final int postStar = 4;

  public static final int postStyleType = 76;

  public static final int postSubject = 102;

  public static final int postTime = 67;

  public static final int postTop = 23;

  public static final int praiseCount = 28;

  public static final int prodId = 30;

  public static final int prodImage = 77;

  public static final int questionContent = 38;

  public static final int relation = 7;

  public static final int remainNum = 79;

  public static final int replyAnswerId = 41;

  public static final int replyAnswerList = 71;

  public static final int replyCount = 106;

  public static final int replyType = 39;

  public static final int report = 53;

  public static final int repostSourceId = 26;

  public static final int richText = 83;

  public static final int sellerId = 70;

  public static final int sendFromPC = 36;

  public static final int sex = 42;

  public static final int shareCount = 66;

  public static final int shared = 25;

  public static final int skipUrl = 64;

  public static final int sortRuleReverse = 17;

  public static final int stuId = 103;

  public static final int studyNumber = 87;

  public static final int teachUnitId = 104;

  public static final int teachUnitName = 49;

  public static final int teacher = 93;

  public static final int teachingStyle = 24;

  public static final int toNickName = 101;

  public static final int toUid = 27;

  public static final int topicId = 85;

  public static final int topicQuestionId = 100;

  public static final int topicText = 99;

  public static final int type = 5;

  public static final int uid = 32;

  public static final int upgradeCouponValue = 63;

  public static final int upgradeValue = 56;

  public static final int useOrLock = 44;

  public static final int useTime = 98;

  public static final int userId = 46;

  public static final int userNickname = 16;

  public static final int validBegin = 81;

  public static final int validEnd = 52;

  public static final int videoUrl = 33;

  public static final int view = 68;

  /**
   * Last in name order, yet its id is 13, which shows the values do not follow the listing.
   */
  public static final int vip = 13;
}
