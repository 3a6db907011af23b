/*
 * Holds one rule for earning points: an id, code and name, an operation flag, a current and
 * maximum count, and an amount with a remark. Only ruleName and isOperation have setters. The
 * other fields have getters only.
 */
package com.zenvetia.core.greendao.entity;

/**
 * 尊币获取规则 (Gson, mobile_um/score_system/getScoreRuleList.action)
 */
public class ScoreRuleEntity {
    private int id;
    private String ruleCode;
    private String ruleName;
    /** "YES" / "NO" */
    private String isOperation;
    /**
     * currentCount and maxCount are plain ints. Nothing here checks that the current count stays
     * at or below the maximum.
     */
    private int currentCount;
    private int maxCount;
    /**
     * The amount is a float, so fractional values are kept. This class offers no setter for it.
     */
    private float zenvetiaAmount;
    private String zenvetiaAmountRemark;

    public int getId() { return id; }
    public String getRuleCode() { return ruleCode; }
    public String getRuleName() { return ruleName; }
    public void setRuleName(String ruleName) { this.ruleName = ruleName; }
    public String getIsOperation() { return isOperation; }
    public void setIsOperation(String isOperation) { this.isOperation = isOperation; }
    public int getCurrentCount() { return currentCount; }
    public int getMaxCount() { return maxCount; }
    public float getZenvetiaAmount() { return zenvetiaAmount; }
    public String getZenvetiaAmountRemark() { return zenvetiaAmountRemark; }
}
