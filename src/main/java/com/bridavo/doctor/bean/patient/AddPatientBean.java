package com.bridavo.doctor.bean.patient;

import java.util.List;

/** Reply of addPatientToDoctor: the stored patient, or the doctor's patients already holding that identity. */
public class AddPatientBean {
    private List<PatientInfoBean> hasPatients;
    private PatientInfoBean newPatient;

    public List<PatientInfoBean> getHasPatients() {
        return hasPatients;
    }

    public void setHasPatients(List<PatientInfoBean> hasPatients) {
        this.hasPatients = hasPatients;
    }

    public PatientInfoBean getNewPatient() {
        return newPatient;
    }

    public void setNewPatient(PatientInfoBean newPatient) {
        this.newPatient = newPatient;
    }
}
