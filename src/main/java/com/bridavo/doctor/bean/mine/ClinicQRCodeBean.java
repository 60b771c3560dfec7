package com.bridavo.doctor.bean.mine;

/** The doctor's clinic QR code: the address of its image. */
public class ClinicQRCodeBean {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
