/*
 * Holds one past prescription for a history list: patient name, sex, age and id, the sheet id and
 * number, the time, disease and dosage texts, a type name, a secrecy flag and the drug lines. It
 * is plain mutable data with no logic, and strings stay as received. The nested Drug class skips
 * unknown input keys, while the outer class carries no such annotation. That Drug is its own type,
 * distinct from PrescriptionDetailBean.Drug, so moving data between the two means copying field by
 * field.
 */
package com.bridavo.doctor.bean.recipe.history;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public class HistoryRecipeBean {
    private String patientName;
    private String patientSex;
    private String patientAge;
    private String patientId;
    /**
     * sheetId is a boxed Long and sheetNo a separate string, and neither is derived from the
     * other; sheetId is null, not 0, when absent, so unboxing it to long needs a null check.
     */
    private Long sheetId;
    private String sheetNo;
    private String presTime;
    private String diseasesName;
    private String dosageName;
    private String dosageForm;
    private String presTypeName;
    /**
     * isSecrecy is text here and in PlatformDetailBean, but an Integer in
     * PrescriptionDetailBean.PresBase, so code that handles several of these beans must convert
     * between the two forms.
     */
    private String isSecrecy;
    private List<Drug> drugs;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public Long getSheetId() {
        return sheetId;
    }

    public void setSheetId(Long sheetId) {
        this.sheetId = sheetId;
    }

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    public String getPresTime() {
        return presTime;
    }

    public void setPresTime(String presTime) {
        this.presTime = presTime;
    }

    public String getDiseasesName() {
        return diseasesName;
    }

    public void setDiseasesName(String diseasesName) {
        this.diseasesName = diseasesName;
    }

    public String getDosageName() {
        return dosageName;
    }

    public void setDosageName(String dosageName) {
        this.dosageName = dosageName;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getPresTypeName() {
        return presTypeName;
    }

    public void setPresTypeName(String presTypeName) {
        this.presTypeName = presTypeName;
    }


    /**
     * Despite the is prefix, this returns the stored String unchanged rather than a boolean, so it
     * cannot be used directly as a condition; test it with equals and allow for null.
     */
    public String isSecrecy() {
        return isSecrecy;
    }

    public void setIsSecrecy(String isSecrecy) {
        this.isSecrecy = isSecrecy;
    }

    public List<Drug> getDrugs() {
        return drugs;
    }

    public void setDrugs(List<Drug> drugs) {
        this.drugs = drugs;
    }

    /**
     * ignoreUnknown lets Jackson skip input keys this class does not declare. A drug line keyed
     * apprDrugName, as PrescriptionDetailBean.Drug expects, would be skipped here and leave name
     * null, because this class binds name.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Drug {
        private String name;
        private String standardDesc;
        /**
         * quantity, dosage and totalCharge are text, and no total is computed from quantity here,
         * so a caller that needs a number must convert the value and handle null.
         */
        private String quantity;
        private String unit;
        private String drugDelivery;
        private String drugUsage;
        private String medicineFreq;
        private String dosage;
        private String useTheUnit;
        private String totalCharge;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStandardDesc() {
            return standardDesc;
        }

        public void setStandardDesc(String standardDesc) {
            this.standardDesc = standardDesc;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDrugDelivery() {
            return drugDelivery;
        }

        public void setDrugDelivery(String drugDelivery) {
            this.drugDelivery = drugDelivery;
        }

        public String getDrugUsage() {
            return drugUsage;
        }

        public void setDrugUsage(String drugUsage) {
            this.drugUsage = drugUsage;
        }

        public String getMedicineFreq() {
            return medicineFreq;
        }

        public void setMedicineFreq(String medicineFreq) {
            this.medicineFreq = medicineFreq;
        }

        public String getDosage() {
            return dosage;
        }

        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        public String getUseTheUnit() {
            return useTheUnit;
        }

        public void setUseTheUnit(String useTheUnit) {
            this.useTheUnit = useTheUnit;
        }

        public String getTotalCharge() {
            return totalCharge;
        }

        public void setTotalCharge(String totalCharge) {
            this.totalCharge = totalCharge;
        }
    }
}
