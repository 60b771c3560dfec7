package com.bridavo.doctor.bean.patient;

/** A row of the patient's diagnosis records; the screen fills its list with empty ones. */
public class DiagnosisRecordBean {
}
