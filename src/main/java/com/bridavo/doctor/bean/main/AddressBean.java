package com.bridavo.doctor.bean.main;

/** One level of a region (province, city or area): its name and its code. */
public class AddressBean {
    private String name;
    private String code;

    public AddressBean() {
    }

    public AddressBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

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
}
