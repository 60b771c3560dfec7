/*
 * Holds one article's title, web page URL, cover image URL, author level and author nickname, plus
 * a read time. Each field has its own getter and setter.
 */
package com.bridavo.doctor.bean.information;

/** One article of the information list. */
public class InformationListBean {
    private String infoName;
    /**
     * Stored as a plain string; nothing here checks that it is a well-formed URL.
     */
    private String h5Url;
    private String coverPicUrl;
    private String authorLevel;
    private String authorNickname;
    /**
     * Primitive, so it is 0 rather than null when unset.
     */
    private int readTime;

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getAuthorLevel() {
        return authorLevel;
    }

    public void setAuthorLevel(String authorLevel) {
        this.authorLevel = authorLevel;
    }

    public String getAuthorNickname() {
        return authorNickname;
    }

    public void setAuthorNickname(String authorNickname) {
        this.authorNickname = authorNickname;
    }

    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }
}
