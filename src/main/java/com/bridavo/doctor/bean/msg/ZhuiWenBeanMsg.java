/*
 * Read-only holder of a follow-up question's patient details, its text, its date and its image
 * addresses.
 */
package com.bridavo.doctor.bean.msg;

import java.util.ArrayList;
import java.util.List;

/** The payload of a "zhui_wen" (follow-up question) message. */
public class ZhuiWenBeanMsg {
    private String patientName;
    private String patientSex;
    private String patientAge;
    private String detail;
    private String askDate;
    /**
     * Starts as an empty list, so getImgList returns non-null unless parsing writes null over it.
     */
    private List<String> imgList = new ArrayList<>();

    public String getPatientName() {
        return patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getDetail() {
        return detail;
    }

    public String getAskDate() {
        return askDate;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
