/*
 * Holds three child pages under one content frame and switches among them through three tab
 * labels. All pages are added once when the view is created and afterwards are only shown or
 * hidden, so each keeps its state across switches. The label of the shown page takes the theme
 * colour and the others take the second colour.
 */
package com.ixtelio.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixtelio.R;
import com.ixtelio.ui.home.customer.CustomSubCostomFragment;
import com.ixtelio.ui.home.customer.CustomSubNoticeFragment;
import com.ixtelio.ui.home.customer.CustomSubPublicFragment;

/**
 * The customers tab: my customers, reminders and the public pool, one sub-tab each.
 */
public class CustomerFragment extends Fragment {
    /**
     * Index i here matches tab label i, so the two arrays must keep the same length and order.
     */
    private final Fragment[] pages = {new CustomSubCostomFragment(), new CustomSubNoticeFragment(), new CustomSubPublicFragment()};
    private TextView[] tabs;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_main_customer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        tabs = new TextView[]{view.findViewById(R.id.tv_customer_tab0), view.findViewById(R.id.tv_customer_tab1),
                view.findViewById(R.id.tv_customer_tab2)};
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            int tab = i;
            tabs[i].setOnClickListener(v -> showTab(tab));
            transaction.add(R.id.fl_customer_content, pages[i]);
        }
        // Committed at once so the pages are attached before showTab(0) below shows and hides
        // them.
        transaction.commitNow();
        showTab(0);
    }

    /**
     * One transaction shows the page at tab and hides every other one; a value outside 0 to 2
     * hides all three.
     */
    void showTab(int tab) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == tab) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
            tabs[i].setTextColor(ContextCompat.getColor(requireContext(), i == tab ? R.color.theme_color : R.color.black2));
        }
        transaction.commitNow();
    }
}
