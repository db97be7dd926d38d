/*
 * Jackson-mapped result of an image upload: the stored file's name and its URL, both strings, with
 * unknown keys ignored.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 异常图片上传结果(excepFileUpload.do)。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExcepFileBean extends BaseBean implements Serializable {

    private String fileName;
    /**
     * Kept exactly as returned; this bean neither builds nor checks the address.
     */
    private String fileUrl;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
