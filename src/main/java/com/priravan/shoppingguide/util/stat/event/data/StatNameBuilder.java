/*
 * Builds underscore-joined statistics keys and reports events by logging them through those keys.
 */
package com.priravan.shoppingguide.util.stat.event.data;

import android.content.Context;
import android.text.TextUtils;

import com.priravan.shoppingguide.util.log.LogUtil;

import java.util.Map;

/**
 * 统计标识的拼接与事件上报。统计服务不在本程序内，事件只记录日志。
 */
public class StatNameBuilder {

    // 入口标识与名称拼成统计路径；isRoot为true时从名称重新开始
    public static String buildStatKey(boolean isRoot, String from, String name) {
        // From "home" and name "pick" this gives "home_pick". isRoot or an empty from gives the
        // name alone ("" for null), and an empty name gives from.
        if (isRoot || TextUtils.isEmpty(from)) {
            return name == null ? "" : name;
        }
        return TextUtils.isEmpty(name) ? from : from + "_" + name;
    }

    public static void trackEvent(Context context, String type, String name, String position, String mode,
                                  Map<String, String> properties) {
        LogUtil.debug("StatEvent-->" + type + "_" + buildStatKey(false, position, name) + "_" + mode);
    }
}
