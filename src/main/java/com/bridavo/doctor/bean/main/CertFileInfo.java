/*
 * Groups a doctor's certification title with four lists of file entries, and each entry holds only
 * a URL. The lists start unset, so each getter returns null until its setter is called. Code
 * reading the lists must allow for null.
 */
package com.bridavo.doctor.bean.main;

import java.util.List;

/** A doctor's certification record: title and the files of each kind. */
public class CertFileInfo {
    private String titleName;
    /**
     * All four lists share the same entry type, so code that shows one kind of file can show any
     * of them.
     */
    private List<CertFileBean> idFileList;
    private List<CertFileBean> titleFileList;
    private List<CertFileBean> pracFileList;
    private List<CertFileBean> certFileList;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public List<CertFileBean> getIdFileList() {
        return idFileList;
    }

    public void setIdFileList(List<CertFileBean> idFileList) {
        this.idFileList = idFileList;
    }

    public List<CertFileBean> getTitleFileList() {
        return titleFileList;
    }

    public void setTitleFileList(List<CertFileBean> titleFileList) {
        this.titleFileList = titleFileList;
    }

    public List<CertFileBean> getPracFileList() {
        return pracFileList;
    }

    public void setPracFileList(List<CertFileBean> pracFileList) {
        this.pracFileList = pracFileList;
    }

    public List<CertFileBean> getCertFileList() {
        return certFileList;
    }

    public void setCertFileList(List<CertFileBean> certFileList) {
        this.certFileList = certFileList;
    }

    /**
     * Static nested, so entries can be built without an outer CertFileInfo.
     */
    public static class CertFileBean {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
