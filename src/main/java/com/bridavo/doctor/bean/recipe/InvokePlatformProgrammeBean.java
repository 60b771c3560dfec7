/*
 * Holds the reply when a platform programme is invoked: a scene string, a force flag, and one of
 * three outcomes. The outcomes are a stock tip, incompatible or excess drug lists, or a successful
 * programme with drugs, usage and price. Each outcome is a nullable nested object, so callers
 * check which ones are present. The nested classes tell Jackson to skip unknown fields; the outer
 * class does not.
 */
package com.bridavo.doctor.bean.recipe;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Has no ignoreUnknown annotation, so with Jackson's default settings an unexpected top-level
 * field makes parsing fail. The nested classes tolerate such fields.
 */
public class InvokePlatformProgrammeBean {
    /**
     * A plain string; this class defines no fixed set of values for it.
     */
    private String currentScene;
    /**
     * Boxed Integer, null when absent; unboxing it then throws.
     */
    private Integer forceToPlatform;
    private UnderStock underStock;
    private IncompatibleAndExcess incompatibleAndExcess;
    /**
     * Null unless the reply carries a successful programme.
     */
    private Success success;

    public String getCurrentScene() {
        return currentScene;
    }

    public void setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
    }

    public Integer getForceToPlatform() {
        return forceToPlatform;
    }

    public void setForceToPlatform(Integer forceToPlatform) {
        this.forceToPlatform = forceToPlatform;
    }

    public UnderStock getUnderStock() {
        return underStock;
    }

    public void setUnderStock(UnderStock underStock) {
        this.underStock = underStock;
    }

    public IncompatibleAndExcess getIncompatibleAndExcess() {
        return incompatibleAndExcess;
    }

    public void setIncompatibleAndExcess(IncompatibleAndExcess incompatibleAndExcess) {
        this.incompatibleAndExcess = incompatibleAndExcess;
    }

    public Success getSuccess() {
        return success;
    }

    public void setSuccess(Success success) {
        this.success = success;
    }

    /**
     * ignoreUnknown makes Jackson skip reply fields this class lacks instead of failing on them.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UnderStock {
        private String tip;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }

    /**
     * Holds two DrugZYBean lists, either of which may be null; same unknown-field tolerance as
     * UnderStock.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class IncompatibleAndExcess {
        private List<DrugZYBean> incompatible;
        private List<DrugZYBean> excess;

        public List<DrugZYBean> getIncompatible() {
            return incompatible;
        }

        public void setIncompatible(List<DrugZYBean> incompatible) {
            this.incompatible = incompatible;
        }

        public List<DrugZYBean> getExcess() {
            return excess;
        }

        public void setExcess(List<DrugZYBean> excess) {
            this.excess = excess;
        }
    }

    /**
     * Holds the successful programme. It has the five fields of InvokerProgrammeBean plus
     * maxNumber, programmePrice and processMethod, but it is a separate type with no conversion
     * defined here.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Success {
        private List<DrugZYBean> drugList;
        private UsageBean usage;
        /**
         * Boxed Long, so callers must null-check before unboxing.
         */
        private Long maxNumber;
        private String dosageForm;
        private String programmeId;
        private String programmeType;
        /**
         * A string, unlike the int costs in PushProject, so callers must parse it before doing
         * arithmetic.
         */
        private String programmePrice;
        /**
         * May be null when the reply lists no process methods.
         */
        private List<ProcessMethodBean> processMethod;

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

        public Long getMaxNumber() {
            return maxNumber;
        }

        public void setMaxNumber(Long maxNumber) {
            this.maxNumber = maxNumber;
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

        public String getProgrammePrice() {
            return programmePrice;
        }

        public void setProgrammePrice(String programmePrice) {
            this.programmePrice = programmePrice;
        }

        public List<ProcessMethodBean> getProcessMethod() {
            return processMethod;
        }

        public void setProcessMethod(List<ProcessMethodBean> processMethod) {
            this.processMethod = processMethod;
        }
    }
}
