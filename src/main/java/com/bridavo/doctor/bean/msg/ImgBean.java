/*
 * Holds one image address, read and written through a getter and setter.
 */
package com.bridavo.doctor.bean.msg;

public class ImgBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
