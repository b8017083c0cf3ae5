package com.ixtelio.bean;

import java.util.List;

/**
 * The approvers of the user's last flow of one type, offered again on a new flow.
 */
public class HistoryFlowBean extends BaseResponse {
    private List<SHMan> SHList;

    public List<SHMan> getSHList() {
        return SHList;
    }
}
