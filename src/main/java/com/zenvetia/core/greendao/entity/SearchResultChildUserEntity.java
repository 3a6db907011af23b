package com.zenvetia.core.greendao.entity;

/** A teacher or user found by the search (search type 1), listed by {@link SearchResultWrapper#getTeacherList()}. */
public class SearchResultChildUserEntity {
}
