/*
 * Holds a prescription check result: a scene string, limits, a stock tip, lists of incompatible
 * and excess drugs, and process methods. Every field is boxed or a reference, so each one stays
 * null when the reply leaves it out.
 */
package com.bridavo.doctor.bean.recipe;

import java.util.List;

/** Reply of checkForZY / checkForCY: the scene found and what it needs. */
public class CheckForZYBean {
    /**
     * Boxed Long, so callers must null-check before unboxing.
     */
    private Long maxNumber;
    private String currentScene;
    /**
     * Boxed Integer; unboxing a missing value throws NullPointerException.
     */
    private Integer forceToPlatform;
    /**
     * Null unless the reply carries a stock tip.
     */
    private UnderStock underStock;
    private IncompatibleAndExcess incompatibleAndExcess;
    private List<ProcessMethodBean> processMethod;

    public Long getMaxNumber() { return maxNumber; }
    public void setMaxNumber(Long maxNumber) { this.maxNumber = maxNumber; }
    public String getCurrentScene() { return currentScene; }
    public void setCurrentScene(String currentScene) { this.currentScene = currentScene; }
    public Integer getForceToPlatform() { return forceToPlatform; }
    public void setForceToPlatform(Integer forceToPlatform) { this.forceToPlatform = forceToPlatform; }
    public UnderStock getUnderStock() { return underStock; }
    public void setUnderStock(UnderStock underStock) { this.underStock = underStock; }
    public IncompatibleAndExcess getIncompatibleAndExcess() { return incompatibleAndExcess; }
    public void setIncompatibleAndExcess(IncompatibleAndExcess v) { this.incompatibleAndExcess = v; }
    public List<ProcessMethodBean> getProcessMethod() { return processMethod; }
    public void setProcessMethod(List<ProcessMethodBean> processMethod) { this.processMethod = processMethod; }

    /**
     * Wraps a single tip string.
     */
    public static class UnderStock {
        private String tip;

        public String getTip() { return tip; }
        public void setTip(String tip) { this.tip = tip; }
    }

    /**
     * Two separate DrugZYBean lists, either of which may be null. Unlike the same-named classes in
     * InvokePlatformProgrammeBean, these carry no ignoreUnknown annotation, and the two sets are
     * distinct types that cannot be assigned to each other.
     */
    public static class IncompatibleAndExcess {
        private List<DrugZYBean> incompatible;
        private List<DrugZYBean> excess;

        public List<DrugZYBean> getIncompatible() { return incompatible; }
        public void setIncompatible(List<DrugZYBean> incompatible) { this.incompatible = incompatible; }
        public List<DrugZYBean> getExcess() { return excess; }
        public void setExcess(List<DrugZYBean> excess) { this.excess = excess; }
    }
}
