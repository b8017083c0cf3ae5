/*
 * Represents one entry with an id, a grid position given as row and column, approver details and
 * workflow step identifiers, and it can be sorted by row. getId falls back to stepDefineId when no
 * id is stored, while toString prints the raw fields.
 */
package com.ixtelio.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SHMan implements Serializable, Comparable<SHMan> {

    private String id;
    private int row;
    private int column;
    private String approverName;
    private String parentId;

    public String getApproverId() {
        return approverId;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

    private String approverId;
    private String approverBid;
    private String workflowDefineId;
    private String state;
    private String stepDefineId;

    public SHMan(String id) {
        this.id = id;
    }

    public SHMan(int row, int column) {
        this.row = row;
        this.column = column;
    }

    /**
     * No-argument constructor, which a reflection-based mapper such as Gson uses when one is
     * present.
     */
    public SHMan() {
    }

    /**
     * Returns stepDefineId when id is null or empty, so an entry built from data that has only a
     * step id still yields an identifier. toString prints the raw id field instead, so it can show
     * null while getId returns a value.
     */
    public String getId() {
        if (TextUtils.isEmpty(id)) {
            return stepDefineId;
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApproverBid() {
        return approverBid;
    }

    public void setApproverBid(String approverBid) {
        this.approverBid = approverBid;
    }

    public String getWorkflowDefineId() {
        return workflowDefineId;
    }

    public void setWorkflowDefineId(String workflowDefineId) {
        this.workflowDefineId = workflowDefineId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStepDefineId() {
        return stepDefineId;
    }

    public void setStepDefineId(String stepDefineId) {
        this.stepDefineId = stepDefineId;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }


    @Override
    public String toString() {
        return "SHMan{" +
                "id='" + id + '\'' +
                ", row=" + row +
                ", column=" + column +
                ", parentId='" + parentId + '\'' +
                ", approverName='" + approverName + '\'' +
                '}';
    }

    /**
     * Orders by row alone, ascending: row 2 against row 5 gives -3, so the row 2 entry sorts
     * first. Column is ignored, so entries on the same row compare as 0, and a stable sort such as
     * Collections.sort keeps their existing order.
     */
    @Override
    public int compareTo(SHMan o) {
        return this.row - o.getRow();
    }
}
