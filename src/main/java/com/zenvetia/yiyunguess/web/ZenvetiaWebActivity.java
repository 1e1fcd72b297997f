/*
 * Hosts a web page in a WebView under a toolbar with back, close and share buttons, and links the
 * page to native code through a JavaScript interface named JSBridge. onCreate sets the layout,
 * reads the url and title extras, extends the user agent, installs the WebView and Chrome clients,
 * then loads the page. The clients keep the title, progress bar, close button, current URL and
 * load flag in step. The page drives sharing and toolbar state through the JsBridgeCallback
 * methods, and handlePayResult sends payment outcomes back to page callbacks.
 */
package com.zenvetia.yiyunguess.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.calligraphy.base.BaseBottomDialog;
import com.zenvetia.calligraphy.base.CoreBaseDialog;
import com.zenvetia.calligraphy.ui.ZenvetiaShareWrapBean;
import com.zenvetia.calligraphy.ui.ZenvetiaWebShareDialog;
import com.zenvetia.calligraphy.ui.ShareTarget;
import com.zenvetia.calligraphy.utils.AndroidUtils;
import com.zenvetia.calligraphy.utils.AppInfoUtils;
import com.zenvetia.calligraphy.utils.ClickTracker;
import com.zenvetia.calligraphy.utils.ToastUtils;
import com.zenvetia.calligraphy.utils.Tracker;
import com.zenvetia.calligraphy.utils.WeixinUtils;
import com.zenvetia.yiyunguess.app_yiyun_native.FlutterEventSender;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;
import com.zenvetia.yiyunguess.core.utils.YiYunPayActivity;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * H5页面容器，支持分享和支付结果回调。
 */
@Route(path = "/app/ZenvetiaWebActivity")
public class ZenvetiaWebActivity extends YiYunPayActivity implements JsBridgeCallback {
    // 页面URL
    protected String url;

    // 长按命中的图片URL
    private String hitUrl;
    /**
     * Both are filled by the long-press listener: the last hit test, and a one-element list
     * holding the pressed image URL.
     */
    private WebView.HitTestResult hitTestResult;
    private ArrayList<String> urlList = new ArrayList<>();

    private Context context;

    private boolean pageReady = false;

    // 页面是否加载完成
    private boolean loadFinished = false;

    // 页面JsBridge
    private ZenvetiaJsBridge jsBridge;
    /**
     * Share payload with pic, title, content and webpageUrl keys, set by setShareData or onShare;
     * sharing does nothing while it is null.
     */
    private JSONObject shareData;
    private String pendingTitle;
    // 默认标题
    private String defaultTitle = AppInfoUtils.getAppName(this);

    /**
     * URL of the page most recently started, updated in onPageStarted and returned by
     * getCurrentUrl; it is null until the first load starts.
     */
    private String currentUrl;
    /**
     * Pending callback from the page's file input, held until onActivityResult delivers the picked
     * files and then cleared.
     */
    private ValueCallback<Uri[]> filePathCallback;

    protected WebView webView;
    private ProgressBar progressBar;
    private TextView titleView;
    /**
     * Shown by onPageFinished only when WebView history exists; it stays null if toolbar binding
     * failed, which hideCloseButton guards against.
     */
    private TextView closeButton;
    private View shareButton;

    //---------------------------
    //  生命周期
    //---------------------------


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A failure to set the layout is swallowed here; the null check on webView below then
        // closes the activity.
        try {
            setContentView(LayoutIds.activity_web);
        } catch (Exception ignored) {
        }
        context = this;

        // Both views are looked up right after the layout is set and before super.onCreate runs.
        webView = findViewById(ViewIds.activity_web_webview);
        progressBar = findViewById(ViewIds.activity_web_progressbar);

        super.onCreate(savedInstanceState);

        // Without a WebView nothing else can be configured, so the activity closes before any
        // setup.
        if (webView == null) {
            finish();
            return;
        }

