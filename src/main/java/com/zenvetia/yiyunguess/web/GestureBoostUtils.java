/*
 * Answers whether android.gestureboost.GestureBoostManager exists on this device by trying to load
 * it, with ClassNotFoundException meaning it does not.
 */
package com.zenvetia.yiyunguess.web;

/**
 * 部分系统的GestureBoostManager会持有Activity，页面销毁时需要替换其Context。
 */
public class GestureBoostUtils {

    /**
     * 系统是否带有GestureBoostManager
     */
    public static boolean isSupported() {
        try {
            Class.forName("android.gestureboost.GestureBoostManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
