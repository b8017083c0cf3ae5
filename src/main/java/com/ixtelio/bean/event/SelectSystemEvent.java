/*
 * Bundles a long time with a list of PmBean entries nested under SystemListBean.DataBean. Both
 * values are set by the constructor and can be replaced through the setters. The list is stored by
 * reference, not copied, so the caller and any holder of this object share the same list.
 */
package com.ixtelio.bean.event;

import com.ixtelio.bean.SystemListBean;

import java.util.List;

public class SelectSystemEvent {

    private long   time;
    private List<SystemListBean.DataBean.PmBean> selectP;

    public SelectSystemEvent(long time, List<SystemListBean.DataBean.PmBean> selectP) {
        this.time = time;
        this.selectP = selectP;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<SystemListBean.DataBean.PmBean> getSelectP() {
        return selectP;
    }

    public void setSelectP(List<SystemListBean.DataBean.PmBean> selectP) {
        this.selectP = selectP;
    }
}
