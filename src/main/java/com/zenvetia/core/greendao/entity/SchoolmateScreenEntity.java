/*
 * Pairs one option string with a selected flag. The only constructor needs both values, and the
 * flag is then read and changed through isSeleceted and setSeleceted.
 */
package com.zenvetia.core.greendao.entity;

public class SchoolmateScreenEntity {

    private String options ;
    private boolean selected;

    public SchoolmateScreenEntity(boolean isSeleceted, String options) {
        this.selected = isSeleceted;
        this.options = options;
    }

    public String getOptions() {
        return options;
    }

    public boolean isSeleceted() {
        return selected;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setSeleceted(boolean seleceted) {
        this.selected = seleceted;
    }
}
