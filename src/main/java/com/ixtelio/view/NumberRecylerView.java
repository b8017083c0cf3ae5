/*
 * Lists min through max in a vertical RecyclerView. initNumbers stores the range and the listener
 * and installs an adapter with one centred row per number. It then calls setSelected, which marks
 * the start value and scrolls to it. A tap on a row calls setSelected, which redraws every row so
 * only the new number is coloured, and then reports the number. Nothing shows until initNumbers
 * runs.
 */
package com.ixtelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;

/**
 * A vertical list of numbers from min to max; the selected one is marked and a tap selects and
 * reports it. The year, hour and minute lists of the date-time dialogs are made of it.
 */
public class NumberRecylerView extends RecyclerView {
    interface OnNumber {
        void select(int number);
    }

    private int min, max, selected;
    private OnNumber onNumber;

    public NumberRecylerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    void initNumbers(int min, int max, int selected, OnNumber onNumber) {
        this.min = min;
        this.max = max;
        this.onNumber = onNumber;
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, 16, 0, 16);
                tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // Position maps to number by offset: with min 0, row 5 shows 5.
                int n = NumberRecylerView.this.min + position;
                TextView tv = (TextView) holder.itemView;
                // Single digits get a leading zero, so 7 shows as "07" and 12 as "12".
                tv.setText(n < 10 ? "0" + n : String.valueOf(n));
                tv.setTextColor(ContextCompat.getColor(getContext(), n == NumberRecylerView.this.selected ? R.color.theme_color : R.color.black2));
                tv.setOnClickListener(v -> {
                    setSelected(n);
                    NumberRecylerView.this.onNumber.select(n);
                });
            }

            @Override
            public int getItemCount() {
                // The range is inclusive: 0 to 23 gives 24 rows, and 0 to 59 gives 60.
                return NumberRecylerView.this.max - NumberRecylerView.this.min + 1;
            }
        });
        setSelected(selected);
    }

    void setSelected(int number) {
        selected = number;
        // Before initNumbers there is no adapter, so the value is only stored and nothing redraws.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
            // Number minus min gives the row; hour 14 with min 0 is row 14.
            scrollToPosition(number - min);
        }
    }
}
