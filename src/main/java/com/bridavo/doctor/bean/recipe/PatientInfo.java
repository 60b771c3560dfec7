/*
 * Holds one patient's detail: identity, contact details, region, diagnosis, flags, a nested remark
 * and a list of tags. The remark appears twice, as a top-level string and inside
 * patientRemarkAndImageDTO.remarkDTO, and nothing here keeps the two in step. Reaching the nested
 * remark takes two nullable hops, so callers check each level.
 */
package com.bridavo.doctor.bean.recipe;

import java.util.List;

/** A patient as the doctor sees it (getPatientDetail): identity, region, diagnosis, tags and remark. */
public class PatientInfo {
    /**
     * Primitive long, 0 when absent.
     */
    private long patientId;
    private String patientName;
    /**
     * Kept as the string received; this class does no format check.
     */
    private String idCardNo;
    private String patientPhone;
    private String sexText;
    /**
     * A string age stored separately from birthday; neither is derived from the other here.
     */
    private String age;
    private String birthday;
    /**
     * Province and city are separate strings; either may be null.
     */
    private String province;
    private String city;
    private String diseaseName;
    /**
     * Independent of the nested remarkDTO remark; setting one leaves the other unchanged.
     */
    private String remark;
    /**
     * Both tags are ints that default to 0 when the reply omits them.
     */
    private int focusTag;
    private int remarkTag;
    /**
     * Reading the nested remark means getPatientRemarkAndImageDTO() then getRemarkDTO(), and
     * either step can return null.
     */
    private PatientRemarkAndImageDTOBean patientRemarkAndImageDTO;
    /**
     * May be null when the patient has no tags, so callers must check before iterating.
     */
    private List<TagDtoSBean> tagDtoS;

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

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getSexText() {
        return sexText;
    }

    public void setSexText(String sexText) {
        this.sexText = sexText;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getFocusTag() {
        return focusTag;
    }

    public void setFocusTag(int focusTag) {
        this.focusTag = focusTag;
    }

    public int getRemarkTag() {
        return remarkTag;
    }

    public void setRemarkTag(int remarkTag) {
        this.remarkTag = remarkTag;
    }

    public PatientRemarkAndImageDTOBean getPatientRemarkAndImageDTO() {
        return patientRemarkAndImageDTO;
    }

    public void setPatientRemarkAndImageDTO(PatientRemarkAndImageDTOBean patientRemarkAndImageDTO) {
        this.patientRemarkAndImageDTO = patientRemarkAndImageDTO;
    }

    public List<TagDtoSBean> getTagDtoS() {
        return tagDtoS;
    }

    public void setTagDtoS(List<TagDtoSBean> tagDtoS) {
        this.tagDtoS = tagDtoS;
    }

    /** A tag of the patient. */
    public static class TagDtoSBean {
        /**
         * The tag's display name only.
         */
        private String tagName;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    /** The doctor's remark on the patient. */
    public static class PatientRemarkAndImageDTOBean {
        /**
         * Null when no remark has been written.
         */
        private PatientRemarkDTOBean remarkDTO;

        public PatientRemarkDTOBean getRemarkDTO() {
            return remarkDTO;
        }

        public void setRemarkDTO(PatientRemarkDTOBean remarkDTO) {
            this.remarkDTO = remarkDTO;
        }
    }

    /** Remark text and the day it was written for (getPatientRemark). */
    public static class PatientRemarkDTOBean {
        private String remark;
        /**
         * A string as received, not parsed into a date here.
         */
        private String remarkTime;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemarkTime() {
            return remarkTime;
        }

        public void setRemarkTime(String remarkTime) {
            this.remarkTime = remarkTime;
        }
    }
}
