/*
 * Shows one picture under a caller-given title, loading the path after passing it through BC.host.
 * When canDelete is set, the right title button becomes "删除". Pressing it posts a DeletePicEvent
 * on the default EventBus and closes the screen.
 */
package com.ixtelio.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtelio.R;
import com.ixtelio.app.BC;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.event.DeletePicEvent;
import com.ixtelio.utils.Glider;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one picture under a title, optionally with a delete action (posts DeletePicEvent).
 */
public class PhotoShowActivity extends BaseActivity {

    public static void launch(Context context, String title, String path, boolean canDelete) {
        Intent starter = new Intent(context, PhotoShowActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("path", path);
        starter.putExtra("canDelete", canDelete);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(getIntent().getStringExtra("title"), R.layout.a_photo_show);
        // A null path extra is handed on to BC.host unchecked.
        Glider.loadInside(this, findViewById(R.id.iv_photo), BC.host(getIntent().getStringExtra("path")));
        if (getIntent().getBooleanExtra("canDelete", false)) {
            // The right title button is only shown and wired up when the caller allowed deletion.
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("删除");
            tvTitleRight.setOnClickListener(v -> {
                // The event has no arguments, so the subscriber must already know which picture
                // was on screen. It is posted before finish() so the subscriber gets it even as
                // this screen closes.
                EventBus.getDefault().post(new DeletePicEvent());
                finish();
            });
        }
    }
}
