/*
 * Sends content to WeChat through the OpenSDK: images, mini-program cards and webpage links. Each
 * public entry point fills in defaults such as a fallback bitmap, text or URL, then hands off to
 * sendImage, sendMiniProgram or sendWebpage. Each sender creates an IWXAPI for the app id and
 * stops with a toast when WeChat is not installed. Otherwise it wraps the media object in a
 * WXMediaMessage, tags it with a timestamped transaction and calls sendReq for the chosen scene.
 * No state is kept between calls.
 */
package com.zenvetia.calligraphy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.res.DrawableRes2;
import app.res.MipmapRes;
import app.res.StringIds;

import com.zenvetia.calligraphy.base.WxConstants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import api.ApiConfig;

import java.io.IOException;

public class ShareUtils {

    /**
     * 生成唯一标识
     * @param type 消息类型前缀
     */
    private static String buildTransaction(String type) {
        // Returns the prefix followed by the current millisecond count, so "img" becomes "img"
        // plus the millis, and a null prefix yields the millis alone. Two calls with the same
        // prefix in the same millisecond give equal values.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享图片
     */
    public static void shareImage(Context context, Bitmap bitmap) {
        // The four image entry points differ only in whether a file path is passed and in the
        // scene. WXSceneSession sends to a chat and WXSceneTimeline posts to Moments.
        sendImage(context, bitmap, null, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareImageWithPath(Context context, Bitmap bitmap, String imagePath) {
        sendImage(context, bitmap, imagePath, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareImageToTimeline(Context context, Bitmap bitmap) {
        sendImage(context, bitmap, null, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void shareImageWithPathToTimeline(Context context, Bitmap bitmap, String imagePath) {
        sendImage(context, bitmap, imagePath, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void sendImage(Context context, Bitmap bitmap, String path, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WxConstants.getAPP_ID(), true);
        // The install check comes before any bitmap work, so a missing WeChat app only shows the
        // install prompt with "微信" appended.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context, context.getString(StringIds.core_please_install) + "微信");
            return;
        }

        // The launch logo stands in for a null bitmap. It is needed even when a path is given,
        // because the thumbnail below is always made from the bitmap.
        Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes2.logo_activity_launching_bac);
        if (bitmap == null) {
            bitmap = defaultBitmap;
        }

        WXImageObject imageObject;
        // A non-empty path makes the SDK read the image from that file; otherwise the bitmap
        // itself is embedded.
        if (!TextUtils.isEmpty(path)) {
            imageObject = new WXImageObject();
            imageObject.imagePath = path;
        }else {
            imageObject = new WXImageObject(bitmap);
        }
        // The thumbnail gets 32 * 1024 = 32768 as its size argument.
        Bitmap thumbBitmap = AndroidUtils.scaleBitmapToSize(bitmap, 32 * 1024);

        WXMediaMessage mediaMessage = new WXMediaMessage(imageObject);
        mediaMessage.setThumbImage(thumbBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = mediaMessage;
        req.scene = scene;

        api.sendReq(req);
    }

    /**
     * 发送微信小程序
     */
    public static void shareMiniProgram(Context context, String webpageUrl, String userName, String path, String withShareTicket, String title, Bitmap coverBitmap) throws IOException {
        // Delegates with type "32". title and webpageUrl must be non-null, since sendMiniProgram
        // calls length() and isEmpty() on them.
        sendMiniProgram(context, webpageUrl, userName, path, withShareTicket, title, coverBitmap, "32");
    }

    public static void sendMiniProgram(Context context, String webpageUrl, String userName, String path, String withShareTicket, String title, Bitmap coverBitmap, String type) throws IOException {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WxConstants.getAPP_ID(), true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context, context.getString(StringIds.core_please_install) + "微信");
            return;
        }

        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // An empty webpageUrl falls back to a fixed link; a null one throws NullPointerException
        // before anything is sent.
        miniProgram.webpageUrl = webpageUrl.isEmpty() ? "http://mobile.company.example/activity/mlink_upgrade/goToJumpPage?mlinkId=354439" : webpageUrl;
        miniProgram.miniprogramType = ApiConfig.selectByEnvironment(1, 0, 0);
        miniProgram.userName = userName;
        miniProgram.path = path;
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgram);
        // Title and description both hold the title cut to 32 characters, so a 40-character title
        // keeps characters 0 to 31. Shorter titles are used whole.
        if (title.length() > 32) {
            mediaMessage.title = title.substring(0, 32);
            mediaMessage.description = title.substring(0, 32);
        } else {
            mediaMessage.title = title;
            mediaMessage.description = title;
        }

        // The cover falls back to the launch logo. Its bytes, made with a 128 * 1024 = 131072
        // limit, are set as thumbData directly.
        Bitmap coverImg = coverBitmap == null ? BitmapFactory.decodeResource(context.getResources(), DrawableRes2.logo_activity_launching_bac) : coverBitmap;
        mediaMessage.thumbData = AndroidUtils.compressBitmapToBytes(coverImg, 128 * 1024);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = mediaMessage;
        // Mini-program cards are always sent to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }

    /**
     * 分享网页
     */
    public static void shareWebpage(Context context, String title, String description, String url, Bitmap bitmap) {
        // A null bitmap is replaced by the launcher icon, so sendWebpage gets a thumbnail unless
        // decoding returns null.
        Bitmap thumbBitmap = bitmap == null ? BitmapFactory.decodeResource(context.getResources(), MipmapRes.ic_launcher) : bitmap;

        String mDescription = description;
        // A description that is null, empty or only whitespace, such as "   " which trims to
        // length 0, becomes the slogan; the title passes unchanged.
        if (TextUtils.isEmpty(description) || description.trim().length() == 0) {
            mDescription = context.getString(StringIds.core_zenvetia_slogan);
        }
        String mUrl = TextUtils.isEmpty(url) ? "http://www.company.example/" : url;

        sendWebpage(context, title, mDescription, mUrl, thumbBitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareWebpageToTimeline(Context context, String title, String description, String url, Bitmap bitmap) {
        Bitmap thumbBitmap = bitmap == null ? BitmapFactory.decodeResource(context.getResources(), MipmapRes.ic_launcher) : bitmap;

        // Timeline sharing defaults the title instead, and only for null or empty titles; the
        // description goes through as given.
        String mTitle = TextUtils.isEmpty(title) ? context.getString(StringIds.core_zenvetia_slogan) : title;
        String mUrl = TextUtils.isEmpty(url) ? "http://www.company.example/" : url;

        sendWebpage(context, mTitle, description, mUrl, thumbBitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void sendWebpage(Context context, String title, String description, String url, Bitmap bitmap, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WxConstants.getAPP_ID(), true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context, context.getString(StringIds.core_please_install) +"微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpage);
        mediaMessage.title = title;
        mediaMessage.description = description;
        // A null bitmap leaves the message without a thumbnail.
        if (bitmap != null) {
            Bitmap thumbBitmap = AndroidUtils.scaleBitmapToSize(bitmap, 32 * 1024);
            mediaMessage.setThumbImage(thumbBitmap);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = mediaMessage;
        req.scene = scene;

        api.sendReq(req);
    }

}
