// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout), which Maven Central does not serve:
// only what this app calls, written from the app's callers. Supplies the tags of a TagFlowLayout:
// one view per position 0..getCount()-1, made by getView(parent, position, getItem(position)).
// The list given to the constructor is kept (not copied), so changes to it show after
// notifyDataChanged().
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;
    Runnable onDataChanged;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public TagAdapter(T[] data) {
        this.data = Arrays.asList(data);
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the layout this adapter is set on. */
    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }
}
