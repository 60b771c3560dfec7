package com.bridavo.doctor;

/** Article kinds of the information list, as the server's infoType codes. */
public enum RealTimeType {
    ALL("0"),
    STUDY_PLEASE("1"),
    MEDICAL_RECORDS("2");

    private final String value;

    RealTimeType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
