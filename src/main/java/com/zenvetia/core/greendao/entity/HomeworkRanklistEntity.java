/*
 * Holds a homework result summary: correct and total question counts, a short-answer count, a
 * correctness level kept as text and a total time, together with a ranking list of per-student
 * entries. The outer class and its inner entry class both implement Serializable. toString on the
 * outer object prints the list, which in turn calls each entry's toString.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeworkRanklistEntity implements Serializable{
	private int questionCorrect;//第一行：答对题目数
	private int questionTotal;//第一行：题目总数
	private int shortAnswerNum;//第一行：短文答案数量
	/**
	 * No ratio of questionCorrect to questionTotal is computed here; the level is stored exactly
	 * as it is set.
	 */
	private String correctLevel;//正确率
	private long totalTime;//完成时间
	private ArrayList<PersnalResultEntity> rankList;//排名列表
	
	public String getCorrectLevel() {
		return correctLevel;
	}
	public int getQuestionCorrect() {
		return questionCorrect;
	}
	public int getQuestionTotal() {
		return questionTotal;
	}
	public ArrayList<PersnalResultEntity> getRankList() {
		return rankList;
	}
	public int getShortAnswerNum() {
		return shortAnswerNum;
	}
	public long getTotalTime() {
		return totalTime;
	}
	public void setCorrectLevel(String correctLevel) {
		this.correctLevel = correctLevel;
	}
	public void setQuestionCorrect(int questionCorrect) {
		this.questionCorrect = questionCorrect;
	}
	public void setQuestionTotal(int questionTotal) {
		this.questionTotal = questionTotal;
	}
	public void setRankList(ArrayList<PersnalResultEntity> rankList) {
		this.rankList = rankList;
	}
	public void setShortAnswerNum(int shortAnswerNum) {
		this.shortAnswerNum = shortAnswerNum;
	}
	public void setTotalTime(long totalTime) {
		this.totalTime = totalTime;
	}
	
	/**
	 * Non-static inner class: serializing an entry also serializes its enclosing
	 * HomeworkRanklistEntity, which only works because the outer class is Serializable too.
	 */
	public class PersnalResultEntity implements Serializable {
		
		private int rank ;//名次
		private String userName;//学生姓名
		private int correctNum;//正确题目数量
		private long answeredTime;//学生完成作业时间
		private int isCurrectUser;//是否是自己
		
		public long getAnsweredTime() {
			return answeredTime;
		}
		public int getCorrectNum() {
			return correctNum;
		}
		public int getIsCurrectUser() {
			return isCurrectUser;
		}
		public int getRank() {
			return rank;
		}
		public String getUserName() {
			return userName;
		}
		public void setAnsweredTime(long answeredTime) {
			this.answeredTime = answeredTime;
		}
		public void setCorrectNum(int correctNum) {
			this.correctNum = correctNum;
		}
		public void setIsCurrectUser(int isCurrectUser) {
			this.isCurrectUser = isCurrectUser;
		}
		public void setRank(int rank) {
			this.rank = rank;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		@Override
		public String toString() {
			return "PersnalResultEntity{" +
					"rank=" + rank +
					", userName='" + userName + '\'' +
					", correctNum=" + correctNum +
					", answeredTime=" + answeredTime +
					", isCurrectUser=" + isCurrectUser +
					'}';
		}
	}

	/**
	 * A null rankList prints as rankList=null rather than throwing.
	 */
	@Override
	public String toString() {
		return "HomeworkRanklistEntity{" +
				"questionCorrect=" + questionCorrect +
				", questionTotal=" + questionTotal +
				", shortAnswerNum=" + shortAnswerNum +
				", correctLevel='" + correctLevel + '\'' +
				", totalTime=" + totalTime +
				", rankList=" + rankList +
				'}';
	}
}
