/*
 * Maps TopStatus to its integer id for greenDAO and back; a null or unknown stored id reads as
 * CANCEL_ON_TOP, so 7 becomes CANCEL_ON_TOP, while a null enum is stored as null.
 */
package com.zenvetia.core.converter;

public class TopStatusIdConverter implements org.greenrobot.greendao.converter.PropertyConverter<TopStatus, Integer> {
    @Override
    public TopStatus convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return TopStatus.CANCEL_ON_TOP;
        }
        for (TopStatus topStatus : TopStatus.values()) {
            if (topStatus.id == databaseValue) {
                return topStatus;
            }
        }
        return TopStatus.CANCEL_ON_TOP;
    }

    @Override
    public Integer convertToDatabaseValue(TopStatus entityProperty) {
        return entityProperty == null ? null : entityProperty.id;
    }
}
