/*
 * Page tracking reduced to debug logs: trackPage logs the page name, and trackPageDetail joins its
 * four strings with underscores; the Context is not read.
 */
package com.priravan.shoppingguide.util.stat;

import android.content.Context;

import com.priravan.shoppingguide.util.log.LogUtil;

/**
 * 页面统计。统计服务不在本程序内，此处只记录日志。
 */
public class PageTracker {

    public static void trackPage(Context context, String pageName) {
        LogUtil.debug("PageTracker-page-->" + pageName);
    }

    public static void trackPageDetail(Context context, String position, String from, String pageName, String pageId) {
        LogUtil.debug("PageTracker-detail-->" + position + "_" + from + "_" + pageName + "_" + pageId);
    }
}
