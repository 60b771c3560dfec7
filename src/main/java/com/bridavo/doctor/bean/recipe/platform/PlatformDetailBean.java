/*
 * Holds one platform recipe: id, name, dosage and three disease texts, creation time, price, a
 * secrecy flag, a top flag with its time, a DrugZYBean list and one UsageBean. It is plain mutable
 * data with no logic. Unlike CommonRecipeDetailBean, it keeps Object's identity equality, so two
 * instances with the same id are still unequal.
 */
package com.bridavo.doctor.bean.recipe.platform;

import com.bridavo.doctor.bean.recipe.DrugZYBean;
import com.bridavo.doctor.bean.recipe.UsageBean;

import java.util.List;

public class PlatformDetailBean {
    private String id;
    private String programName;
    private String dosageName;
    private String applicableDisease;
    private String indicationsDisease;
    private String adaptiveDisease;
    private String createdAt;
    /**
     * price is unparsed text; nothing here checks that it is numeric or derives it from the drugs.
     */
    private String price;
    private String isSecrecy;
    /**
     * isTopTime is a String and isTop a separate Integer, and setting one does not touch the
     * other, so a top time may be present while isTop is null or 0.
     */
    private String isTopTime;
    private Integer isTop;
    private List<DrugZYBean> drugs;
    private UsageBean usage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getDosageName() {
        return dosageName;
    }

    public void setDosageName(String dosageName) {
        this.dosageName = dosageName;
    }

    public String getApplicableDisease() {
        return applicableDisease;
    }

    public void setApplicableDisease(String applicableDisease) {
        this.applicableDisease = applicableDisease;
    }

    public String getIndicationsDisease() {
        return indicationsDisease;
    }

    public void setIndicationsDisease(String indicationsDisease) {
        this.indicationsDisease = indicationsDisease;
    }

    public String getAdaptiveDisease() {
        return adaptiveDisease;
    }

    public void setAdaptiveDisease(String adaptiveDisease) {
        this.adaptiveDisease = adaptiveDisease;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String isSecrecy() {
        return isSecrecy;
    }

    public void setIsSecrecy(String isSecrecy) {
        this.isSecrecy = isSecrecy;
    }


    /**
     * Returns the stored time text unchanged; the is prefix does not make it a boolean, and the
     * value is null until setIsTopTime runs.
     */
    public String isTopTime() {
        return isTopTime;
    }

    public void setIsTopTime(String isTopTime) {
        this.isTopTime = isTopTime;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public List<DrugZYBean> getDrugs() {
        return drugs;
    }

    public void setDrugs(List<DrugZYBean> drugs) {
        this.drugs = drugs;
    }

    public UsageBean getUsage() {
        return usage;
    }

    public void setUsage(UsageBean usage) {
        this.usage = usage;
    }
}
