/*
 * Holds one remark type: its name, code and a selected flag.
 */
package com.bridavo.doctor.bean.patient;

import java.io.Serializable;

/** A remark type offered by SelectRemarkTypeActivity and handed back in its result. */
public class SelectRemarkBean implements Serializable {
    /**
     * Serializable lets the whole object, including the flag, be put into an Intent extra or
     * Bundle.
     */
    private String name;
    private String code;
    /**
     * Defaults to false; only setSelected changes it.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
