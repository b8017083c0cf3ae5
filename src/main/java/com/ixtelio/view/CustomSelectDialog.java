/*
 * A list dialog for items that supply their own label through show(). setData turns the items into
 * labels in the same order, so a tapped row's position indexes straight into the item list. A tap
 * closes the dialog and passes that item to the listener.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtelio.R;
import com.ixtelio.interfaces.OnnSelectListener;
import com.ixtelio.interfaces.OnnShowListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pick one item of a list: each row shows the item's show() text.
 */
public class CustomSelectDialog<T extends OnnShowListener> extends Dialog {
    private final ListView listView;
    private final OnnSelectListener<T> listener;
    /**
     * The list stays empty until setData is called, so the three-argument constructor shows no
     * rows.
     */
    private List<T> data = new ArrayList<>();

    public CustomSelectDialog(Context context, String title, OnnSelectListener<T> listener) {
        super(context);
        this.listener = listener;
        setContentView(R.layout.v_dialog_select);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        listView = findViewById(R.id.list_dialog);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes before the listener receives the item.
            dismiss();
            this.listener.selected(data.get(position));
        });
    }

    /**
     * @param cancelOutside whether a touch outside closes it
     */
    public CustomSelectDialog(Context context, boolean cancelOutside, String title, List<T> data, OnnSelectListener<T> listener) {
        this(context, title, listener);
        setCanceledOnTouchOutside(cancelOutside);
        setData(data);
    }

    public void setData(List<T> data) {
        // The list is kept by reference, so changing it later without calling setData again puts
        // rows and items out of step. A null list throws in the loop below.
        this.data = data;
        List<String> names = new ArrayList<>();
        for (T t : data) {
            names.add(t.show());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_dialog_select, names));
    }
}
