/*
 * Single-method callback that hands a RecyclerView.ViewHolder to the implementer.
 */
package com.ixtelio.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface OnnDragFlagClickListener {
    void onRoomDragFlagClick(RecyclerView.ViewHolder holder);
}
