package com.bridavo.doctor.bean.main;

/** Hospital grades by the organizationLevel code the server sends. */
public enum HospitalType {
    GRADE_3A("1", "三甲"),
    GRADE_3B("2", "三乙"),
    GRADE_2A("3", "二甲"),
    GRADE_2B("4", "二乙"),
    GRADE_1("5", "一级");

    private final String code;
    private final String label;

    HospitalType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /** The grade's name, or "" for a null or unknown code. */
    public static String getName(String code) {
        for (HospitalType type : values()) {
            if (type.code.equals(code)) {
                return type.label;
            }
        }
        return "";
    }
}