        // 开启硬件加速
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(
            android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Order matters: the URL must be read before loadPage, and the user agent and clients must
        // be in place before the first request goes out.
        readIntentUrl();

        appendUserAgent();

        configureWebView();

        loadPage(url, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView == null) {
            return;
        }
        // 通知H5页面可见
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The typeof guard makes the call a no-op on pages that do not define
                    // JSBridgeOnPageAppear, instead of raising a script error.
                    webView.loadUrl("javascript:typeof JSBridgeOnPageAppear === 'function' && JSBridgeOnPageAppear()");
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView == null) {
            return;
        }
        // 通知H5页面进入后台
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same guarded pattern as onResume, telling the page that the activity is no
                    // longer visible.
                    webView.loadUrl("javascript:typeof JSBridgeOnPageDisappear === 'function' && JSBridgeOnPageDisappear()");
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results for request code 273, the code openFileChooser uses, reach the page;
        // parseResult turns a cancelled pick into null, and clearing the field makes each callback
        // fire once.
        super.onActivityResult(requestCode, resultCode, data);
        // 将文件选择结果回传给H5页面
        if (requestCode == 273 && filePathCallback != null) {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Points the GestureBoost manager's stored context at the application context, so it no
        // longer refers to this finishing activity.
        setGestureBoostContext(getApplicationContext());
        if (webView != null) {
            webView.destroy();
        }
    }

    private void goBackOrFinish() {
        // Steps back through WebView history first; only on the first page does it finish,
        // returning RESULT_OK with isLoadFinished so the caller knows whether any page completed
        // loading.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            Intent data = new Intent();
            data.putExtra("isLoadFinished", loadFinished);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Closes whatever the history holds, with the same result extras as goBackOrFinish.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("isLoadFinished", loadFinished);
        setResult(RESULT_OK, data);
        finish();
    }

    private void shareWebPage() {
        // Nothing is shared until the page has supplied share data through setShareData or
        // onShare.
        if (shareData == null) {
            return;
        }

        // optString gives an empty string for a missing key, so a partial payload still opens the
        // dialog.
        ZenvetiaShareWrapBean shareWrapBean = new ZenvetiaShareWrapBean(
            shareData.optString("pic"),
            0,
            shareData.optString("title"),
            shareData.optString("content"),
            shareData.optString("webpageUrl")
        );
        shareDialog.show(getSupportFragmentManager(), shareWrapBean);
    }

    //---------------------------
    //  初始化工具
    //---------------------------

    /**
     * 将GestureBoostManager持有的Context替换为传入的Context
     */
    private void setGestureBoostContext(Context mContext) {
        // Returns at once where GestureBoostUtils reports no support, so the reflective lookup
        // runs only on supporting devices.
        if (!GestureBoostUtils.isSupported()) {
            return;
        }

        try {
            // Reads the static singleton sGestureBoostManager and overwrites its mContext field; a
            // null singleton is left alone, and any reflection failure is only logged.
            Class cls = Class.forName("android.gestureboost.GestureBoostManager");
            Field field = cls.getDeclaredField("sGestureBoostManager");
            field.setAccessible(true);
            Field contextField = cls.getDeclaredField("mContext");
            contextField.setAccessible(true);
            Object gestureObj = field.get(null);
            if (gestureObj != null) {
                contextField.set(gestureObj, mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼接UA
     */
    private void appendUserAgent() {
        // Appends a marker to the stock user agent; for example, a config value of abc gives
        // "<stock UA> zenvetia abc-android".
        String userAgent = webView.getSettings().getUserAgentString();
        String configValue = AndroidUtils.getConfigValue();
        userAgent = userAgent + " zenvetia " + configValue + "-" + "android";
        webView.getSettings().setUserAgentString(userAgent);
    }

    /**
     * 读取地址。
     * 支持url参数。
     * 支持title参数。
     */
    private void readIntentUrl() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String pageWebUrl = intent.getStringExtra("url");
        url = pageWebUrl;
        String pageTitle = intent.getStringExtra("title");

        // A non-empty title extra becomes the fixed title; onReceivedTitle checks the same extra
        // and then leaves page titles alone.
        if (!TextUtils.isEmpty(pageTitle)) {
            defaultTitle = pageTitle;
            setTitleText(pageTitle);
        }
    }

    // URL点击检查
    private boolean handleWeChatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("weixin://")) {
            if (!WeixinUtils.INSTANCE.isWeixinInstalled(context)) {
                ToastUtils.showToast(context, "抱歉，您未安装微信，无法打开微信");
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(context.getPackageManager()) != null) {  // 防止没有应用处理此intent，而导致的崩溃
                context.startActivity(intent);
                return true;
            } else {
                ToastUtils.showToast(context, "手机没有应用支持此类型操作!");
            }
        }

        return false;
    }

    /**
     * Sets up settings, the JS bridge and both clients; it is called once from onCreate, after the
     * user agent is set and before the first load.
     */
    private void configureWebView() {
        // 启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // 不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        // Compatibility mode lets an HTTPS page load some insecure subresources instead of
        // blocking them all.
        webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // The bridge gets this activity as its JsBridgeCallback and is exposed to page scripts as
        // window.JSBridge, so its JavascriptInterface methods can be called from JavaScript.
        jsBridge = new ZenvetiaJsBridge(this, this.webView);
        webView.addJavascriptInterface(jsBridge, "JSBridge");


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the navigation: URLs starting with mobile are dropped,
                // and weixin links opened externally are not also loaded in the page.
                if (url != null && url.startsWith("mobile")) {
                    return true;
                }

                if (handleWeChatUrl(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded when a load starts rather than when it finishes, so getCurrentUrl
                // reflects a navigation as soon as it begins.
                currentUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // 页面加载完毕
                hideLoading();

                // Once set, loadFinished stays true for the life of the activity and is reported
                // through the isLoadFinished result extra.
                loadFinished = true;

                // The close button is offered only when back would navigate inside the WebView
                // rather than close it.
                if (webView.canGoBack()) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Leaves the choice to the user: the confirm action proceeds with the load and
                // cancel aborts it; touching outside does not dismiss the dialog.
                new CoreBaseDialog.CoreDialogBuilder(context)
                    .setMessageRes(StringResourceIds.web_view_ssl_error_tips)
                    .setMessageGravity(Gravity.CENTER)
                    .setActionTextRes(StringResourceIds.PhotoPreviewActivity_string_ok)
                    .setSecondClickListener(v -> handler.proceed())
                    .setFirstTextRes(StringResourceIds.PhotoPreviewActivity_string_cancel)
                    .setFirstClickListener(v -> handler.cancel())
                    .setCanceledOnTouchOutside2(false)
                    .build().show();
            }
        });

        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                request.grant(request.getResources());
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; at any lower value, for example 40, it is shown again
                // if hidden and set to 40, so a new navigation brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Page titles are applied only when the intent carried no title extra, so a title
                // supplied by the caller is never overwritten.
                String defaultTitle = getIntent().getStringExtra("title");
                if (TextUtils.isEmpty(defaultTitle)) {
                    setTitleText(pageTitle);
                }
            }

