/*
 * Plain mutable holder of four text fields with one-line accessors. No validation or parsing
 * happens: presTime stays text as received, and each field is null until its setter runs. The four
 * names match fields of PrescriptionDetailBean.PresBase.
 */
package com.bridavo.doctor.bean.recipe;

/** Header of a prescription being written (getPrescriptionHeader). */
public class PreviewPresNoteBean {
    private String presTitle;
    private String presName;
    private String deptName;
    private String presTime;

    public String getPresTitle() { return presTitle; }
    public void setPresTitle(String presTitle) { this.presTitle = presTitle; }
    public String getPresName() { return presName; }
    public void setPresName(String presName) { this.presName = presName; }
    public String getDeptName() { return deptName; }
    public void setDeptName(String deptName) { this.deptName = deptName; }
    public String getPresTime() { return presTime; }
    public void setPresTime(String presTime) { this.presTime = presTime; }
}
