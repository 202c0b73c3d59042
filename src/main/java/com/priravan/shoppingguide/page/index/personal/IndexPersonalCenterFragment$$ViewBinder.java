/*
 * Copies the views of the inflated personal center layout into the matching fields of an
 * IndexPersonalCenterFragment, and later clears them again. bind looks up each of the 29 views by
 * resource id under source, casts it to the field's declared type and assigns it; unbind sets the
 * same 29 fields back to null. Both methods cover the same fields, so a field added to one must be
 * added to the other. bind has to run before the fragment reads any of these fields.
 * ButterKnife.bind and ButterKnife.unbind in the fragment are the calls that reach these methods.
 */
package com.priravan.shoppingguide.page.index.personal;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app12612.R;

/**
 * T is bounded by IndexPersonalCenterFragment, so the binder can write the fragment's
 * package-private fields directly; that access works only because the binder is in the same
 * package.
 */
public class IndexPersonalCenterFragment$$ViewBinder<T extends IndexPersonalCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, here the root view that the fragment passes to
   * ButterKnife.bind. Assignments run in order, so if one lookup fails, the fields before it are
   * already set and the ones after it are not.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line follows one pattern. findRequiredView looks up the id and throws when the view is
    // absent, using the quoted field description in the message. castView then converts the found
    // View to the field's type, so a layout element of the wrong class also fails here rather than
    // at first use.
    target.linear_personal_title_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_title_base, "field 'linear_personal_title_base'"), R.id.linear_personal_title_base, "field 'linear_personal_title_base'");
    target.linear_personal_to_setting = finder.castView(finder.findRequiredView(source, R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'"), R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'");
    // The description names the Java field scrollPersonal rather than the id scroll_personal,
    // because the message points at the field. The cast target is NotifyingScrollView, the field's
    // declared type.
    target.scrollPersonal = finder.castView(finder.findRequiredView(source, R.id.scroll_personal, "field 'scrollPersonal'"), R.id.scroll_personal, "field 'scrollPersonal'");
    // The lookup succeeds whenever the id exists in the hierarchy under source, whatever the
    // view's visibility, since a gone or invisible view is still found by id.
    target.img_personal_user_logo = finder.castView(finder.findRequiredView(source, R.id.img_personal_user_logo, "field 'img_personal_user_logo'"), R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
    target.tv_personal_login_register = finder.castView(finder.findRequiredView(source, R.id.tv_personal_login_register, "field 'tv_personal_login_register'"), R.id.tv_personal_login_register, "field 'tv_personal_login_register'");
    target.relative_sign_base = finder.castView(finder.findRequiredView(source, R.id.relative_sign_base, "field 'relative_sign_base'"), R.id.relative_sign_base, "field 'relative_sign_base'");
    target.linear_personal_sign_in = finder.castView(finder.findRequiredView(source, R.id.linear_personal_sign_in, "field 'linear_personal_sign_in'"), R.id.linear_personal_sign_in, "field 'linear_personal_sign_in'");
    target.tv_sign_remind = finder.castView(finder.findRequiredView(source, R.id.tv_sign_remind, "field 'tv_sign_remind'"), R.id.tv_sign_remind, "field 'tv_sign_remind'");
    target.linear_not_sign_remind = finder.castView(finder.findRequiredView(source, R.id.linear_not_sign_remind, "field 'linear_not_sign_remind'"), R.id.linear_not_sign_remind, "field 'linear_not_sign_remind'");
    target.tv_not_sign_remind = finder.castView(finder.findRequiredView(source, R.id.tv_not_sign_remind, "field 'tv_not_sign_remind'"), R.id.tv_not_sign_remind, "field 'tv_not_sign_remind'");
    target.linear_personal_point_info = finder.castView(finder.findRequiredView(source, R.id.linear_personal_point_info, "field 'linear_personal_point_info'"), R.id.linear_personal_point_info, "field 'linear_personal_point_info'");
    target.linear_personal_module_point_info_rules = finder.castView(finder.findRequiredView(source, R.id.linear_personal_module_point_info_rules, "field 'linear_personal_module_point_info_rules'"), R.id.linear_personal_module_point_info_rules, "field 'linear_personal_module_point_info_rules'");
    // The points block, from linear_personal_point_info to the last-month estimate text, is bound
    // as a group of seven required views, so a layout without this block makes bind throw.
    target.tv_personal_module_point_info_num = finder.castView(finder.findRequiredView(source, R.id.tv_personal_module_point_info_num, "field 'tv_personal_module_point_info_num'"), R.id.tv_personal_module_point_info_num, "field 'tv_personal_module_point_info_num'");
    target.linear_personal_module_point_info_withdraw = finder.castView(finder.findRequiredView(source, R.id.linear_personal_module_point_info_withdraw, "field 'linear_personal_module_point_info_withdraw'"), R.id.linear_personal_module_point_info_withdraw, "field 'linear_personal_module_point_info_withdraw'");
    target.linear_personal_module_point_info_store = finder.castView(finder.findRequiredView(source, R.id.linear_personal_module_point_info_store, "field 'linear_personal_module_point_info_store'"), R.id.linear_personal_module_point_info_store, "field 'linear_personal_module_point_info_store'");
    target.tv_personal_module_point_info_estimate_this_month = finder.castView(finder.findRequiredView(source, R.id.tv_personal_module_point_info_estimate_this_month, "field 'tv_personal_module_point_info_estimate_this_month'"), R.id.tv_personal_module_point_info_estimate_this_month, "field 'tv_personal_module_point_info_estimate_this_month'");
    target.tv_personal_module_point_info_estimate_last_month = finder.castView(finder.findRequiredView(source, R.id.tv_personal_module_point_info_estimate_last_month, "field 'tv_personal_module_point_info_estimate_last_month'"), R.id.tv_personal_module_point_info_estimate_last_month, "field 'tv_personal_module_point_info_estimate_last_month'");
    target.linear_personal_goods_status = finder.castView(finder.findRequiredView(source, R.id.linear_personal_goods_status, "field 'linear_personal_goods_status'"), R.id.linear_personal_goods_status, "field 'linear_personal_goods_status'");
    target.linear_to_my_order = finder.castView(finder.findRequiredView(source, R.id.linear_to_my_order, "field 'linear_to_my_order'"), R.id.linear_to_my_order, "field 'linear_to_my_order'");
    target.linear_to_collect = finder.castView(finder.findRequiredView(source, R.id.linear_to_collect, "field 'linear_to_collect'"), R.id.linear_to_collect, "field 'linear_to_collect'");
    target.linear_to_footprint = finder.castView(finder.findRequiredView(source, R.id.linear_to_footprint, "field 'linear_to_footprint'"), R.id.linear_to_footprint, "field 'linear_to_footprint'");
    // The next field is declared as SuperDraweeView, so the view with id
    // img_personal_center_config_act must be that class or a subclass for castView to succeed.
    target.linear_personal_center_config_act_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_center_config_act_base, "field 'linear_personal_center_config_act_base'"), R.id.linear_personal_center_config_act_base, "field 'linear_personal_center_config_act_base'");
    target.img_personal_center_config_act = finder.castView(finder.findRequiredView(source, R.id.img_personal_center_config_act, "field 'img_personal_center_config_act'"), R.id.img_personal_center_config_act, "field 'img_personal_center_config_act'");
    target.linear_personal_center_tk_tools_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_center_tk_tools_base, "field 'linear_personal_center_tk_tools_base'"), R.id.linear_personal_center_tk_tools_base, "field 'linear_personal_center_tk_tools_base'");
    // Each of the three grid ids is cast to MyGridView and pairs with the LinearLayout bound just
    // before it, which the fragment exposes as that grid's title container.
    target.grid_personal_center_tk_tools = finder.castView(finder.findRequiredView(source, R.id.grid_personal_center_tk_tools, "field 'grid_personal_center_tk_tools'"), R.id.grid_personal_center_tk_tools, "field 'grid_personal_center_tk_tools'");
    target.linear_personal_center_activity_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_center_activity_base, "field 'linear_personal_center_activity_base'"), R.id.linear_personal_center_activity_base, "field 'linear_personal_center_activity_base'");
    target.grid_personal_center_activity = finder.castView(finder.findRequiredView(source, R.id.grid_personal_center_activity, "field 'grid_personal_center_activity'"), R.id.grid_personal_center_activity, "field 'grid_personal_center_activity'");
    target.linear_personal_center_tools_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_center_tools_base, "field 'linear_personal_center_tools_base'"), R.id.linear_personal_center_tools_base, "field 'linear_personal_center_tools_base'");
    target.grid_personal_center_tools = finder.castView(finder.findRequiredView(source, R.id.grid_personal_center_tools, "field 'grid_personal_center_tools'"), R.id.grid_personal_center_tools, "field 'grid_personal_center_tools'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no references to views of a destroyed
   * layout; it is reached through ButterKnife.unbind in the fragment's onDestroyView. Afterwards
   * the fragment's getters for these views return null until bind runs again.
   */
  @Override public void unbind(T target) {
    // The order mirrors bind. Each step is a plain null assignment, so the order has no effect,
    // and unbind still completes even if an earlier bind stopped part way.
    target.linear_personal_title_base = null;
    target.linear_personal_to_setting = null;
    target.scrollPersonal = null;
    target.img_personal_user_logo = null;
    target.tv_personal_login_register = null;
    target.relative_sign_base = null;
    target.linear_personal_sign_in = null;
    target.tv_sign_remind = null;
    target.linear_not_sign_remind = null;
    target.tv_not_sign_remind = null;
    target.linear_personal_point_info = null;
    target.linear_personal_module_point_info_rules = null;
    target.tv_personal_module_point_info_num = null;
    target.linear_personal_module_point_info_withdraw = null;
    target.linear_personal_module_point_info_store = null;
    target.tv_personal_module_point_info_estimate_this_month = null;
    target.tv_personal_module_point_info_estimate_last_month = null;
    target.linear_personal_goods_status = null;
    target.linear_to_my_order = null;
    target.linear_to_collect = null;
    target.linear_to_footprint = null;
    target.linear_personal_center_config_act_base = null;
    target.img_personal_center_config_act = null;
    target.linear_personal_center_tk_tools_base = null;
    target.grid_personal_center_tk_tools = null;
    target.linear_personal_center_activity_base = null;
    target.grid_personal_center_activity = null;
    target.linear_personal_center_tools_base = null;
    target.grid_personal_center_tools = null;
  }
}
