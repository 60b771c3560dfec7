/*
 * Read-only holder of a medical-record message. Only getters exist, so the fields are filled from
 * outside without setters.
 */
package com.bridavo.doctor.bean.msg;

/** The payload of an "md_record" message: type 1 a medical record, 2 basic health information. */
public class MdRecordMsgInfo {
    /**
     * An int left at 0 when the payload omits it, which is neither of the two documented types.
     */
    private int type;
    private String patientName;
    private String patientSex;
    private String patientAge;
    private String orgName;
    private String askDetail;
    /**
     * An int rather than a boolean; it is 0 when absent.
     */
    private int hasRecipe;
    /**
     * Kept as the string received; nothing here parses it.
     */
    private String createTime;

    public int getType() {
        return type;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getAskDetail() {
        return askDetail;
    }

    public int getHasRecipe() {
        return hasRecipe;
    }

    public String getCreateTime() {
        return createTime;
    }
}
