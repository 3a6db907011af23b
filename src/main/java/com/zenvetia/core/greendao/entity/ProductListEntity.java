/*
 * Holds one product record (ids, prices, sale, stock and display fields) and moves it between
 * JSON, an Android Parcel and text. parseJSONArray turns each element of a JSON array into an
 * entity through parseJSONObject. parseJSONObject copies each known key on its own, so a missing
 * or mistyped key leaves only that field at its default. writeToParcel and the Parcel constructor
 * must handle the sixteen fields in the same order, eight ints then eight strings. CREATOR is the
 * entry point the platform uses to rebuild an instance from a parcel.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前登录用户购买过和拥有的产品列表
 */
public class ProductListEntity implements Parcelable {
    /**
     * Each int field stays 0 and each String field stays null when its JSON key is absent, because
     * parseJSONObject leaves a failed key unset and moves on.
     */
    private int prodId;                      //产品Id
    /**
     * Read with getInt and kept as a number, while prodFee below is kept as whatever text the JSON
     * holds.
     */
    private int prodPrice;                   //产品价格
    private int isSellOut;                   //是否售罄
    private int button;                      //按钮状态
    private int myItemId;
    private int count;
    private int isUse;
    private int isOffSale;                   //是否下架
    private String prodFee;                  //商品原价
    private String prodImage;                //图片
    private String prodName;                 //产品名称
    private String prodThumbImage;           //列表缩略图
    private String prodRealInventory;        //产品剩余库存
    private String prodDeactivateTime;       //产品失效时间
    private String validDay;                 //产品有效天数
    private String prodRemark;               //备注

    public int getButton() {
        return button;
    }

