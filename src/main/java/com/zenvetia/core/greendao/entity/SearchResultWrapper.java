/*
 * Wraps one group of search results of a single kind, with its count and relevancy score, and lets
 * groups be sorted by that score. searchType decides which typed list getter may be used: 1 for
 * users, 2 for courses, 3 for questions and 4 for posts. Any other getter throws
 * ClassCastException. The list itself is supplied separately through setElementData and is handed
 * out read-only.
 */
package com.zenvetia.core.greendao.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 *  <p>Title : SearchResultWrapper.java</p>
 *  <p>Description : 存储搜索结果的数据结构</p>
 *  <p>此类需要注意,该类并未实现Parcelable串行化结构</p>
 */
final public class SearchResultWrapper implements Comparable<SearchResultWrapper>{

    private int count;
    private double relevancyScore;
    private int searchType;
    /**
     * Held untyped. The getters cast it without checking element types, so a caller must store a
     * list whose elements match searchType.
     */
    private List<?> elementData;

    public SearchResultWrapper(int count, double relevancyScore, int searchType) {
        this.count = count;
        this.relevancyScore = relevancyScore;
        this.searchType = searchType;
    }

    public int getCount() {
        return count;
    }

    /**
     * 列表数据
     */
    public List<SearchResultChildCourseEntity> getCourseList() {
        if (searchType != 2) {
            throw new ClassCastException("参数类型不匹配,无法强转");
        }
        // elementData must be set before this is called, because Collections.unmodifiableList
        // rejects null with a NullPointerException. The same holds for the other list getters.
        return Collections.unmodifiableList((List<SearchResultChildCourseEntity>) elementData);
    }

    public List<SearchResultChildPostEntity> getPostList() {
        if (searchType != 4) {
            throw new ClassCastException("参数类型不匹配,无法强转");
        }
        return Collections.unmodifiableList((List<SearchResultChildPostEntity>) elementData);
    }

    public List<SearchResultChildQaEntity> getQuestionList() {
        if (searchType != 3) {
            throw new ClassCastException("参数类型不匹配,无法强转");
        }
        return Collections.unmodifiableList((List<SearchResultChildQaEntity>) elementData);
    }

    public double getRelevancyScore() {
        return relevancyScore;
    }

    public int getSearchType() {
        return searchType;
    }

    public List<SearchResultChildUserEntity> getTeacherList() {
        if (searchType != 1) {
            throw new ClassCastException("参数类型不匹配,无法强转");
        }
        return Collections.unmodifiableList((List<SearchResultChildUserEntity>) elementData);
    }

    public void setElementData(List<?> elementData) {
        this.elementData = elementData;
    }

    @Override
    public int compareTo(@NonNull SearchResultWrapper o) {
        if (this.relevancyScore > o.getRelevancyScore()) {
            return -1;
        } else if (this.relevancyScore == o.getRelevancyScore()) {
            return 0;
        } else {
            return 1;
        }
    }
}
