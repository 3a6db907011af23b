/*
 * Holds the name, type and URL of one recommended package. The class has only setters, so it is
 * filled field by field and offers no way to read the values back.
 */
package com.zenvetia.core.greendao.dao;

/** A recommended course package, parsed by RecommendedPackageEntityUtil. */
public class RecommendedPackageEntity {
    private String packageName;
    private String packageType;
    private String packageUrl;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }
}