    public void setButton(int button) {
        this.button = button;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsOffSale() {
        return isOffSale;
    }

    public void setIsOffSale(int isOffSale) {
        this.isOffSale = isOffSale;
    }

    public int getIsSellOut() {
        return isSellOut;
    }

    public void setIsSellOut(int isSellOut) {
        this.isSellOut = isSellOut;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getMyItemId() {
        return myItemId;
    }

    public void setMyItemId(int myItemId) {
        this.myItemId = myItemId;
    }

    public String getProdDeactivateTime() {
        return prodDeactivateTime;
    }

    public void setProdDeactivateTime(String prodDeactivateTime) {
        this.prodDeactivateTime = prodDeactivateTime;
    }

    public String getProdFee() {
        return prodFee;
    }

    public void setProdFee(String prodFee) {
        this.prodFee = prodFee;
    }

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public String getProdImage() {
        return prodImage;
    }

    public void setProdImage(String prodImage) {
        this.prodImage = prodImage;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public int getProdPrice() {
        return prodPrice;
    }

    public void setProdPrice(int prodPrice) {
        this.prodPrice = prodPrice;
    }

    public String getProdRealInventory() {
        return prodRealInventory;
    }

    public void setProdRealInventory(String prodRealInventory) {
        this.prodRealInventory = prodRealInventory;
    }

    public String getProdRemark() {
        return prodRemark;
    }

    public void setProdRemark(String prodRemark) {
        this.prodRemark = prodRemark;
    }

    public String getProdThumbImage() {
        return prodThumbImage;
    }

    public void setProdThumbImage(String prodThumbImage) {
        this.prodThumbImage = prodThumbImage;
    }

    public String getValidDay() {
        return validDay;
    }

    public void setValidDay(String validDay) {
        this.validDay = validDay;
    }

    /**
     * parseJSONObject starts from this blank instance and fills it through the setters; the Parcel
     * constructor is the other way an instance gets built.
     */
    public ProductListEntity() {

    }

    /**
     * Builds an entity from one JSON object with one try per key, so a bad value only skips its
     * own field. For example {"prodId":5} yields prodId 5, prodName null and every other int 0. A
     * null object yields a blank entity rather than null, so a caller always gets an instance
     * back.
     */
    private static ProductListEntity parseJSONObject(JSONObject base) {
        ProductListEntity productListEntity = new ProductListEntity();
        if (base == null)
            return productListEntity;

        try {
            // getInt throws JSONException when the key is absent or its value cannot be read as an
            // int; the empty catch keeps the default 0 and parsing goes on with the next key.
            productListEntity.setProdId(base.getInt("prodId"));
        } catch (JSONException e) {
        }
        try {
            // getString throws when the key is absent, and the catch then leaves prodName null.
            productListEntity.setProdName(base.getString("prodName"));
        } catch (JSONException e) {
        }
        try {
            productListEntity.setProdPrice(base.getInt("prodPrice"));
        } catch (JSONException e) {
        }
        try {
            productListEntity.setProdFee(base.getString("prodFee"));
        } catch (JSONException e) {
        }
        try {
            productListEntity.setProdImage(base.getString("prodImage"));
        } catch (JSONException e) {
        }
        try {
            productListEntity.setIsSellOut(base.getInt("isSellOut"));
        } catch (JSONException e) {
        }
        try {
            productListEntity.setProdThumbImage(base.getString("prodThumbImage"));
        } catch (JSONException e) {
        }
        try {
            productListEntity.setProdRealInventory(base.getString("prodRealInventory"));
        } catch (JSONException e) {
        }
        try {
            productListEntity.setProdDeactivateTime(base.getString("prodDeactivateTime"));
        } catch (JSONException e) {
        }
        try {
            productListEntity.setProdRemark(base.getString("prodRemark"));
        } catch (JSONException e) {
        }
        try {
            productListEntity.setButton(base.getInt("button"));
        } catch (JSONException e) {
        }
        try {
            productListEntity.setMyItemId(base.getInt("myItemId"));
        } catch (JSONException e) {
        }
        try {
            productListEntity.setCount(base.getInt("count"));
        } catch (JSONException e) {
        }
        try {
            productListEntity.setIsUse(base.getInt("isUse"));
        } catch (JSONException e) {
        }
        try {
            productListEntity.setIsOffSale(base.getInt("isOffSale"));
        } catch (JSONException e) {
        }
        try {
            productListEntity.setValidDay(base.getString("validDay"));
        } catch (JSONException e) {
        }
        return productListEntity;
    }

    /**
     * Returns a new list, which is empty for a null or empty array and is never null itself.
     */
    public static ArrayList<ProductListEntity> parseJSONArray(JSONArray array) {
        ArrayList<ProductListEntity> entities = new ArrayList<>();

        if (array == null || array.length() == 0) {
            return entities;
        }

        // The try wraps the whole loop, so the first element that is not a JSON object ends
        // parsing. For [obj, 7, obj] the result holds only the first entity, and the stack trace
        // is printed.
        try {
            for (int i = 0; i < array.length(); i++) {
                entities.add(parseJSONObject(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return entities;
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes and ints bare; a null string shows as the
        // word null.
        return "ProductListEntity{" +
                "prodId=" + prodId +
                ", prodPrice=" + prodPrice +
                ", isSellOut=" + isSellOut +
                ", button=" + button +
                ", myItemId=" + myItemId +
                ", count=" + count +
                ", isUse=" + isUse +
                ", isOffSale=" + isOffSale +
                ", prodFee='" + prodFee + '\'' +
                ", prodImage='" + prodImage + '\'' +
                ", prodName='" + prodName + '\'' +
                ", prodThumbImage='" + prodThumbImage + '\'' +
                ", prodRealInventory='" + prodRealInventory + '\'' +
                ", prodDeactivateTime='" + prodDeactivateTime + '\'' +
                ", validDay='" + validDay + '\'' +
                ", prodRemark='" + prodRemark + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 tells the platform that the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order fixes the layout of the parcel. The Parcel constructor reads back in
        // exactly this order, ints first and then strings, so adding or moving a field means
        // changing both places together; otherwise values land in the wrong fields.
        dest.writeInt(this.prodId);
        dest.writeInt(this.prodPrice);
        dest.writeInt(this.isSellOut);
        dest.writeInt(this.button);
        dest.writeInt(this.myItemId);
        dest.writeInt(this.count);
        dest.writeInt(this.isUse);
        dest.writeInt(this.isOffSale);
        dest.writeString(this.prodFee);
        dest.writeString(this.prodImage);
        dest.writeString(this.prodName);
        dest.writeString(this.prodThumbImage);
        dest.writeString(this.prodRealInventory);
        dest.writeString(this.prodDeactivateTime);
        dest.writeString(this.validDay);
        dest.writeString(this.prodRemark);
    }

    /**
     * Rebuilds an instance from a parcel made by writeToParcel, reading each value in the same
     * sequence; CREATOR calls it.
     */
    protected ProductListEntity(Parcel in) {
        this.prodId = in.readInt();
        this.prodPrice = in.readInt();
        this.isSellOut = in.readInt();
        this.button = in.readInt();
        this.myItemId = in.readInt();
        this.count = in.readInt();
        this.isUse = in.readInt();
        this.isOffSale = in.readInt();
        this.prodFee = in.readString();
        this.prodImage = in.readString();
        this.prodName = in.readString();
        this.prodThumbImage = in.readString();
        this.prodRealInventory = in.readString();
        this.prodDeactivateTime = in.readString();
        this.validDay = in.readString();
        this.prodRemark = in.readString();
    }

    /**
     * Android looks up this public static field by name to recreate instances from a parcel, so
     * its name and type must stay as they are.
     */
    public static final Creator<ProductListEntity> CREATOR = new Creator<ProductListEntity>() {
        @Override
        public ProductListEntity createFromParcel(Parcel source) {
            return new ProductListEntity(source);
        }

        @Override
        public ProductListEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new ProductListEntity[size];
        }
    };
}
