/*
 * Holds one saved common recipe: its id, top flag, name, dosage and disease texts, creation time,
 * a list of DrugZYBean entries and one UsageBean. Unlike the other beans here, it overrides
 * equality so that two instances count as the same recipe when their ids match. List.contains,
 * List.remove and hash-based collections go by that rule.
 */
package com.bridavo.doctor.bean.recipe.common;

import com.bridavo.doctor.bean.recipe.DrugZYBean;
import com.bridavo.doctor.bean.recipe.UsageBean;

import java.util.List;
import java.util.Objects;

public class CommonRecipeDetailBean {
    private String id;
    private Integer isTop;
    private String programName;
    private String dosageName;
    private String applicableDisease;
    private String indicationsDisease;
    private String createdAt;
    private String dosage;
    private List<DrugZYBean> drugs;
    private UsageBean usage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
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

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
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

    @Override
    public boolean equals(Object other) {
        // Only id is compared: beans with id "12" but different names or drugs are equal. Two
        // beans whose ids are both null are also equal, because Objects.equals(null, null) is
        // true, and subclasses pass the instanceof test too.
        return other instanceof CommonRecipeDetailBean && Objects.equals(id, ((CommonRecipeDetailBean) other).id);
    }

    @Override
    public int hashCode() {
        // Matching equals, the hash depends on id alone and is 0 for a null id. Changing id
        // through setId while the bean is in a HashSet or is a HashMap key leaves it under the old
        // hash, so lookups miss it.
        return Objects.hashCode(id);
    }
}
