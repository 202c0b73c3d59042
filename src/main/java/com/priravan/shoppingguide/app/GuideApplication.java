/*
 * Keeps the application context in a static field, set in onCreate, for code without a context;
 * getContext returns null before then.
 */
package com.priravan.shoppingguide.app;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，供无上下文的工具类取得应用上下文
 */
public class GuideApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
