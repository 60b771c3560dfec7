/*
 * Holds a banner's name, image URL and target path as three nullable strings, each with a getter
 * and setter.
 */
package com.bridavo.doctor.bean.main;

/** One home banner: its picture and the page a tap opens. */
public class BannerBean {
    private String bannerName;
    private String imgUrl;
    /**
     * Stored as given; nothing here checks its form.
     */
    private String path;

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
