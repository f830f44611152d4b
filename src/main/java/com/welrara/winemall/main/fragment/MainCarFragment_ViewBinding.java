/*
 * Connects MainCarFragment to its inflated layout. The constructor finds each required view by id,
 * casts it and stores it in the fragment's field. Clicks on edit, confirm and all_select_layout
 * are routed to onViewClicked. The three clickable views are also kept here, so that unbind can
 * detach their listeners after clearing the fragment's fields.
 */
package com.welrara.winemall.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ruffian.library.RTextView;
import com.welrara.applibrary.util.PingFangTextView;
import com.welrara.winemall.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MainCarFragment_ViewBinding implements Unbinder {
  private MainCarFragment target;

  private View editView;
  private View confirmView;
  private View allSelectLayoutView;

  @UiThread
  public MainCarFragment_ViewBinding(final MainCarFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or of
    // another type, so the layout and these fields must stay in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has run again, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allSelectIcon = Utils.findRequiredView(source, R.id.all_select_icon, "field 'allSelectIcon'");
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", PingFangTextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", RTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_select_layout, "field 'allSelectLayout' and method 'onViewClicked'");
    target.allSelectLayout = Utils.castView(view, R.id.all_select_layout, "field 'allSelectLayout'", AutoLinearLayout.class);
    allSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCarFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.edit = null;
    target.allSelectIcon = null;
    target.allMoney = null;
    target.confirm = null;
    target.goodsNum = null;
    target.allSelectLayout = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // it after unbind.
    editView.setOnClickListener(null);
    editView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    allSelectLayoutView.setOnClickListener(null);
    allSelectLayoutView = null;
  }
}
