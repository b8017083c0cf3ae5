/*
 * Shows a dialog that fills its title with a fixed prefix plus the given version and its body with
 * the given description. It closes when the close text is tapped.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;

/**
 * Tells of a newer version of the app and what it brings.
 */
public class VersionDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_close)
    TextView tvClose;

    public VersionDialog(Context context, String version, String description) {
        super(context);
        setContentView(R.layout.v_dialog_version);
        // Butter Knife looks the bound ids up in the dialog's content, so it must run after
        // setContentView; run before it, the three fields would stay null and the setText calls
        // below would fail.
        ButterKnife.bind(this);
        tvTitle.setText("发现新版本 V" + version);
        tvDes.setText(description);
        tvClose.setOnClickListener(v -> dismiss());
    }
}
