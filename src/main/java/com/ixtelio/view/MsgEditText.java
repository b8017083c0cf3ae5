package com.ixtelio.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixtelio.ui.common.SelectAllPersionActivity;
import com.ixtelio.utils.Lazy;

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
        watchAt();
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchAt();
    }

    /**
     * Typing "@" opens the person picker with type 2342; the screen inserts the people picked.
     */
    private void watchAt() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && getContext() instanceof Activity) {
                    if (Lazy.isType3(onlyone)) {
                        SelectAllPersionActivity.launch3Type((Activity) getContext(), 2342L, null, selBid, 200);
                    } else {
                        SelectAllPersionActivity.launch((Activity) getContext(), 2342L, null, 200);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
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
