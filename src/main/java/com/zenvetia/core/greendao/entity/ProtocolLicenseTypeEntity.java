/*
 * Holds one certificate type as a code and its display name, parsed from JSON and passed between
 * components as a Parcel. parseJsonArray calls parseJsonObject for each element and collects the
 * results. writeToParcel and the Parcel constructor handle the two string fields in the same
 * order.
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
 * 查询协议“证件”类型列表
 */
public class ProtocolLicenseTypeEntity implements Parcelable {
    private String certType; // 编码
    private String certTypeValue; // 名称

    public ProtocolLicenseTypeEntity() {

    }

    /**
     * Returns null for a null array but an empty list for an empty one. The try sits inside the
     * loop, so an element that is not a JSON object is skipped and the rest are still parsed: for
     * [obj, 3, obj] the list holds two entries.
     */
    public static List<ProtocolLicenseTypeEntity> parseJsonArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<ProtocolLicenseTypeEntity> list = new ArrayList<>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    ProtocolLicenseTypeEntity entity = parseJsonObject(jsonObject);
                    list.add(entity);
                }
            } catch (JSONException e) {
            }
        }
        return list;
    }

    /**
     * Returns null only for a null object. Otherwise each key is read on its own, and a missing
     * key leaves just its field null.
     */
    public static ProtocolLicenseTypeEntity parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ProtocolLicenseTypeEntity entity = new ProtocolLicenseTypeEntity();
        try {
            entity.setCertType(jsonObject.getString("certType"));
        } catch (JSONException e) {
        }
        try {
            entity.setCertTypeValue(jsonObject.getString("certTypeValue"));
        } catch (JSONException e) {
        }
        return entity;
    }


    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertTypeValue() {
        return certTypeValue;
    }

    public void setCertTypeValue(String certTypeValue) {
        this.certTypeValue = certTypeValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in this same order, certType first.
        dest.writeString(this.certType);
        dest.writeString(this.certTypeValue);
    }

    protected ProtocolLicenseTypeEntity(Parcel in) {
        this.certType = in.readString();
        this.certTypeValue = in.readString();
    }

    public static final Creator<ProtocolLicenseTypeEntity> CREATOR = new Creator<ProtocolLicenseTypeEntity>() {
        @Override
        public ProtocolLicenseTypeEntity createFromParcel(Parcel source) {
            return new ProtocolLicenseTypeEntity(source);
        }

        @Override
        public ProtocolLicenseTypeEntity[] newArray(int size) {
            return new ProtocolLicenseTypeEntity[size];
        }
    };
}
