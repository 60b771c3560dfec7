/*
 * Holds the detail of one prescription as plain mutable data: a header of prescription-level
 * fields, a list of drug lines, the patient, the check and signature fields, and four price or
 * processing values. Values are kept as text or boxed numbers, and there is no parsing, validation
 * or computed member, so every field is null until a setter or a deserializer fills it. The four
 * nested static classes are annotated so that Jackson skips JSON keys they do not declare. The
 * outer class has no such annotation, so keys it does not know follow the mapper's own
 * configuration. Nothing links the nested parts to each other, and callers build and read each
 * part separately.
 */
package com.bridavo.doctor.bean.recipe;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * When Jackson binds this class it finds properties through these public get and set pairs, so
 * each accessor name fixes the JSON key: setPresBase binds presBase and setDrugList binds
 * drugList, and renaming either method renames the key.
 */
public class PrescriptionDetailBean {
    /**
     * presBase, prescPatient and presCheck are separate objects, and any of them may be null on
     * its own, so reading a nested field needs a null check on its holder first.
     */
    private PresBase presBase;
    /**
     * getDrugList hands back this same list object, so a caller that adds or removes drugs through
     * it changes the bean; the field is null rather than empty until set, so check for null before
     * iterating.
     */
    private List<Drug> drugList;
    private PrescPatient prescPatient;
    private PresCheck presCheck;
    /**
     * The price fields hold text exactly as received, and nothing here parses or totals them;
     * prescriptionPrice is not derived from productPrice or programmePrice, so a caller doing
     * arithmetic must convert each value and handle null or non-numeric text.
     */
    private String prescriptionPrice;
    private String productPrice;
    private String processing;
    private String programmePrice;

    public PresBase getPresBase() {
        return presBase;
    }

    public void setPresBase(PresBase presBase) {
        this.presBase = presBase;
    }

    public List<Drug> getDrugList() {
        return drugList;
    }

    public void setDrugList(List<Drug> drugList) {
        this.drugList = drugList;
    }

    public PrescPatient getPrescPatient() {
        return prescPatient;
    }

    public void setPrescPatient(PrescPatient prescPatient) {
        this.prescPatient = prescPatient;
    }

    public PresCheck getPresCheck() {
        return presCheck;
    }

    public void setPresCheck(PresCheck presCheck) {
        this.presCheck = presCheck;
    }

    public String getPrescriptionPrice() {
        return prescriptionPrice;
    }

