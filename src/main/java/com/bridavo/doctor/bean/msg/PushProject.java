/*
 * Read-only holder of a pushed test project with three separate cost parts. No total is stored:
 * summing them, for example 100 + 200 + 300, gives 600.
 */
package com.bridavo.doctor.bean.msg;

/** The payload of a "push_order_code" message. Costs are in fen, pushTime in milliseconds. */
public class PushProject {
    private String projectName;
    private int testCost;
    private int sampleCost;
    private int appraisalCost;
    private String projectDesc;
    private String doctorName;
    private String doctorTitle;
    /**
     * A long because millisecond epoch values do not fit in an int.
     */
    private long pushTime;
    private String headImg;

    public String getProjectName() {
        return projectName;
    }

    public int getTestCost() {
        return testCost;
    }

    public int getSampleCost() {
        return sampleCost;
    }

    public int getAppraisalCost() {
        return appraisalCost;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public long getPushTime() {
        return pushTime;
    }

    public String getHeadImg() {
        return headImg;
    }
}
