package com.bridavo.doctor.bean.main;

/** A new-ask push: the patient's name and the kind of ask. */
public class AskMessageInfo {
    private String name;
    private String askType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAskType() {
        return askType;
    }

    public void setAskType(String askType) {
        this.askType = askType;
    }
}
