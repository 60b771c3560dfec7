/*
 * Holds one row of a prescription list: sheet ids, patient details, prescription time, disease and
 * dosage. Plain getters and setters only, with no derived values.
 */
package com.bridavo.doctor.bean.recipe;

public class FastRecipeListInfoBean {
    /**
     * Boxed Long, so a missing id is null rather than 0.
     */
    private Long sheetId;
    /**
     * A string number kept apart from the numeric sheetId.
     */
    private String sheetNo;
    private String patientName;
    /**
     * Sex and age are display strings, not numeric codes.
     */
    private String patientSex;
    private String patientAge;
    /**
     * Stored as the string received; nothing here parses it.
     */
    private String presTime;
    private String diseasesName;
    private String dosageName;

    public Long getSheetId() {
        return sheetId;
    }

    public void setSheetId(Long sheetId) {
        this.sheetId = sheetId;
    }

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPresTime() {
        return presTime;
    }

    public void setPresTime(String presTime) {
        this.presTime = presTime;
    }

    public String getDiseasesName() {
        return diseasesName;
    }

    public void setDiseasesName(String diseasesName) {
        this.diseasesName = diseasesName;
    }

    public String getDosageName() {
        return dosageName;
    }

    public void setDosageName(String dosageName) {
        this.dosageName = dosageName;
    }
}
