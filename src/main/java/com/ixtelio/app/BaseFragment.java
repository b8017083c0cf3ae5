/*
 * Inflates the subclass's layout, binds its Butter Knife fields to it, and runs initView, all
 * inside onCreateView. The binding is released when the view is destroyed.
 */
package com.ixtelio.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A tab page: its layout, bound with Butter Knife, then initView.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before initView so that the annotated fields are already set when setup code reads
        // them.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the unbind here drops the bound views. The null
        // check covers a fragment whose onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
