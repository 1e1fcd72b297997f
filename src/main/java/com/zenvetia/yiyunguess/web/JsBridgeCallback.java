/*
 * Lists what a web page container does on behalf of page script: title bar buttons and text, the
 * share button and share data, the current URL, closing, and passing on results and status codes.
 * JSON arguments arrive as org.json objects.
 */
package com.zenvetia.yiyunguess.web;

import org.json.JSONObject;

/**
 * 网页容器提供给JsBridge的能力：标题栏按钮、标题、分享、关闭页面。
 */
public interface JsBridgeCallback {

    void hideCloseButton();

    void hideBackButton();

    void setShareButtonVisible(boolean visible);

    void shareCurrentPage();

    /**
     * @param e {"share": 1} 显示分享按钮，其他值隐藏
     */
    void updateShareVisibility(JSONObject e);

    void handleShareRequest(JSONObject option, String shareMethod, String callback);

    void setPendingTitle(String pendingTitle);

    /**
     * @param data {"pic", "title", "content", "webpageUrl"}
     */
    void setShareData(JSONObject data);

    void setTitleText(String title);

    String getCurrentUrl();

    void closeActivity();

    void onResultReceived(int requestCode, int resultCode, String request);

    void onStatusChanged(int code);
}
