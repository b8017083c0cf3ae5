/*
 * Bundles a long type with a list of PerListBean entries nested under
 * NewPersionBean.PersonListBean. Both values are set by the constructor and can be replaced later
 * through the setters. The list reference is stored as given, not copied, so changes the caller
 * makes to that list are seen through getSelectP.
 */
package com.ixtelio.bean.event;

import com.ixtelio.bean.NewPersionBean;

import java.util.List;

public class SelectPersionEvent {

    private long   type;
    private List<NewPersionBean.PersonListBean.PerListBean> selectP;

    public SelectPersionEvent(long type, List<NewPersionBean.PersonListBean.PerListBean> selectP) {
        this.type = type;
        this.selectP = selectP;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public List<NewPersionBean.PersonListBean.PerListBean> getSelectP() {
        return selectP;
    }

    public void setSelectP(List<NewPersionBean.PersonListBean.PerListBean> selectP) {
        this.selectP = selectP;
    }
}
