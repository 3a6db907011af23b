/*
 * Models one node of a knowledge tree. Each node has a name, a number, a last-node flag, a
 * question-count object and an optional list of child nodes of the same type, so a whole tree is
 * reached from its root through childList. Instances are built either empty and filled by setters,
 * or all at once through the five-argument constructor.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 知识树返回体实体类
 */

public class KnowledgeTreeEntity implements Serializable {

    private String nodeName;
    private int nodeId;
    private int isLastNode; //是否最后节点，1是，0 否
    private TreeQuestionCountEntity countEntity;
    private List<KnowledgeTreeEntity> childList; //对应子节点

    /**
     * Leaves childList and countEntity null, so traversal code must check for null before
     * iterating.
     */
    public KnowledgeTreeEntity() {
    }

    public List<KnowledgeTreeEntity> getChildList() {
        return childList;
    }

    public TreeQuestionCountEntity getCountEntity() {
        return countEntity;
    }

    public int getIsLastNode() {
        return isLastNode;
    }

    public int getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setChildList(List<KnowledgeTreeEntity> childList) {
        this.childList = childList;
    }

    public void setCountEntity(TreeQuestionCountEntity countEntity) {
        this.countEntity = countEntity;
    }

    public void setIsLastNode(int isLastNode) {
        this.isLastNode = isLastNode;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    @Override
    public String toString() {
        // Recurses into every child through the list's own toString, so the text grows with the
        // whole subtree. A node that appears among its own descendants would recurse until the
        // stack overflows. nodeId is printed inside quotes even though it is an int.
        return "KnowledgeTreeEntity{" +
                "nodeName='" + nodeName + '\'' +
                ", nodeId='" + nodeId + '\'' +
                ", isLastNode=" + isLastNode +
                ", countEntity=" + countEntity +
                ", childList=" + childList +
                '}';
    }

    public KnowledgeTreeEntity(String nodeName, int nodeId, int isLastNode, TreeQuestionCountEntity countEntity, List<KnowledgeTreeEntity> childList) {
        this.nodeName = nodeName;
        this.nodeId = nodeId;
        this.isLastNode = isLastNode;
        this.countEntity = countEntity;
        this.childList = childList;
    }
}
