/*
 * Carries the details of one teacher (names, school, field, account, image URL and an integer
 * status) and lets Android pass it between components through a Parcel. writeToParcel writes the
 * six strings and then the int in a fixed order. The private constructor, reached only through
 * CREATOR, reads them back in that same order, so the two methods must stay aligned field for
 * field. Getters and setters give plain access, and toString prints every field.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TeachersOnDutyEntity implements Parcelable {
    private String teacherName;
    private String familyName;
    private String schoolName;
    private String professional;
    private String teacherAccount;
    private String imgUrl;
    private int status;

    /**
     * Parcel data carries no field names, so each read must match the write at the same position
     * in writeToParcel. Swapping two reads here would silently put one string into another field,
     * and moving the int read would misread everything after it.
     */
    private TeachersOnDutyEntity(Parcel in) {
        teacherName = in.readString();
        familyName = in.readString();
        schoolName = in.readString();
        professional = in.readString();
        teacherAccount = in.readString();
        imgUrl = in.readString();
        status = in.readInt();
    }

    /**
     * Parcelable needs this public static field; the framework uses it to rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Creator<TeachersOnDutyEntity> CREATOR = new Creator<TeachersOnDutyEntity>() {
        @Override
        public TeachersOnDutyEntity createFromParcel(Parcel in) {
            return new TeachersOnDutyEntity(in);
        }

        @Override
        public TeachersOnDutyEntity[] newArray(int size) {
            // Returns an array whose slots are all null, sized as requested.
            return new TeachersOnDutyEntity[size];
        }
    };

    public String getFamilyName() {
        return familyName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProfessional() {
        return professional;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getStatus() {
        return status;
    }

    public String getTeacherAccount() {
        return teacherAccount;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeacherAccount(String teacherAccount) {
        this.teacherAccount = teacherAccount;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    @Override
    public String toString() {
        return "TeachersOnDutyEntity{" +
                "teacherName='" + teacherName + '\'' +
                ", familyName='" + familyName + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", professional='" + professional + '\'' +
                ", teacherAccount='" + teacherAccount + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", status=" + status +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teacherName);
        dest.writeString(familyName);
        dest.writeString(schoolName);
        dest.writeString(professional);
        dest.writeString(teacherAccount);
        dest.writeString(imgUrl);
        dest.writeInt(status);
    }
}
