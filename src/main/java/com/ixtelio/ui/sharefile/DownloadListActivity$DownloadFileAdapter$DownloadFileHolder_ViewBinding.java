/*
 * Fills the six TextView fields of a download-list row holder from its item view and clears them
 * on unbind. There is only a two-argument constructor taking the view to search, because a holder
 * has no window to fall back on. The holder's own constructor reaches it through
 * ButterKnife.bind(this, itemView).
 */
package com.ixtelio.ui.sharefile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class DownloadListActivity$DownloadFileAdapter$DownloadFileHolder_ViewBinding implements Unbinder {

    private DownloadListActivity.DownloadFileAdapter.DownloadFileHolder target;

    public DownloadListActivity$DownloadFileAdapter$DownloadFileHolder_ViewBinding(
            DownloadListActivity.DownloadFileAdapter.DownloadFileHolder target, View source) {
        this.target = target;

        // Every id must exist in the item layout; a missing or mistyped view makes ButterKnife
        // throw IllegalStateException naming the quoted field.
        target.tvName = Utils.findRequiredViewAsType(source,  R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDeleted = Utils.findRequiredViewAsType(source,  R.id.tv_deleted, "field 'tvDeleted'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source,  R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source,  R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source,  R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.tvOpen = Utils.findRequiredViewAsType(source,  R.id.tv_open, "field 'tvOpen'", TextView.class);
    }

    @Override
    public void unbind() {
        DownloadListActivity.DownloadFileAdapter.DownloadFileHolder target = this.target;
        // Clearing target first means a repeated unbind throws rather than nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvDeleted = null;
        target.tvTime = null;
        target.tvType = null;
        target.tvDelete = null;
        target.tvOpen = null;
    }
}
