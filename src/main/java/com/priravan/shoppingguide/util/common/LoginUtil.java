/*
 * Keeps the signed-in user name in private SharedPreferences; isLogin is true for any non-empty
 * name.
 */
package com.priravan.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Signed-in user: SharedPreferences file "user", key "user_name" (empty = signed out).
 */
public class LoginUtil {

    private static final String PREFS = "user";
    private static final String KEY_USER_NAME = "user_name";

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getUserName(context));
    }

    /** The signed-in user's name, "" when signed out. */
    public static String getUserName(Context context) {
        if (context == null) {
            return "";
        }
        String name = prefs(context).getString(KEY_USER_NAME, "");
        // Guards against a null value stored under the key, keeping the empty-string result.
        return name == null ? "" : name;
    }

    /**
     * Trims the name; a null context or a blank name stores nothing and returns false. Example: "
     * a  " is saved as "a".
     */
    public static boolean login(Context context, String name) {
        String userName = name == null ? "" : name.trim();
        if (context == null || userName.isEmpty()) {
            return false;
        }
        // apply writes to disk in the background, but getUserName sees the new value at once.
        prefs(context).edit().putString(KEY_USER_NAME, userName).apply();
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
