package com.bridavo.doctor.bean.followup;

/** Reply of isNewFollowUp: whether a follow-up must be started, else the group of the running one. */
public class IsNewFollowUpBean {
    private boolean newFollowUp;
    private String groupId;

    public boolean isNewFollowUp() {
        return newFollowUp;
    }

    public void setNewFollowUp(boolean newFollowUp) {
        this.newFollowUp = newFollowUp;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
