/*
 * Three top states, each tied to the integer id that the converter stores.
 */
package com.zenvetia.core.converter;

public enum TopStatus {
    ON_TOP(2),
    CANCEL_ON_TOP(1),
    FIXED_ON_TOP(3);

    final int id;

    TopStatus(int id) {
        this.id = id;
    }
}
