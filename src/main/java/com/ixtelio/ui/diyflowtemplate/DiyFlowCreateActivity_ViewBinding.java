/*
 * Binds the views of DiyFlowCreateActivity's layout into the activity's fields, wires click
 * handling, and can undo both. The constructor looks up each view by resource id under a root
 * view, casts it to the field's type and assigns it to the target. Fifteen of those views also get
 * a debounced click listener that forwards to the target's onViewClicked(View). Those fifteen are
 * also kept in this object's own fields, because unbind needs them to remove the listeners after
 * the target's fields are cleared. The constructor must run before the activity uses any bound
 * field, and unbind may run only once.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.ixtelio.view.SHManSView;

public class DiyFlowCreateActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in; unbind sets it to null, and a second unbind call detects that.
     */
    private DiyFlowCreateActivity target;

    /**
     * Holds each view that gets a listener, separate from the target's fields, so unbind can
     * detach the listeners later.
     */
    private View llIconView;
    private View tvCustomerBtView;
    private View tvCustomerFbtView;
    private View tvCustomerBxyView;
    private View tvAddTitleView;
    private View tvAddFormView;
    private View tvUseauthView;
    private View tvCanchangeYesView;
    private View tvCanchangeNoView;
    private View tvShenpiGudingView;
    private View tvShenpiFreeView;
    private View tvChangeAuthView;
    private View tvShenpiAddView;
    private View tvSaveView;
    private View tvLookView;

    /**
     * Searches from the window's decor view, so any view in the window can be found. The content
     * view must already be set, or the required lookups throw.
     */
    public DiyFlowCreateActivity_ViewBinding(DiyFlowCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can call back into it; source is the root
     * whose subtree is searched for every id.
     */
    public DiyFlowCreateActivity_ViewBinding(final DiyFlowCreateActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw lookup so the view can be both cast for
        // the target field and saved for unbind.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not an EditText. The
        // exception message names the field, so a layout mismatch fails at bind time rather than
        // as a later null pointer.
        target.tvFlowname = Utils.findRequiredViewAsType(source, R.id.tv_flowname, "field 'tvFlowname'", EditText.class);
        target.tvIconHint = Utils.findRequiredViewAsType(source, R.id.tv_icon_hint, "field 'tvIconHint'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        // The find-then-cast form is used whenever the view also needs a listener. The description
        // names both the field and the method, so a failed lookup points at either one.
        view = Utils.findRequiredView(source, R.id.ll_icon, "field 'llIcon' and method 'onViewClicked'");
        target.llIcon = Utils.castView(view, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
        // Saved for unbind; the target's llIcon field is cleared separately.
        llIconView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All fifteen listeners call the same handler with the clicked view itself, so
                // that argument is the only thing telling the handler which view fired.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer_bt, "field 'tvCustomerBt' and method 'onViewClicked'");
        target.tvCustomerBt = Utils.castView(view, R.id.tv_customer_bt, "field 'tvCustomerBt'", TextView.class);
        tvCustomerBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer_fbt, "field 'tvCustomerFbt' and method 'onViewClicked'");
        target.tvCustomerFbt = Utils.castView(view, R.id.tv_customer_fbt, "field 'tvCustomerFbt'", TextView.class);
        tvCustomerFbtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer_bxy, "field 'tvCustomerBxy' and method 'onViewClicked'");
        target.tvCustomerBxy = Utils.castView(view, R.id.tv_customer_bxy, "field 'tvCustomerBxy'", TextView.class);
        tvCustomerBxyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_title, "field 'tvAddTitle' and method 'onViewClicked'");
        target.tvAddTitle = Utils.castView(view, R.id.tv_add_title, "field 'tvAddTitle'", TextView.class);
        tvAddTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_form, "field 'tvAddForm' and method 'onViewClicked'");
        target.tvAddForm = Utils.castView(view, R.id.tv_add_form, "field 'tvAddForm'", TextView.class);
        tvAddFormView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_useauth, "field 'tvUseauth' and method 'onViewClicked'");
        target.tvUseauth = Utils.castView(view, R.id.tv_useauth, "field 'tvUseauth'", TextView.class);
        tvUseauthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound without a listener, so unbind only clears this target field and has no click
        // handler to detach.
        target.llChangeAuth = Utils.findRequiredViewAsType(source, R.id.ll_changeauth, "field 'llChangeAuth'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_canchange_yes, "field 'tvCanchangeYes' and method 'onViewClicked'");
        target.tvCanchangeYes = Utils.castView(view, R.id.tv_canchange_yes, "field 'tvCanchangeYes'", TextView.class);
        tvCanchangeYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_canchange_no, "field 'tvCanchangeNo' and method 'onViewClicked'");
        target.tvCanchangeNo = Utils.castView(view, R.id.tv_canchange_no, "field 'tvCanchangeNo'", TextView.class);
        tvCanchangeNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shenpi_guding, "field 'tvShenpiGuding' and method 'onViewClicked'");
        target.tvShenpiGuding = Utils.castView(view, R.id.tv_shenpi_guding, "field 'tvShenpiGuding'", TextView.class);
        tvShenpiGudingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shenpi_free, "field 'tvShenpiFree' and method 'onViewClicked'");
        target.tvShenpiFree = Utils.castView(view, R.id.tv_shenpi_free, "field 'tvShenpiFree'", TextView.class);
        tvShenpiFreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Field name and id differ here; an error message names the field tvFlowWay, not the id.
        target.tvFlowWay = Utils.findRequiredViewAsType(source, R.id.tv_flowway_hint, "field 'tvFlowWay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_changeauth, "field 'tvChangeAuth' and method 'onViewClicked'");
        target.tvChangeAuth = Utils.castView(view, R.id.tv_changeauth, "field 'tvChangeAuth'", TextView.class);
        tvChangeAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shenpi_add, "field 'tvShenpiAdd' and method 'onViewClicked'");
        target.tvShenpiAdd = Utils.castView(view, R.id.tv_shenpi_add, "field 'tvShenpiAdd'", TextView.class);
        tvShenpiAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llSuperview = Utils.findRequiredViewAsType(source, R.id.ll_superview, "field 'llSuperview'", LinearLayout.class);
        // App-specific view type; the cast fails at bind time if the element with the shman_view
        // id is of any other type.
        target.shListView = Utils.findRequiredViewAsType(source, R.id.shman_view, "field 'shListView'", SHManSView.class);
        target.recyclerForm = Utils.findRequiredViewAsType(source, R.id.recycler_form, "field 'recyclerForm'", RecyclerView.class);
        target.rlSuperview = Utils.findRequiredViewAsType(source, R.id.rl_superview, "field 'rlSuperview'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
        target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
        tvLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The last two views get no listener from this class.
        target.switchUsing = Utils.findRequiredViewAsType(source, R.id.switch_isuseing, "field 'switchUsing'", Switch.class);
        target.tvUsingHint = Utils.findRequiredViewAsType(source, R.id.tv_usingflaghint, "field 'tvUsingHint'", TextView.class);
    }

    /**
     * Clears every target field set by the constructor, then detaches the fifteen click listeners.
     */
    @Override
    public void unbind() {
        DiyFlowCreateActivity target = this.target;
        // A second call fails here because the first call set target to null, so each binding must
        // be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared in the constructor's binding order. A field added to the
        // constructor needs a matching line here.
        target.tvFlowname = null;
        target.tvIconHint = null;
        target.ivIcon = null;
        target.llIcon = null;
        target.tvCustomerBt = null;
        target.tvCustomerFbt = null;
        target.tvCustomerBxy = null;
        target.tvAddTitle = null;
        target.tvAddForm = null;
        target.tvUseauth = null;
        target.llChangeAuth = null;
        target.tvCanchangeYes = null;
        target.tvCanchangeNo = null;
        target.tvShenpiGuding = null;
        target.tvShenpiFree = null;
        target.tvFlowWay = null;
        target.tvChangeAuth = null;
        target.tvShenpiAdd = null;
        target.llSuperview = null;
        target.shListView = null;
        target.recyclerForm = null;
        target.rlSuperview = null;
        target.tvSave = null;
        target.tvLook = null;
        target.switchUsing = null;
        target.tvUsingHint = null;

        // Listeners are detached through the saved views because the target's fields are already
        // null here. Detaching them also drops the anonymous listeners' hold on the activity.
        llIconView.setOnClickListener(null);
        llIconView = null;
        tvCustomerBtView.setOnClickListener(null);
        tvCustomerBtView = null;
        tvCustomerFbtView.setOnClickListener(null);
        tvCustomerFbtView = null;
        tvCustomerBxyView.setOnClickListener(null);
        tvCustomerBxyView = null;
        tvAddTitleView.setOnClickListener(null);
        tvAddTitleView = null;
        tvAddFormView.setOnClickListener(null);
        tvAddFormView = null;
        tvUseauthView.setOnClickListener(null);
        tvUseauthView = null;
        tvCanchangeYesView.setOnClickListener(null);
        tvCanchangeYesView = null;
        tvCanchangeNoView.setOnClickListener(null);
        tvCanchangeNoView = null;
        tvShenpiGudingView.setOnClickListener(null);
        tvShenpiGudingView = null;
        tvShenpiFreeView.setOnClickListener(null);
        tvShenpiFreeView = null;
        tvChangeAuthView.setOnClickListener(null);
        tvChangeAuthView = null;
        tvShenpiAddView.setOnClickListener(null);
        tvShenpiAddView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvLookView.setOnClickListener(null);
        tvLookView = null;
    }
}
