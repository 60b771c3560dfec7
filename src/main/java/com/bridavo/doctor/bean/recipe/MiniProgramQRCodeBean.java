package com.bridavo.doctor.bean.recipe;

/** The patient-payment mini-program code of a prescription. */
public class MiniProgramQRCodeBean {
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
