/*
 * Declares the private fields of a question with its paging counters, media links and answer list;
 * the class has no methods, so the fields have no accessors here.
 */
package com.zenvetia.core.greendao.entity;

import java.util.List;

/**
 * 用户提问、提问回复,其他用户提问回答
 */
public class QuestionDetailActEntity {
    private String content;
    private String imageUrl;
    private String reqTime;
    private int questionId;
    private int userId;
    private String userMobile;
    private String userNickname;
    private int isVip;
    private int isAnswer;
    private int answerCount;
    private int isEnd;
    private String createTime;
    private String modifyTime;
    private String operateTime;
    private int answerId;
    private int pageIndex;
    private int countPerPage;
    private int pageCount;
    private int totalCount;
    private int gradeCode;
    private List<String> mediaLinks;
    private List<ResAnswer> answerList;
    private int scores;
    private String tags;

    /**
     * A private non-static inner class, so each instance is tied to an enclosing
     * QuestionDetailActEntity.
     */
    private class ResAnswer {
        private int answerId;
        private int userId;
        private String imageUrl;
    }
}
