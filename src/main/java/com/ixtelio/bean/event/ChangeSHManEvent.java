/*
 * Pairs a list of SHMan objects with an int tyoe in one mutable holder. The constructor and the
 * setters store the given list reference without copying it, so later changes to that list show
 * through getShManList.
 */
package com.ixtelio.bean.event;

import com.ixtelio.bean.SHMan;

import java.util.List;

public class ChangeSHManEvent {

    List<SHMan> shManList;
    int tyoe;

    public ChangeSHManEvent(List<SHMan> shManList, int tyoe) {
        this.shManList = shManList;
        this.tyoe = tyoe;
    }

    public List<SHMan> getShManList() {
        return shManList;
    }

    public void setShManList(List<SHMan> shManList) {
        this.shManList = shManList;
    }

    public int getTyoe() {
        return tyoe;
    }

    public void setTyoe(int tyoe) {
        this.tyoe = tyoe;
    }
}
