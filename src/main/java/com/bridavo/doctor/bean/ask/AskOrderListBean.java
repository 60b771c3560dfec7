/*
 * Holds one consultation order as the server sends it: identifiers, patient details, times,
 * status, disease, the ask text and attached images. The class offers getters only.
 */
package com.bridavo.doctor.bean.ask;

import java.util.ArrayList;
import java.util.List;

/** A consultation order. askType is a DiagnosisType code; sheetStatus an OrderTypeConst value. */
public class AskOrderListBean {
    /**
     * Boxed, like patientId, so a missing id stays null rather than 0.
     */
    private Long orderId;
    private String orderNo;
    private Long patientId;
    private String userId;
    /**
     * Primitive, so it reads 0 until set.
     */
    private int sheetStatus;
    /**
     * Times are kept as the text received; nothing here parses them.
     */
    private String expireTime;
    private String createTime;
    private String askType;
    private String patientName;
    private String patientSex;
    private String patientAge;
    private int hasTag;
    private String diseaseName;
    private String askDetail;
    /**
     * Starts as an empty list, so a fresh instance returns an empty list rather than null.
     */
    private List<String> imageList = new ArrayList<>();

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Long getPatientId() {
        return patientId;
    }

    public String getUserId() {
        return userId;
    }

    public int getSheetStatus() {
        return sheetStatus;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAskType() {
        return askType;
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

    public int getHasTag() {
        return hasTag;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getAskDetail() {
        return askDetail;
    }

    public List<String> getImageList() {
        return imageList;
    }
}
