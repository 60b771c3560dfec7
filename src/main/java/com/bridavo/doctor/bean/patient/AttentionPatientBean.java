/*
 * Holds one follower's id, name, sex, age and follow time, each boxed or a string, so any of them
 * may be null when missing.
 */
package com.bridavo.doctor.bean.patient;

/** A patient who follows the doctor. */
public class AttentionPatientBean {
    private Long patientId;
    private String patientName;
    /**
     * Sex is a numeric code here, not text like sexText in MyPatientBean.
     */
    private Integer patientSex;
    private Integer patientAge;
    /**
     * Kept as the string received, with no parsing.
     */
    private String followTime;

    public Long getPatientId() {
        return patientId;
    }

    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public Integer getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(Integer patientSex) {
        this.patientSex = patientSex;
    }

    public Integer getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(Integer patientAge) {
        this.patientAge = patientAge;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }
}
