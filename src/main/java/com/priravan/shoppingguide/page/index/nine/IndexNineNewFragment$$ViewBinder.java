/*
 * Connects the fields of IndexNineNewFragment to views in a layout and releases them again. bind
 * looks up each of the seven views by id in source through ButterKnife's Finder, casts it to the
 * field's type and assigns it; a required view that is absent raises an error naming the field.
 * unbind sets the same seven fields back to null. ButterKnife.bind and ButterKnife.unbind in the
 * fragment make these two calls, so the fields are usable only between them.
 */
package com.priravan.shoppingguide.page.index.nine;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app12612.R;

public class IndexNineNewFragment$$ViewBinder<T extends com.priravan.shoppingguide.page.index.nine.IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast under the same id, so a view of the wrong type fails here
    // instead of later, where the field is used.
    view = finder.findRequiredView(source, R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'");
    target.recyclerNineNewNavigation = finder.castView(view, R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'");
    view = finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'");
    target.indicatorBase = finder.castView(view, R.id.tab, "field 'indicatorBase'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerNineNewNavigation = null;
    target.indicatorBase = null;
    target.viewpager = null;
    target.linearLoading = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
  }
}
