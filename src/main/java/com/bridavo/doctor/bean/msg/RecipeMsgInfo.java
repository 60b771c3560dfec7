package com.bridavo.doctor.bean.msg;

/** The payload of an "open_recipel" message. */
public class RecipeMsgInfo {
    private String diseasesName;
    private String sheetId;

    public String getDiseasesName() {
        return diseasesName;
    }

    public String getSheetId() {
        return sheetId;
    }
}
