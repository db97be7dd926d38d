/*
 * Plain Jackson-mapped holder of an index and a bill list, with unknown keys ignored.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * web app 打开渡柜详情时传来的参数(AndroidInterface.jumpToDuguiInfo)：
 * 运单列表和当前要显示的位置，原样交给 DuguiInfoActivity 的 "position" 和 "list"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DuguiGroupEntity implements Serializable {

    /**
     * Defaults to 0 when absent; nothing here checks it against the list size.
     */
    private int position;
    /**
     * Has no initial list, so it is null when the key is missing.
     */
    private ArrayList<PrintBillsEntity.DatasetBean> list;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<PrintBillsEntity.DatasetBean> getList() {
        return list;
    }

    public void setList(ArrayList<PrintBillsEntity.DatasetBean> list) {
        this.list = list;
    }
}
