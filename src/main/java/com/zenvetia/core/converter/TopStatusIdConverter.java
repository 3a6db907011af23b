package com.zenvetia.core.converter;

public class TopStatusIdConverter implements h.b.a.h.a_2<TopStatus, Integer> {
    @Override
    public TopStatus a(Integer databaseValue) {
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
    public Integer a(TopStatus entityProperty) {
        return entityProperty == null ? null : entityProperty.id;
    }
}
