/*
 * Command envelope pairing a cmd string with a typed payload, serialized to JSON through the
 * shared Gson instance. The constants are the command values defined for cmd. createCustomCmd
 * builds an envelope and toJsonString turns it into text for sending.
 */
package com.bridavo.doctor.bean.ask;

import app.common.GsonProvider;

public class CustomCmd<T> {
    //开具处方
    public static final String CMD_RECIPE = "open_recipel";
    public static final String CMD_FINISH_FOLLOW_UP = "finish_follow_up";//完成复诊随访
    public static final String CMD_DOCTOR_QRCODE = "doctor_qrcode"; //医生二维码
    public static final String CMD_COMMENT_CONTENT = "do_comment";//评价内容
    public static final String CMD_COMMENT_TIP = "comment_tip";//评价提醒
    public static final String CMD_ZHUI_WEN_TIPS = "zhui_wen_tip"; //追问提醒
    public static final String CMD_ZHUI_WEN = "zhui_wen";//追问
    public static final String CMD_PUSH_USE_DRUG = "push_use_drug";//推送用药
    public static final String CMD_DIAGNOSIS_CONTENT = "diagnosis_content";//诊断结果
    public static final String CMD_END_DIAGNOSIS = "end_diagnosis";//结束诊断

    public static final String CMD_START_DIAGNOSIS = "start_diagnosis";//开始诊断

    public static final String CMD_DOCTOR_PHONE_NO_CONFIRM = "confirm_doctor_phone_no";//确认医生手机号

    public static final String CMD_USER_PHONE_NO = "confirm_user_phone_no";//确认患者手机号

    public static final String CMD_RECEIVE_DIAGNOSIS = "receive_diagnosis";//接收诊断
    public static final String CMD_MD_RECORD = "md_record";//添加档案
    public static final String CMD_PUSH_ORDER_CODE = "push_order_code";//推送订单号


    /**
     * Any string is accepted here; the CMD_ constants are the values defined for it.
     */
    private String cmd;
    private T data;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Static factory so the generic type is inferred from data, e.g.
     * createCustomCmd(CMD_MD_RECORD, record) yields a CustomCmd typed as record's class.
     */
    public static <T> CustomCmd<T> createCustomCmd(String cmd, T data) {
        CustomCmd<T> customCmd = new CustomCmd<>();
        customCmd.setCmd(cmd);
        customCmd.setData(data);
        return customCmd;
    }

    public String toJsonString() {
        // Serializes the envelope itself, so data is nested inside it rather than sent alone.
        return GsonProvider.getGson().toJson(this);
    }
}
