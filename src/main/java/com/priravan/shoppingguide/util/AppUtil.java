/*
 * Checks whether a package is installed by asking the PackageManager for its info; a not-found
 * lookup means false.
 */
package com.priravan.shoppingguide.util;

import android.content.pm.PackageManager;

import com.priravan.shoppingguide.app.GuideApplication;

/**
 * 应用相关工具
 */
public class AppUtil {

    // 是否安装了指定包名的应用
    public static boolean isInstalled(String packageName) {
        try {
            GuideApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
