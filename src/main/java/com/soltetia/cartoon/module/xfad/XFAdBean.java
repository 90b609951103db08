/*
 * Serializable holder for an ad response: a batch count, a list of material entries, and the
 * info_cn and rc strings, each with a plain getter and setter. The fields are also public, so they
 * can be read or replaced without the accessors. getBatch_ma returns the stored list itself, so
 * changes to it change the bean.
 */
package com.soltetia.cartoon.module.xfad;

import java.io.Serializable;
import java.util.ArrayList;

import melsavex.com.yqadvertising_comm.MaterialBean;

/**
 * 讯飞广告数据解析
 */
public class XFAdBean implements Serializable {
    private static final long serialVersionUID = 5709819500094283217L;

    public int batch_cnt;
    public String info_cn;
    public String rc;

    public ArrayList<MaterialBean> batch_ma;


    public int getBatch_cnt() {
        return batch_cnt;
    }

    public ArrayList<MaterialBean> getBatch_ma() {
        return batch_ma;
    }

    public String getInfo_cn() {
        return info_cn;
    }

    public String getRc() {
        return rc;
    }

    public void setBatch_cnt(int batch_cnt) {
        this.batch_cnt = batch_cnt;
    }

    public void setBatch_ma(ArrayList<MaterialBean> batch_ma) {
        this.batch_ma = batch_ma;
    }

    public void setInfo_cn(String info_cn) {
        this.info_cn = info_cn;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }



}
