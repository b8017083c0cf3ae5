package com.ixtelio.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  private View view7f090504;

  private View view7f0901ee;

  private View view7f0901e6;

  private View view7f0901e7;

  private View view7f090159;

  private View view7f09031b;

  private View view7f0901ea;

  private View view7f0901eb;

  private View view7f0901ec;

  private View view7f0901e8;

  private View view7f0901ed;

  private View view7f0901e9;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    target.tvNoread = Utils.findRequiredViewAsType(source, R.id.tv_noread, "field 'tvNoread'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_home_user_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_home_user_company, "field 'tvCompany'", TextView.class);
    view7f090504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHomeUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_user_title, "field 'tvHomeUserTitle'", TextView.class);
    target.tvHomeUserName = Utils.findRequiredViewAsType(source, R.id.tv_home_user_name, "field 'tvHomeUserName'", TextView.class);
    target.civHomeUserHead = Utils.findRequiredViewAsType(source, R.id.civ_home_user_head, "field 'civHomeUserHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_user_system, "field 'llSystem' and method 'onViewClicked'");
    target.llSystem = Utils.castView(view, R.id.ll_home_user_system, "field 'llSystem'", LinearLayout.class);
    view7f0901ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_user_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_home_user_account, "field 'llAccount'", LinearLayout.class);
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_user_check, "field 'llCheck' and method 'onViewClicked'");
    target.llCheck = Utils.castView(view, R.id.ll_home_user_check, "field 'llCheck'", LinearLayout.class);
    view7f0901e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHomeUserMessage = Utils.findRequiredViewAsType(source, R.id.tv_home_user_message, "field 'tvHomeUserMessage'", TextView.class);
    target.viewAccount = Utils.findRequiredView(source, R.id.viewline_account, "field 'viewAccount'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.viewline2, "field 'viewLine2'");
    target.viewLine = Utils.findRequiredView(source, R.id.viewline, "field 'viewLine'");
    target.tvHomeUserClear = Utils.findRequiredViewAsType(source, R.id.tv_home_user_clear, "field 'tvHomeUserClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_user_share, "method 'onViewClicked'");
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_user, "method 'onViewClicked'");
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_user_help, "method 'onViewClicked'");
    view7f0901ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_user_mail, "method 'onViewClicked'");
    view7f0901eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_user_message, "method 'onViewClicked'");
    view7f0901ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_user_clear, "method 'onViewClicked'");
    view7f0901e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_user_opinion, "method 'onViewClicked'");
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_user_contact, "method 'onViewClicked'");
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoread = null;
    target.tvCompany = null;
    target.tvHomeUserTitle = null;
    target.tvHomeUserName = null;
    target.civHomeUserHead = null;
    target.llSystem = null;
    target.llAccount = null;
    target.llCheck = null;
    target.tvHomeUserMessage = null;
    target.viewAccount = null;
    target.viewLine2 = null;
    target.viewLine = null;
    target.tvHomeUserClear = null;

    view7f090504.setOnClickListener(null);
    view7f090504 = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f0901ec.setOnClickListener(null);
    view7f0901ec = null;
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
  }
}
