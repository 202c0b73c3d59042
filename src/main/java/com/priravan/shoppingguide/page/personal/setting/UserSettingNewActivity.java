/*
 * Shows a title-bar-only screen titled "Settings", with the layout and the back button inherited
 * from SimpleTitleActivity.
 */
package com.priravan.shoppingguide.page.personal.setting;

import com.priravan.shoppingguide.ui.activity.base.SimpleTitleActivity;

/**
 * 设置页
 */
public class UserSettingNewActivity extends SimpleTitleActivity {

    @Override
    protected String getPageTitle() {
        return "Settings";
    }
}
