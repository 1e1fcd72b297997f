/*
 * Bridges page scripts to native screens and payments. Each method takes plain strings from
 * JavaScript, turns any JSON argument into a JSONObject with parse, and passes the work to the
 * hosting activity through its JsBridgeCallback side. Most of these calls are posted to the
 * WebView's thread first. openPage goes through ShareLauncher, and the two pay methods hand their
 * data and the page's callback name to the Alipay or WeChat Pay helper. invokeJsCallback is the
 * return path: it turns a result into a call of the named function inside the page.
 */
package com.zenvetia.yiyunguess.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenvetia.calligraphy.utils.pay.AlipayUtil;
import com.zenvetia.calligraphy.utils.pay.WeChatPayUtil;

import org.json.JSONException;
import org.json.JSONObject;

import launcher.ShareLauncher;

/**
 * 网页通过 window.JSBridge 调用的原生能力。
 * JS在WebView的后台线程调用这些方法，界面操作切回主线程；
 * 支付的回调函数名作为附加数据随支付结果广播带回，由页面容器调用。
 */
public class ZenvetiaJsBridge {

    private final Activity activity;
    private final JsBridgeCallback callback;
    private final WebView webView;

    /**
     * The one activity is both the context the pay helpers get and the callback target. So
     * ZenvetiaWebActivity must implement JsBridgeCallback for the assignment to compile.
     */
    public ZenvetiaJsBridge(ZenvetiaWebActivity activity, WebView webView) {
        this.activity = activity;
        this.callback = activity;
        this.webView = webView;
    }

    /**
     * Null or malformed text gives null rather than an exception thrown back into the page's
     * script. Callers such as setShareData pass that null on to the callback unchanged.
     */
    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    @JavascriptInterface
    public void hideCloseButton() {
        webView.post(callback::hideCloseButton);
    }

    @JavascriptInterface
    public void hideBackButton() {
        webView.post(callback::hideBackButton);
    }

    @JavascriptInterface
    public void setShareButtonVisible(boolean visible) {
        callback.setShareButtonVisible(visible);
    }

    /**
     * @param json {"share": 1} 显示分享按钮
     */
    @JavascriptInterface
    public void updateShareVisibility(String json) {
        // Parsing happens on the bridge thread before posting, so the lambda captures a finished,
        // possibly null, object.
        JSONObject option = parse(json);
        webView.post(() -> callback.updateShareVisibility(option));
    }

    /**
     * @param json {"pic", "title", "content", "webpageUrl"}，分享按钮分享的内容
     */
    @JavascriptInterface
    public void setShareData(String json) {
        JSONObject data = parse(json);
        webView.post(() -> callback.setShareData(data));
    }

    @JavascriptInterface
    public void shareCurrentPage() {
        callback.shareCurrentPage();
    }

    @JavascriptInterface
    public void share(String option, String shareMethod, String callbackName) {
        JSONObject data = parse(option);
        webView.post(() -> callback.handleShareRequest(data, shareMethod, callbackName));
    }

    @JavascriptInterface
    public void setTitle(String title) {
        webView.post(() -> callback.setTitleText(title));
    }

    @JavascriptInterface
    public String getCurrentUrl() {
        return callback.getCurrentUrl();
    }

    @JavascriptInterface
    public void close() {
        webView.post(callback::closeActivity);
    }

    /**
     * 在新的网页容器中打开页面
     */
    @JavascriptInterface
    public void openPage(String url, String title) {
        // The page opens in a new web screen through the router, and this page stays as it is. A
        // null title becomes empty because the Kotlin setTitle takes a non-null String.
        new ShareLauncher().setUrl(url).setTitle(title == null ? "" : title).launch();
    }

    /**
     * 支付宝支付，结果回调 callbackName('paysuccess' | 'payfail')
     */
    @JavascriptInterface
    public void aliPay(String orderInfo, String callbackName) {
        // A null or empty order starts nothing, and the page's callback is never called.
        if (!TextUtils.isEmpty(orderInfo)) {
            AlipayUtil.AlipayPayer.pay(activity, orderInfo, null, callbackName);
        }
    }

    /**
     * 微信支付，参数 {"partnerId", "prepayId", "packageValue", "nonceStr", "timeStamp", "sign"}，
     * 结果回调同支付宝
     */
    @JavascriptInterface
    public void wxPay(String payJson, String callbackName) {
        JSONObject pay = parse(payJson);
        // Unreadable JSON returns without a callback. Keys that are present but absent from the
        // JSON reach the WeChat helper as null, because optString is given a null fallback.
        if (pay == null) {
            return;
        }
        WeChatPayUtil.WeChatPayLauncher.sendWeChatPay(activity,
            pay.optString("partnerId", null), pay.optString("prepayId", null),
            pay.optString("packageValue", null), pay.optString("nonceStr", null),
            pay.optString("timeStamp", null), pay.optString("sign", null), callbackName);
    }

    /**
     * 调用页面的JS函数 callbackName(result)
     */
    public static void invokeJsCallback(WebView webView, String callbackName, String result) {
        if (webView == null || TextUtils.isEmpty(callbackName)) {
            return;
        }
        // JSONObject.quote makes the result a quoted and escaped string literal. For example,
        // callback onPay with result paysuccess gives the script onPay("paysuccess").
        String script = callbackName + "(" + JSONObject.quote(result) + ")";
        // evaluateJavascript must run on the WebView's thread, so posting lets this method be
        // called from any thread.
        webView.post(() -> webView.evaluateJavascript(script, null));
    }
}
