/*
 * Holds one sign-in card rule (rule id, code, name and type, an operation flag with its formula,
 * and float experience, zenvetiaAmount and maxExperience values) and builds instances from
 * org.json data. parseJsonArray walks the array and hands each element to parseJsonObject.
 * parseJsonObject reads every key in its own try block, so a missing or mistyped key only leaves
 * that field at its default. Numeric values arrive as doubles and are narrowed to float.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignCardInfoEntity {

    private int ruleId;
    private String ruleCode;
    private String ruleName;
    private String ruleType;
    private boolean isOperation;
    private String operationFormula;
    private float experience;
    private float zenvetiaAmount;
    private float maxExperience;

    /**
     * Returns null, not an empty list, when the array is null or has no elements.
     */
    public static ArrayList<SignCardInfoEntity> parseJsonArray(JSONArray jsonArray) {
        if (null == jsonArray || jsonArray.length() < 1){
            return null;
        }
        final int length = jsonArray.length();
        ArrayList<SignCardInfoEntity> signCardInfoEntities = new ArrayList<>();
        // The try wraps the whole loop. If any element is not a JSON object, parsing stops there
        // and the entries parsed before it are returned.
        try{
            for (int i = 0; i < length; ++i){
                SignCardInfoEntity signCardInfoEntity = parseJsonObject(jsonArray.getJSONObject(i));
                if (null != signCardInfoEntity){
                    signCardInfoEntities.add(signCardInfoEntity);
                }
            }
        } catch (JSONException e){
            //do nothing
        }
        return signCardInfoEntities;
    }

    /**
     * Returns null only for null input; bad keys never make it fail. For example, {"ruleId":5}
     * yields an entity with ruleId 5, null strings, isOperation false and all floats 0.
     */
    public static SignCardInfoEntity parseJsonObject(JSONObject jsonObject) {
        if (null == jsonObject){
            return null;
        }
        SignCardInfoEntity signCardInfoEntity = new SignCardInfoEntity();
        try {
            signCardInfoEntity.setRuleId(jsonObject.getInt("ruleId"));
        } catch (JSONException e){
            //do nothing
        }
        try {
            signCardInfoEntity.setRuleCode(jsonObject.getString("ruleCode"));
        } catch (JSONException e){
            //do nothing
        }
        try {
            signCardInfoEntity.setRuleName(jsonObject.getString("ruleName"));
        } catch (JSONException e){
            //do nothing
        }
        try {
            signCardInfoEntity.setRuleType(jsonObject.getString("ruleType"));
        } catch (JSONException e){
            //do nothing
        }
        try {
            // The flag is read as text, and setIsOperation turns it into a boolean.
            signCardInfoEntity.setIsOperation(jsonObject.getString("isOperation"));
        } catch (JSONException e){
            //do nothing
        }
        try {
            signCardInfoEntity.setOperationFormula(jsonObject.getString("operationFormula"));
        } catch (JSONException e){
            //do nothing
        }
        try {
            // getDouble accepts numbers and numeric strings. The cast to float can lose precision
            // beyond about seven significant digits; the two values below are narrowed the same
            // way.
            signCardInfoEntity.setExperience((float)jsonObject.getDouble("experience"));
        } catch (JSONException e){
            //do nothing
        }
        try {
            signCardInfoEntity.setZenvetiaAmount((float)jsonObject.getDouble("zenvetiaAmount"));
        } catch (JSONException e){
            //do nothing
        }
        try {
            signCardInfoEntity.setMaxExperience((float)jsonObject.getDouble("maxExperience"));
        } catch (JSONException e){
            //do nothing
        }
        return signCardInfoEntity;
    }

    public SignCardInfoEntity() {
    }

    public float getExperience() {
        return experience;
    }

    public boolean getIsOperation() {
        return isOperation;
    }

    public float getMaxExperience() {
        return maxExperience;
    }

    public String getOperationFormula() {
        return operationFormula;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public int getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getRuleType() {
        return ruleType;
    }

    public float getZenvetiaAmount() {
        return zenvetiaAmount;
    }

    public void setExperience(float experience) {
        this.experience = experience;
    }

    public void setIsOperation(String operation) {
        // Only the exact, case-sensitive text YES sets the flag; "yes" or "Y" give false.
        this.isOperation = operation.equals("YES") ;
    }

    public void setMaxExperience(float maxExperience) {
        this.maxExperience = maxExperience;
    }

    public void setOperationFormula(String operationFormula) {
        this.operationFormula = operationFormula;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setZenvetiaAmount(float zenvetiaAmount) {
        this.zenvetiaAmount = zenvetiaAmount;
    }
}
