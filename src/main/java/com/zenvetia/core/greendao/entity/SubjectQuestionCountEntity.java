/*
 * A mutable holder of per-subject question counts, keyed by subjectId: finished, test and total
 * numbers, the quick-practice total and finished counts, the wrong-answer count and the favourite
 * count. It has only the default constructor, so every count starts at 0 until its setter is
 * called. It does no parsing or serialization.
 */
package com.zenvetia.core.greendao.entity;

public class SubjectQuestionCountEntity {
	/**
	 * Says which subject these counts belong to; unlike SubjectInfoEntity, it stores an id and no
	 * name.
	 */
	private int subjectId;
	private int finishedNum;
	private int testNum;
	private int totalNum;
	private int fastTotalNum;//快速练考总数
	private int fastFinishedNum;
	private int falseNum;
	private int favoriteNum;//收藏试题数
	
	
	
	
    public int getFalseNum() {
		return falseNum;
	}
	public int getFastFinishedNum() {
		return fastFinishedNum;
	}
	public int getFastTotalNum() {
		return fastTotalNum;
	}
	public int getFavoriteNum() {
		return favoriteNum;
	}
	public int getFinishedNum()
	{
        return finishedNum;
    }
    public int getSubjectId()
    {
        return subjectId;
    }
    
    public int getTestNum() {
		return testNum;
	}
	public int getTotalNum() {
		return totalNum;
	}
	
	public void setFalseNum(int falseNum) {
		this.falseNum = falseNum;
	}
	public void setFastFinishedNum(int fastFinishedNum) {
		this.fastFinishedNum = fastFinishedNum;
	}
	public void setFastTotalNum(int fastTotalNum) {
		this.fastTotalNum = fastTotalNum;
	}
	public void setFavoriteNum(int favoriteNum) {
		this.favoriteNum = favoriteNum;
	}
	public void setFinishedNum(int finishedNum) {
        this.finishedNum = finishedNum;
    }
	public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
	}
	public void setTestNum(int testNum) {
		this.testNum = testNum;
	}
	public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
    
    
}
