package com.bridavo.doctor.bean.mine;

/** The organisation's promotion card: its photo and the address of its QR code image. */
public class OrzSelectBean {
    private String orgPhoto;
    private String qrCode;

    public String getOrgPhoto() {
        return orgPhoto;
    }

    public void setOrgPhoto(String orgPhoto) {
        this.orgPhoto = orgPhoto;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
