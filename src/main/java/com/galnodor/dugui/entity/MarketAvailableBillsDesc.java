/*
 * Response bean holding two description strings, one for the tranz list and one for the export
 * list; Jackson fills them by property name and skips unknown keys.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 首页可接运单的描述文字(HTML)，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarketAvailableBillsDesc extends BaseBean implements Serializable {

    /**
     * Null when the response omits it; the two strings are independent, so one can be present
     * while the other is null.
     */
    private String tranzContaAvailableBillsDesc;
    private String exportContaAvailableBillsDesc;

    public String getTranzContaAvailableBillsDesc() {
        return tranzContaAvailableBillsDesc;
    }

    public void setTranzContaAvailableBillsDesc(String tranzContaAvailableBillsDesc) {
        this.tranzContaAvailableBillsDesc = tranzContaAvailableBillsDesc;
    }

    public String getExportContaAvailableBillsDesc() {
        return exportContaAvailableBillsDesc;
    }

    public void setExportContaAvailableBillsDesc(String exportContaAvailableBillsDesc) {
        this.exportContaAvailableBillsDesc = exportContaAvailableBillsDesc;
    }
}
