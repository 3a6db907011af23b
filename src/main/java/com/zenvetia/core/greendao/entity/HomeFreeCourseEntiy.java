/*
 * Groups free courses under one category: a type id and name plus a list of course entries. Each
 * entry has a logo URL, a list of feature strings, a major id and a name. Both lists are stored
 * and returned as the same reference, so a change made through a getter shows up in this object.
 */
package com.zenvetia.core.greendao.entity;

import java.util.List;

public class HomeFreeCourseEntiy {
	private List<CourseDetail> majorList;
	private int typeId;
	private String typeName;

	public List<CourseDetail> getMajorList() {
		return majorList;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setMajorList(List<CourseDetail> majorList) {
		this.majorList = majorList;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * Non-static inner class, so each CourseDetail can only be created with new on an enclosing
	 * HomeFreeCourseEntiy instance.
	 */
	public class CourseDetail{
		private String logoUrl;
		private List<String> majorFeature;
		private int majorId;
		private String majorName;

		public String getLogoUrl() {
			return logoUrl;
		}

		public List<String> getMajorFeature() {
			return majorFeature;
		}

		public int getMajorId() {
			return majorId;
		}

		public String getMajorName() {
			return majorName;
		}

		public void setLogoUrl(String logoUrl) {
			this.logoUrl = logoUrl;
		}

		public void setMajorFeature(List<String> majorFeature) {
			this.majorFeature = majorFeature;
		}

		public void setMajorId(int majorId) {
			this.majorId = majorId;
		}

		public void setMajorName(String majorName) {
			this.majorName = majorName;
		}


	}
}
