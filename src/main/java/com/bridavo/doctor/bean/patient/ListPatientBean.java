package com.bridavo.doctor.bean.patient;

import java.util.List;

/** One group of the full patient list (listAllPatients): its label and its patients. */
public class ListPatientBean {
    private String patientNameType;
    private List<PatientInfoBean> patientInfos;

    public String getPatientNameType() {
        return patientNameType;
    }

    public void setPatientNameType(String patientNameType) {
        this.patientNameType = patientNameType;
    }

    public List<PatientInfoBean> getPatientInfos() {
        return patientInfos;
    }

    public void setPatientInfos(List<PatientInfoBean> patientInfos) {
        this.patientInfos = patientInfos;
    }
}