    public void setPrescriptionPrice(String prescriptionPrice) {
        this.prescriptionPrice = prescriptionPrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProcessing() {
        return processing;
    }

    public void setProcessing(String processing) {
        this.processing = processing;
    }

    public String getProgrammePrice() {
        return programmePrice;
    }

    public void setProgrammePrice(String programmePrice) {
        this.programmePrice = programmePrice;
    }

    /**
     * ignoreUnknown makes Jackson skip input keys this class does not declare instead of failing
     * on them; the other side of this is that a key spelled differently from the accessor, such as
     * presname for presName, is dropped and its field stays null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PresBase {
        private String presTitle;
        private String presName;
        private String docType;
        private String presSeal;
        /**
         * expireTime and presTime are unparsed text, so comparing them as strings gives a correct
         * order only when both use one fixed-width format.
         */
        private String expireTime;
        private String sheetNo;
        private String deptName;
        private String presTime;
        private String diseasesName;
        /**
         * dosageForm and dosageFormName are stored independently; neither is looked up from the
         * other, so setting one leaves the other unchanged.
         */
        private String dosageForm;
        private String dosageFormName;
        private String comments;
        /**
         * number through medicationTime have the same six names as UsageBean, but number is a
         * String here and a Long there; copying it across needs Long parsing that can throw
         * NumberFormatException on non-numeric text, while the other five strings copy directly.
         */
        private String number;
        private String medicineUsage;
        /**
         * medicineFreq and dosage also appear on every Drug; the prescription-level and per-drug
         * values are kept apart, and nothing here keeps them consistent.
         */
        private String medicineFreq;
        private String dosage;
        private String contraindications;
        private String medicationTime;
        private String processName;
        private String processSpecification;
        /**
         * isSecrecy and the three status fields are boxed Integers, so a missing value stays null
         * instead of becoming 0; unboxing one of them, as in getPayStatus() == 1, throws
         * NullPointerException when it is null.
         */
        private Integer isSecrecy;
        private String programmeType;
        private String programmeId;
        /**
         * sheetStatus, auditStatus and payStatus are set independently; no combination or order
         * among them is checked here.
         */
        private Integer sheetStatus;
        private Integer auditStatus;
        private Integer payStatus;

        public String getPresTitle() {
            return presTitle;
        }

        public void setPresTitle(String presTitle) {
            this.presTitle = presTitle;
        }

        public String getPresName() {
            return presName;
        }

        public void setPresName(String presName) {
            this.presName = presName;
        }

        public String getDocType() {
            return docType;
        }

        public void setDocType(String docType) {
            this.docType = docType;
        }

        public String getPresSeal() {
            return presSeal;
        }

        public void setPresSeal(String presSeal) {
            this.presSeal = presSeal;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getSheetNo() {
            return sheetNo;
        }

        public void setSheetNo(String sheetNo) {
            this.sheetNo = sheetNo;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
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

        public String getDosageForm() {
            return dosageForm;
        }

        public void setDosageForm(String dosageForm) {
            this.dosageForm = dosageForm;
        }

        public String getDosageFormName() {
            return dosageFormName;
        }

        public void setDosageFormName(String dosageFormName) {
            this.dosageFormName = dosageFormName;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMedicineUsage() {
            return medicineUsage;
        }

        public void setMedicineUsage(String medicineUsage) {
            this.medicineUsage = medicineUsage;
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

        public String getContraindications() {
            return contraindications;
        }

        public void setContraindications(String contraindications) {
            this.contraindications = contraindications;
        }

        public String getMedicationTime() {
            return medicationTime;
        }

        public void setMedicationTime(String medicationTime) {
            this.medicationTime = medicationTime;
        }

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public String getProcessSpecification() {
            return processSpecification;
        }

        public void setProcessSpecification(String processSpecification) {
            this.processSpecification = processSpecification;
        }

        public Integer getIsSecrecy() {
            return isSecrecy;
        }

        public void setIsSecrecy(Integer isSecrecy) {
            this.isSecrecy = isSecrecy;
        }

        public String getProgrammeType() {
            return programmeType;
        }

        public void setProgrammeType(String programmeType) {
            this.programmeType = programmeType;
        }

        public String getProgrammeId() {
            return programmeId;
        }

        public void setProgrammeId(String programmeId) {
            this.programmeId = programmeId;
        }

        public Integer getSheetStatus() {
            return sheetStatus;
        }

        public void setSheetStatus(Integer sheetStatus) {
            this.sheetStatus = sheetStatus;
        }

        public Integer getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(Integer auditStatus) {
            this.auditStatus = auditStatus;
        }

        public Integer getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(Integer payStatus) {
            this.payStatus = payStatus;
        }
    }

    /**
     * Patient age and sex are text like the other fields, so an age must be parsed before it is
     * used as a number.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PrescPatient {
        private String patientName;
        private String patientSex;
        private String patientAge;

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
    }

    /**
     * reason and the three signature fields are plain strings stored as given; this class neither
     * validates nor decodes them, and each may be null on its own.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PresCheck {
        private String reason;
        private String doctorSign;
        private String reviewDoctorSign;
        private String trialDoctorSign;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getDoctorSign() {
            return doctorSign;
        }

        public void setDoctorSign(String doctorSign) {
            this.doctorSign = doctorSign;
        }

        public String getReviewDoctorSign() {
            return reviewDoctorSign;
        }

        public void setReviewDoctorSign(String reviewDoctorSign) {
            this.reviewDoctorSign = reviewDoctorSign;
        }

        public String getTrialDoctorSign() {
            return trialDoctorSign;
        }

        public void setTrialDoctorSign(String trialDoctorSign) {
            this.trialDoctorSign = trialDoctorSign;
        }
    }

    /**
     * One element of drugList. Its doctorSign is separate from PresCheck.doctorSign, and its
     * medicineFreq and dosage shadow the PresBase fields of the same names. Its fields differ from
     * HistoryRecipeBean.Drug, which uses name instead of apprDrugName and has no doctorSign.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Drug {
        private String apprDrugName;
        private String standardDesc;
        /**
         * quantity and totalCharge are both text, and totalCharge is not computed from quantity
         * here, so the two can disagree, and a caller that needs numbers must parse each.
         */
        private String quantity;
        private String unit;
        private String drugDelivery;
        private String drugUsage;
        private String medicineFreq;
        private String dosage;
        private String useTheUnit;
        private String totalCharge;
        private String doctorSign;

        public String getApprDrugName() {
            return apprDrugName;
        }

        public void setApprDrugName(String apprDrugName) {
            this.apprDrugName = apprDrugName;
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

        public String getDoctorSign() {
            return doctorSign;
        }

        public void setDoctorSign(String doctorSign) {
            this.doctorSign = doctorSign;
        }
    }
}
