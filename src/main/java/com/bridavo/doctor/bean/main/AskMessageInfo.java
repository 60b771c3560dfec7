package com.bridavo.doctor.bean.main;

/** A new consultation announced by push: the patient's name and the DiagnosisType code. */
public class AskMessageInfo {
    private String name;
    private String askType;

    public void setName(String name) {
        this.name = name;
    }

    public void setAskType(String askType) {
        this.askType = askType;
    }
}
