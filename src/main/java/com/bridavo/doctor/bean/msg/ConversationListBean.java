package com.bridavo.doctor.bean.msg;

import com.tencent.qcloud.tim.uikit.modules.message.HistoryMessageBean;

/**
 * A row of the message list. groupType 1 is the system conversation, 3 a cloud room, anything else a
 * patient's consultation (status 1 while it is in process). msgTime is in seconds.
 */
public class ConversationListBean {
    private String groupId;
    private String orderNo;
    private int groupType;
    private String groupName;
    private String patientName;
    private String patientSex;
    private String patientAge;
    private String statusName;
    private int status;
    private Integer unRead;
    private Long msgTime;
    private HistoryMessageBean.MsgBody msgBody;

    public String getGroupId() {
        return groupId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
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

    public String getStatusName() {
        return statusName;
    }

    public int getStatus() {
        return status;
    }

    public Integer getUnRead() {
        return unRead;
    }

    public Long getMsgTime() {
        return msgTime;
    }

    public HistoryMessageBean.MsgBody getMsgBody() {
        return msgBody;
    }
}
