package com.bridavo.doctor.bean.mine;

/** Reply of getImportQrCode: the image address of the doctor's patient-import QR code. */
public class ImportQRCodeBean {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
