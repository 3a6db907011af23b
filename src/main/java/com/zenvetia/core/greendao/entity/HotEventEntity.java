/*
 * Holds one page of hot events: the page index, the number of items per page, the page count, and
 * the list of event entries on that page. Each entry carries an activity id, an image URL, a
 * participant count, a title, a status, and a link given by an id, a name and a type. The paging
 * numbers are stored as received, with no check that the list size matches countPerPage or that
 * pageIndex is below pageCount.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;

public class HotEventEntity {
	private int pageIndex;
	private int countPerPage;
	private int pageCount;
	/**
	 * The getter returns this reference itself, so a caller that changes the list changes this
	 * object's list.
	 */
	private ArrayList<EventDeatilEntity> resultList;


	public int getCountPerPage() {
		return countPerPage;
	}
	public int getPageCount() {
		return pageCount;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public ArrayList<EventDeatilEntity> getResultList() {
		return resultList;
	}
	public void setCountPerPage(int countPerPage) {
		this.countPerPage = countPerPage;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setResultList(ArrayList<EventDeatilEntity> resultList) {
		this.resultList = resultList;
	}

	/**
	 * Non-static inner class, so an entry can only be created with new on an enclosing
	 * HotEventEntity instance.
	 */
	public class EventDeatilEntity{
		private int hotActivityId;//热点活动ID
		private String imageUrl;//图片路径
		private int participantNum;//报名人数
		/**
		 * skipId, skipName and skipType are three separate fields, and nothing here checks that
		 * they match each other.
		 */
		private int skipId;//链接ID
		private String skipName;//链接名称
		private int skipType;//链接类型
		private int status;//状态
		private String title;//活动主题

		public int getHotActivityId() {
			return hotActivityId;
		}
		public String getImageUrl() {
			return imageUrl;
		}
		public int getParticipantNum() {
			return participantNum;
		}
		public int getSkipId() {
			return skipId;
		}
		public String getSkipName() {
			return skipName;
		}
		public int getSkipType() {
			return skipType;
		}
		public int getStatus() {
			return status;
		}
		public String getTitle() {
			return title;
		}
		public void setHotActivityId(int hotActivityId) {
			this.hotActivityId = hotActivityId;
		}
		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
		public void setParticipantNum(int participantNum) {
			this.participantNum = participantNum;
		}
		public void setSkipId(int skipId) {
			this.skipId = skipId;
		}
		public void setSkipName(String skipName) {
			this.skipName = skipName;
		}
		public void setSkipType(int skipType) {
			this.skipType = skipType;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public void setTitle(String title) {
			this.title = title;
		}


	}

}
