/*
 * Holds one row of the doctor's patient list, including nested tags and a selection flag. Most
 * fields use getters and setters, but three are public and are read directly.
 */
package com.bridavo.doctor.bean.patient;

import java.util.List;

/** A row of the doctor's patient list (listMyPatients). */
public class MyPatientBean {
    /**
     * Public with no accessors, unlike the private fields below; callers read and write them
     * directly.
     */
    public String createtime;
    public String userPhone;
    public String sourceName;
    /**
     * Primitive long, 0 when absent.
     */
    private long patientId;
    private String patientName;
    private String sexText;
    private String ageText;
    private String patientPhone;
    private String diseaseName;
    private String lastTime;
    /**
     * An int code; it is 0 when the reply omits it.
     */
    private int focusTag;
    /**
     * May be null when the reply has no tags; callers must check before iterating.
     */
    private List<TagsBean> tags;
    /**
     * Not among the listed reply fields; defaults to false and changes only through setSelect.
     */
    private boolean select;

    public long getPatientId() {
        return patientId;
    }

    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSexText() {
        return sexText;
    }

    public void setSexText(String sexText) {
        this.sexText = sexText;
    }

    public String getAgeText() {
        return ageText;
    }

    public void setAgeText(String ageText) {
        this.ageText = ageText;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getFocusTag() {
        return focusTag;
    }

    public void setFocusTag(int focusTag) {
        this.focusTag = focusTag;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * One tag of the patient, holding only its display name.
     */
    public static class TagsBean {
        private String tagName;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
