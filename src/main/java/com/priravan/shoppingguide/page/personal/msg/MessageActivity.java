/*
 * Shows a title-bar-only screen titled "Messages"; the layout and the back button come from
 * SimpleTitleActivity.
 */
package com.priravan.shoppingguide.page.personal.msg;

import com.priravan.shoppingguide.ui.activity.base.SimpleTitleActivity;

/**
 * 消息页
 */
public class MessageActivity extends SimpleTitleActivity {

    @Override
    protected String getPageTitle() {
        return "Messages";
    }
}
