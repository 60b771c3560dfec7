package com.bridavo.doctor.bean.main;

/** An option of SelectPopupWindow: shown name and its code. */
public class SelectBean {
    private final String name;
    private final String code;

    public SelectBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
