/*
 * Holds one process-wide string in a static field, starting at "-1", which save replaces and get
 * returns.
 */
package com.priravan.shoppingguide.common.data;

/**
 * 首页状态：当前所在的页面位置，"-1"表示首页视图已销毁
 */
public class HomeStateStore {

    private static String state = "-1";

    public static void save(String value) {
        state = value;
    }

    public static String get() {
        return state;
    }
}
