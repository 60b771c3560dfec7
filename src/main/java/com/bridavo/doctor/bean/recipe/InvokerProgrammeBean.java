/*
 * Holds a programme to invoke: its drug list, usage, dosage form, id and type. Its fields match
 * part of InvokePlatformProgrammeBean.Success, but no conversion between the two is defined here,
 * so values move across field by field.
 */
package com.bridavo.doctor.bean.recipe;

import java.util.List;

public class InvokerProgrammeBean {
    /**
     * Null until set; nothing here supplies an empty list.
     */
    private List<DrugZYBean> drugList;
    private UsageBean usage;
    private String dosageForm;
    /**
     * The id and type are strings, kept as given.
     */
    private String programmeId;
    private String programmeType;

    public List<DrugZYBean> getDrugList() {
        return drugList;
    }

    public void setDrugList(List<DrugZYBean> drugList) {
        this.drugList = drugList;
    }

    public UsageBean getUsage() {
        return usage;
    }

    public void setUsage(UsageBean usage) {
        this.usage = usage;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getProgrammeId() {
        return programmeId;
    }

    public void setProgrammeId(String programmeId) {
        this.programmeId = programmeId;
    }

    public String getProgrammeType() {
        return programmeType;
    }

    public void setProgrammeType(String programmeType) {
        this.programmeType = programmeType;
    }
}
