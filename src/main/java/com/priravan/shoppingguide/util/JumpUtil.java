/*
 * Turns a jump string into an intent and starts it, returning whether an activity was started.
 */
package com.priravan.shoppingguide.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.priravan.shoppingguide.page.brand.BrandActivity;
import com.priravan.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.priravan.shoppingguide.page.mrbj.HalfFareNewActivity;

/**
 * Opens a jump: app://brand?title=T, app://half?title=T, app://gather?tag=G&title=T or an http(s) address.
 */
public class JumpUtil {

    public static boolean jump(Activity activity, String jump) {
        // A null activity, or a null, empty or whitespace-only jump, returns false.
        if (activity == null || TextUtils.isEmpty(jump) || TextUtils.isEmpty(jump.trim())) {
            return false;
        }
        Uri uri = Uri.parse(jump.trim());
        // The scheme is compared case-insensitively; a string without one, such as brand?title=T,
        // returns false.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        Intent intent;
        if (scheme.equals("http") || scheme.equals("https")) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if (scheme.equals("app") && uri.isHierarchical()) {
            Class<?> target;
            String host = uri.getHost() == null ? "" : uri.getHost();
            switch (host) {
                case "brand":
                    target = BrandActivity.class;
                    break;
                case "half":
                    target = HalfFareNewActivity.class;
                    break;
                case "gather":
                    target = NineGatherGoodsListActivity.class;
                    break;
                default:
                    return false;
            }
            intent = new Intent(activity, target);
            intent.putExtra("intent_title", uri.getQueryParameter("title"));
            if (uri.getQueryParameter("tag") != null) {
                intent.putExtra("intent_tag", uri.getQueryParameter("tag"));
            }
        } else {
            return false;
        }
        // An http(s) address with no app to handle it returns false instead of throwing.
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
