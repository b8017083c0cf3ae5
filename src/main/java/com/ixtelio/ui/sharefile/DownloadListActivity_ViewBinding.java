/*
 * Binds the activity's recycler and refresh views from its window and clears them on unbind. The
 * one-argument form searches the decor view, so it must run after the content is set, and unbind
 * may be called once.
 */
package com.ixtelio.ui.sharefile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DownloadListActivity_ViewBinding implements Unbinder {

    private DownloadListActivity target;

    public DownloadListActivity_ViewBinding(DownloadListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DownloadListActivity_ViewBinding(DownloadListActivity target, View source) {
        this.target = target;

        // Both ids must be in the layout with matching types, or ButterKnife throws
        // IllegalStateException naming the quoted field.
        target.recyclerCommon = Utils.findRequiredViewAsType(source,  R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
        target.refreshCommon = Utils.findRequiredViewAsType(source,  R.id.refresh_common, "field 'refreshCommon'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DownloadListActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerCommon = null;
        target.refreshCommon = null;
    }
}
