/*
 * Shows a title-bar-only screen titled "Sign in", relying on SimpleTitleActivity for the layout
 * and back navigation.
 */
package com.priravan.shoppingguide.page.point;

import com.priravan.shoppingguide.ui.activity.base.SimpleTitleActivity;

/**
 * 签到页
 */
public class SignInActivity extends SimpleTitleActivity {

    @Override
    protected String getPageTitle() {
        return "Sign in";
    }
}
