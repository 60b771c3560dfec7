package com.bridavo.doctor.bean.recipe;

/** Reply of the endpoints that return it; fields join as their readers come into the app. */
public class PatientInfo {
    private String patientName;
    private String sexText;
    private int age;
    private String patientPhone;
    private String idCardNo;
    private String province;
    private String city;
    private String diseaseName;

    public String getPatientName() {
        return patientName;
    }

    public String getSexText() {
        return sexText;
    }

    public int getAge() {
        return age;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public static class PatientRemarkDTOBean {
    }
}
