/*
 * Models schools on a map as a three-level tree: a district holds provinces, and each province
 * holds its schools. Districts and provinces carry a name, an id, a school count and a center
 * position string, while schools carry only a name and a position string. Lists are stored and
 * returned by reference, with no copy. The count fields are set on their own, not computed from
 * list sizes or from each other, so they can disagree with the lists.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

public class SchoolMapEntity implements Serializable {
    private String distName; //地区名字
    private int distId; //地区id
    private String distCenterPos; //地区中心经纬度
    private int distSchoolCount;    //本地区总学校数
    private List<SchoolMapPR> provinceResList; //省列表

    public String getDistCenterPos() {
        return distCenterPos;
    }

    public int getDistId() {
        return distId;
    }

    public String getDistName() {
        return distName;
    }

    public int getDistSchoolcount() {
        return distSchoolCount;
    }

    public List<SchoolMapPR> getProvinceResList() {
        return provinceResList;
    }

    public void setDistCenterPos(String distCenterPos) {
        this.distCenterPos = distCenterPos;
    }

    public void setDistId(int distId) {
        this.distId = distId;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public void setDistSchoolcount(int distSchoolCount) {
        this.distSchoolCount = distSchoolCount;
    }

    public void setProvinceResList(List<SchoolMapPR> provinceResList) {
        this.provinceResList = provinceResList;
    }

    public SchoolMapEntity() {
    }

    /**
     * Stores provinceResList as the same list object passed in, so later changes the caller makes
     * to that list show through getProvinceResList.
     */
    public SchoolMapEntity(String distName, int distId, String distCenterPos, int distSchoolCount, List<SchoolMapPR> provinceResList) {
        this.distName = distName;
        this.distId = distId;
        this.distCenterPos = distCenterPos;
        this.distSchoolCount = distSchoolCount;
        this.provinceResList = provinceResList;
    }

    /**
     * Static nested, so a SchoolMapPR can be created and serialized without any SchoolMapEntity
     * around it.
     */
    public static class SchoolMapPR implements Serializable {
        private String provinceName; //省名字
        private int provinceId; //省Id
        private String provinceCenterPos; //省中心经纬度
        private int provinceSchoolCount; //本省总学校数
        private List<SchoolEntity> schoolList; //地理位置学校列表

        /**
         * The provinceName field is reached only through the ProName accessor pair; no getter or
         * setter carries the field's own name.
         */
        public String getProName() {
            return provinceName;
        }

        public String getProvinceCenterPos() {
            return provinceCenterPos;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public int getProvinceSchoolcount() {
            return provinceSchoolCount;
        }

        public List<SchoolEntity> getSchoolList() {
            return schoolList;
        }

        public void setProName(String proName) {
            this.provinceName = proName;
        }

        public void setProvinceCenterPos(String provinceCenterPos) {
            this.provinceCenterPos = provinceCenterPos;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public void setProvinceSchoolcount(int provinceSchoolcount) {
            this.provinceSchoolCount = provinceSchoolcount;
        }

        public void setSchoolList(List<SchoolEntity> schoolList) {
            this.schoolList = schoolList;
        }

        /**
         * Declared as an inner class, not a static one, so every SchoolEntity needs an enclosing
         * SchoolMapPR and is created as province.new SchoolEntity(). Serializing a school also
         * writes that hidden province reference, together with the province's own school list.
         */
        public class SchoolEntity implements Serializable {
            private String schoolName; //学校名字
            private String schoolPos; //学校经纬度

            public String getSchoolName() {
                return schoolName;
            }

            public String getSchoolPos() {
                return schoolPos;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public void setSchoolPos(String schoolPos) {
                this.schoolPos = schoolPos;
            }
        }
    }

}
