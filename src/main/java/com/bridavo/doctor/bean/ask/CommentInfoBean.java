package com.bridavo.doctor.bean.ask;

/** The patient's comment on an order: a score of 1 to 5 stars and a text. */
public class CommentInfoBean {
    private String patientName;
    private int score;
    private String content;
    private String createTime;

    public String getPatientName() {
        return patientName;
    }

    public int getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
