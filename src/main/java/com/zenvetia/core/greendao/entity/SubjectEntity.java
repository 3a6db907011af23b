/*
 * Holds per-subject progress counts (subject id and name, plus finished, total and test numbers).
 * It is Serializable, so it can be passed in intents or written to object streams.
 * parseFromJsonArray turns each array element into an entity through parseFromJsonObject.
 * parseFromJsonObject reads each key in its own try block; for a missing or mistyped key it prints
 * the stack trace and keeps that field at its default.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class SubjectEntity implements Serializable{

	private int subjectId;
    private int finishedNum;
    private String subjectName;
    private int totalNum;
    private int testNum;
    
    /**
     * Returns an empty, modifiable list for null or empty input. Unlike the object parser, it lets
     * JSONException escape when an element is not a JSON object, so one bad element fails the
     * whole call.
     */
    public static List<SubjectEntity> parseFromJsonArray(JSONArray jData)
        throws JSONException
    {
        List<SubjectEntity> subjectEntities = new ArrayList<>();
        if (jData == null || jData.length() < 1)
        {
            return subjectEntities;
        }
        for (int i = 0; i < jData.length(); i++)
        {
            JSONObject jsonObject = jData.getJSONObject(i);
            SubjectEntity subjectEntity = parseFromJsonObject(jsonObject);
            subjectEntities.add(subjectEntity);
        }
        
        return subjectEntities;
    }

    /**
     * Returns null only for null input. A partial object such as {"subjectId":3} still yields an
     * entity with subjectId 3, a null name and the other counts at 0.
     */
    public static SubjectEntity parseFromJsonObject(JSONObject jsonObject)
    {
        if (jsonObject == null)
        {
            return null;
        }

        SubjectEntity subjectEntity = new SubjectEntity();
        try {
			subjectEntity.setFinishedNum(jsonObject.getInt("finishedNum"));
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
        try {
			subjectEntity.setSubjectId(jsonObject.getInt("subjectId"));
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
        try {
			subjectEntity.setSubjectName(jsonObject.getString("subjectName"));
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
        try {
			subjectEntity.setTotalNum(jsonObject.getInt("totalNum"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
        try {
			subjectEntity.setTestNum(jsonObject.getInt("testNum"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
        return subjectEntity;
    }
    
    
	public int getFinishedNum() 
	{
		return finishedNum;
	}
	public int getSubjectId()
	{
		return subjectId;
	}
	public String getSubjectName() 
	{
		return subjectName;
	}
	public int getTestNum() 
	{
		return testNum;
	}
	public int getTotalNum() 
	{
		return totalNum;
	}
	public void setFinishedNum(int finishedNum) 
	{
		this.finishedNum = finishedNum;
	}
	public void setSubjectId(int subjectId) 
	{
		this.subjectId = subjectId;
	}
	public void setSubjectName(String subjectName) 
	{
		this.subjectName = subjectName;
	}
	public void setTestNum(int testNum) 
	{
		this.testNum = testNum;
	}
	public void setTotalNum(int totalNum) 
	{
		this.totalNum = totalNum;
	}
    
    
}