            @Override
            public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
                /** 选择文件 */
                ZenvetiaWebActivity.this.filePathCallback = filePathCallback;
                // Returning true commits this activity to answering filePathCallback, which
                // onActivityResult does.
                ZenvetiaWebActivity.this.openFileChooser();
                return true;
            }
        };
        webView.setWebChromeClient(webChromeClient);

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes the long press only for an image hit with a well-formed URL under 1024
                // characters; every other hit returns false, so the WebView's default handling
                // runs.
                if (webView == null) {
                    return false;
                }
                hitTestResult = webView.getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                    hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 获取图片
                    hitUrl = hitTestResult.getExtra();
                    // The list is reset each time, so it holds only the latest pressed image URL.
                    urlList.clear();
                    urlList.add(hitUrl);
                    try {
                        new URL(hitUrl);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return false;
                    }
                    if (hitUrl.length() < 1024) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void onBackClicked(View view) {
        goBackOrFinish();
    }

    private void onCloseClicked(View view) {
        finishWithResult();
    }

    /**
     * Records the click, opens the share dialog if share data exists, then logs the share-button
     * event.
     */
    private void onShareClicked(View view) {
        ClickTracker.track(view);
        shareWebPage();
        trackShareButtonEvent();
    }

    protected void trackShareButtonEvent() {
        Tracker.INSTANCE.track("1001", "5100");
    }

    protected void trackTimelineShareEvent() {
        Tracker.INSTANCE.track("1003", "5100");
    }

    protected void trackFriendShareEvent() {
        Tracker.INSTANCE.track("1002", "5100");
    }

    /**
     * Created when the activity is constructed and reused for every share; the listener passes the
     * chosen target to ZenvetiaWebUtils and logs separate events for WeChat friends and timeline,
     * while other targets are shared without tracking.
     */
    private ZenvetiaWebShareDialog shareDialog = ZenvetiaWebShareDialog.Companion.create(new ZenvetiaWebShareDialog.Listener() {
        @Override
        public void onReady() {
        }

        @Override
        public void onShareChannelSelected(@NonNull ShareTarget shareTarget, @Nullable ZenvetiaShareWrapBean shareWrapBean, @Nullable BaseBottomDialog dialog) {
            ZenvetiaWebUtils.INSTANCE.sharePageToWeChatSession(ZenvetiaWebActivity.this, shareTarget, shareWrapBean, dialog, null);
            if (shareTarget == ShareTarget.WX_FRIENDS) {
                trackFriendShareEvent();
            } else if (shareTarget == ShareTarget.WX_TIMELINE) {
                trackTimelineShareEvent();
            }

        }

        @Override
        public void onCancel() {
        }

    });

    //---------------------------
    //  页面加载
    //---------------------------

    // 加载入口URL
    private void loadPage(String webUrl, boolean resetPageStatus) {
        // The loading indicator shown here is hidden again by onPageFinished.
        webView.loadUrl(webUrl);
        showLoading();
    }

    private void openFileChooser() {
        // 创建文件选择的Intent
        Intent mat = new Intent(Intent.ACTION_GET_CONTENT);
        // Any openable file type can be picked; request code 273 ties the result back to
        // onActivityResult.
        mat.addCategory(Intent.CATEGORY_OPENABLE);
        mat.setType("*/*");

        // 弹出选择器
        try {
            startActivityForResult(Intent.createChooser(mat, "Image Chooser"), 273);
        } catch (Exception e) {
            ToastUtils.showToast(this,"打开文件选择器失败");
        }
    }

    //---------------------------
    //  实现JSCallback
    //---------------------------


    @Override

    protected int getToolbarLayoutId() {
        return LayoutIds.toolbar_web;
    }

    @Override

    public void hideCloseButton() {
        // closeButton stays null if bindToolbarViews failed, in which case the call does nothing.
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }
    }

    @Override

    public void hideBackButton() {
        findViewById(ViewIds.toolbar_web_iv_back).setVisibility(View.GONE);
    }

    @Override

    protected void bindToolbarViews() {
        super.bindToolbarViews();
        // Failures are only logged and leave the later fields null; a null titleView makes
        // setTitleText a no-op.
        try {
            findViewById(ViewIds.toolbar_web_iv_back).setOnClickListener(this::onBackClicked);
            closeButton = findViewById(ViewIds.toolbar_web_iv_close);
            closeButton.setOnClickListener(this::onCloseClicked);
            titleView = findViewById(ViewIds.toolbar_web_tv_title);
            shareButton = findViewById(ViewIds.toolbar_web_iv_share_button);
            shareButton.setOnClickListener(this::onShareClicked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override

    public void setShareButtonVisible(boolean visible) {
        // Posts to the UI thread so the method can be called from a non-UI thread; the hidden
        // state uses INVISIBLE, so the toolbar layout does not shift.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override

    public void shareCurrentPage() {
        // Posted to the WebView so the dialog opens on the UI thread, with whatever share data is
        // stored at that moment.
        webView.post(() -> shareWebPage());
    }

    @Override

    public void updateShareVisibility(JSONObject e) {
        if (e == null) {
            return;
        }
        // Only share equal to 1 shows the button; a missing key defaults to 0 and, like any other
        // value, hides it. The raw value is also tracked.
        int displayShare = e.optInt("share", 0);
        Tracker.INSTANCE.track("1000", "5100", "" + displayShare);
        shareButton.setVisibility(displayShare == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override

    public void handleShareRequest(JSONObject e, String shareMethod, String callback) {
        onShare(e, shareMethod, callback);
    }

    @Override

    public void setPendingTitle(String pendingTitle) {
        this.pendingTitle = pendingTitle;
    }

    @Override

    public void setShareData(JSONObject data) {
        this.shareData = data;
    }

    @Override

    public void setTitleText(String title) {
        // Null titles are ignored, as are calls made before the toolbar title view is bound.
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    @Override

    public String getCurrentUrl() {
        return currentUrl;
    }

    @Override

    public void closeActivity() {
        finish();
    }

    @Override
    protected void handlePayResult(Context context, Intent intent) {
        if (intent != null) {
            // bundleData carries the outcome and bundleDataExt1 the request string, which
            // invokeJsCallback uses to reach the page's callback with paysuccess or payfail; only
            // a success is also sent to Flutter as paySuccess.
            boolean resultSuccess = intent.getBooleanExtra("bundleData", false);
            String request = intent.getStringExtra("bundleDataExt1");
            if (resultSuccess) {
                ZenvetiaJsBridge.invokeJsCallback(webView, request, "paysuccess");
                FlutterEventSender.INSTANCE.sendEvent("paySuccess", request);
            } else {
                ZenvetiaJsBridge.invokeJsCallback(webView, request, "payfail");

            }
        }
    }

    @Override

    public void onResultReceived(int requestCode, int resultCode, String request) {

    }

    public void onShare(JSONObject option, String shareMethod, String callback) {
        // A null option keeps any earlier share data, so the dialog reuses it.
        if (option != null) {
            shareData = option;
        }
        shareWebPage();
    }


    @Override

    public void onStatusChanged(int code) {

    }

}
