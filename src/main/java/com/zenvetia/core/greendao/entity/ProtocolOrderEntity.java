/*
 * Holds one order row with its order ids, package, agreement text and insurance data, parsed from
 * JSON and carried in a Parcel. parseJsonArray runs parseJsonObject over each array element.
 * parseJsonObject copies each key through its setter inside its own try, so a bad key affects only
 * its field. writeToParcel and the Parcel constructor must keep the same field order, and the
 * boolean travels as one byte.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询协议“订单”列表
 */
public class ProtocolOrderEntity implements Parcelable {
    private int orderDetailId; //订单明细Id
    private String serialNo; //订单号
    private int packageId; // 虚拟商品包Id
    private String packageName; // 虚拟商品包名称
    private String orderTime;   // 订单时间
    private String courseAgreement;  	// 课程协议
    /**
     * Arrives in JSON as an int and is stored as a boolean; parseJsonObject does the mapping.
     */
    private boolean isInsurance; 		// 是否有保单
    private String insuranceAgreement;  // 保单协议
    private String insuranceMsg; 		// 保单提示
    private int stuProtocolId;  		// 学员协议Id

    public ProtocolOrderEntity() {
    }


    /**
     * Returns null for a null array. Otherwise it returns a list that leaves out any element that
     * is not a JSON object, because the catch is inside the loop and moves on to the next index.
     */
    public static List<ProtocolOrderEntity> parseJsonArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<ProtocolOrderEntity> list = new ArrayList<>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    ProtocolOrderEntity entity = parseJsonObject(jsonObject);
                    list.add(entity);
                }
            } catch (JSONException e) {
            }
        }
        return list;
    }

    /**
     * Returns null for a null object. Keys are read independently: for
     * {"serialNo":"A1","packageId":"x"}, serialNo becomes A1 while packageId stays 0, since getInt
     * cannot read x as an int and its catch swallows the error.
     */
    public static ProtocolOrderEntity parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ProtocolOrderEntity entity = new ProtocolOrderEntity();
        try {
            entity.setOrderDetailId(jsonObject.getInt("orderDetailId"));
        } catch (JSONException e) {
        }
        try {
            entity.setSerialNo(jsonObject.getString("serialNo"));
        } catch (JSONException e) {
        }
        try {
            entity.setPackageId(jsonObject.getInt("packageId"));
        } catch (JSONException e) {
        }
        try {
            entity.setPackageName(jsonObject.getString("packageName"));
        } catch (JSONException e) {
        }
        try {
            entity.setOrderTime(jsonObject.getString("orderTime"));
        } catch (JSONException e) {
        }
        try {
            entity.setCourseAgreement(jsonObject.getString("courseAgreement"));
        } catch (JSONException e) {
        }
        try {
            // Only the value 1 maps to true: 1 gives true, while 0 or 2 gives false. A missing key
            // also leaves false, because the setter is never reached.
            entity.setIsInsurance(jsonObject.getInt("isInsurance") == 1 ? true : false);
        } catch (JSONException e) {
        }
        try {
            entity.setInsuranceAgreement(jsonObject.getString("insuranceAgreement"));
        } catch (JSONException e) {
        }
        try {
            entity.setInsuranceMsg(jsonObject.getString("insuranceMsg"));
        } catch (JSONException e) {
        }
        try {
            entity.setStuProtocolId(jsonObject.getInt("stuProtocolId"));
        } catch (JSONException e) {
        }
        return entity;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCourseAgreement() {
        return courseAgreement;
    }

    public void setCourseAgreement(String courseAgreement) {
        this.courseAgreement = courseAgreement;
    }

    public boolean getIsInsurance() {
        return isInsurance;
    }

    public void setIsInsurance(boolean isInsurance) {
        this.isInsurance = isInsurance;
    }

    public String getInsuranceAgreement() {
        return insuranceAgreement;
    }

    public void setInsuranceAgreement(String insuranceAgreement) {
        this.insuranceAgreement = insuranceAgreement;
    }

    public String getInsuranceMsg() {
        return insuranceMsg;
    }

    public void setInsuranceMsg(String insuranceMsg) {
        this.insuranceMsg = insuranceMsg;
    }

    public int getStuProtocolId() {
        return stuProtocolId;
    }

    public void setStuProtocolId(int stuProtocolId) {
        this.stuProtocolId = stuProtocolId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these values back by position, so any change to this
        // sequence must be made there as well.
        dest.writeInt(this.orderDetailId);
        dest.writeString(this.serialNo);
        dest.writeInt(this.packageId);
        dest.writeString(this.packageName);
        dest.writeString(this.orderTime);
        dest.writeString(this.courseAgreement);
        // true is written as byte 1 and false as byte 0, matching the == 1 check on read.
        dest.writeByte(this.isInsurance ? (byte) 1 : (byte) 0);
        dest.writeString(this.insuranceAgreement);
        dest.writeString(this.insuranceMsg);
        dest.writeInt(this.stuProtocolId);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; any insurance byte other than 1 becomes
     * false.
     */
    protected ProtocolOrderEntity(Parcel in) {
        this.orderDetailId = in.readInt();
        this.serialNo = in.readString();
        this.packageId = in.readInt();
        this.packageName = in.readString();
        this.orderTime = in.readString();
        this.courseAgreement = in.readString();
        this.isInsurance = in.readByte() == 1;
        this.insuranceAgreement = in.readString();
        this.insuranceMsg = in.readString();
        this.stuProtocolId = in.readInt();
    }

    /**
     * Android finds this field by name to rebuild instances; createFromParcel hands the parcel to
     * the protected constructor.
     */
    public static final Creator<ProtocolOrderEntity> CREATOR = new Creator<ProtocolOrderEntity>() {
        @Override
        public ProtocolOrderEntity createFromParcel(Parcel source) {
            return new ProtocolOrderEntity(source);
        }

        @Override
        public ProtocolOrderEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new ProtocolOrderEntity[size];
        }
    };
}
