/*
 * Holds a teacher's id, name and email, the package the teacher belongs to (by both id and name),
 * and two int status flags. Only setters exist, and no check ties packageId to packageName.
 */
package com.zenvetia.core.greendao.dao;

/** A teacher of a course package, parsed by TeacherEntityUtil. */
public class TeacherEntity {
    private int teacherId;
    private String name;
    private int packageId;
    private String packageName;
    private String email;
    private int isOnDuty;
    private int isOnline;

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsOnDuty(int isOnDuty) {
        this.isOnDuty = isOnDuty;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }
}
