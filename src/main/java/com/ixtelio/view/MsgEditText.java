package com.ixtelio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation box of a flow: text with "@name" mentions. getUserIdString gives the ids of the
 * mentions still in the text.
 */
public class MsgEditText extends EditText {

    /**
     * The business id chosen for the flow, and the one of the last person mentioned.
     */
    public String selBid;
    public String atBid;
    private String onlyone;
    private final List<String[]> ats = new ArrayList<>();

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnlyone(String onlyone) {
        this.onlyone = onlyone;
    }

    /**
     * Appends "@name " at the cursor and remembers the person.
     */
    public void addAtSpan(String at, String name, String personId, String bid) {
        String text = at + name + " ";
        int start = Math.max(getSelectionStart(), 0);
        getText().insert(start, text);
        ats.add(new String[]{at + name, personId});
        atBid = bid;
    }

    public String getUserIdString() {
        String text = getText().toString();
        List<String> ids = new ArrayList<>();
        for (String[] at : ats) {
            if (text.contains(at[0]) && !ids.contains(at[1])) {
                ids.add(at[1]);
            }
        }
        return TextUtils.join(",", ids);
    }
}
