/*
 * Carries the server's latest-version data and drives the update prompt. fetchLatestVersion posts
 * app, channel, user and version parameters and builds an event from the response's data object
 * with fromJson. When the update type is 1, 2 or 3, the event goes to the listener, or to the
 * default EventBus when there is none; otherwise any cached download is removed. showUpdate
 * records the event in the static currentEvent, then installs or downloads the package for type 3,
 * or shows VersionUpdateDialog for other types. showCurrentEventDialog later re-shows that stored
 * event. Parcelable lets events be written to and rebuilt from a Parcel.
 */
package com.zenvetia.calligraphy.utils.version;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.prefs.CacheInfoStore;
import app.prefs.UserInfoStore;
import app.http.RequestBuilderFactory;
import app.res.StringIds;

import com.zenvetia.calligraphy.base.AppConfig;
import com.zenvetia.calligraphy.base.OptDialog;
import com.zenvetia.calligraphy.utils.AppInfoUtils;
import com.zenvetia.calligraphy.utils.AndroidUtils;

import api.ApiConfig;
import callback.JsonCallback;

import okhttp3.Call;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 版本信息模块
 */
public class VersionUpdateEvent implements Parcelable {
    private long id;
    /**
     * 更新类型：1、2、3 表示需要更新，为 3 时直接下载安装包
     */
    private int needUpdate;
    /**
     * Read from the "code" key; in this class it is only stored, printed and parcelled.
     */
    private long versionCode;
    private String apkUrl;
    private String versionDetail;
    private String versionName;
    /**
     * title and updateBtnText are not set by fromJson, so they stay null unless read from a
     * Parcel.
     */
    private String title;
    private String updateBtnText;

    public VersionUpdateEvent() {
    }

    /**
     * The last event passed to showUpdate, shared with showCurrentEventDialog. It is null until
     * showUpdate runs and, being static, is held across screens.
     */
    private static VersionUpdateEvent currentEvent;


    /**
     * Package-level wrappers around the private fromJson and checkUpdateRequired, called from the
     * response callback.
     */
    static VersionUpdateEvent parseEvent(JSONObject dataObj) {
        return fromJson(dataObj);
    }

    static boolean isUpdateRequired(VersionUpdateEvent event) {
        return checkUpdateRequired(event);
    }

    public static void showUpdate(final Context context, final VersionUpdateEvent event) {
        // A null context returns without recording the event. The event must be non-null, because
        // needUpdate is read directly.
        if(context == null){
            return;
        }
        currentEvent = event;
        if(event.needUpdate == 3){
            // The download id is cached under "app_download_id", with -1 when none is stored. It
            // is final so the install click can reuse it.
            final long downloadID = CacheInfoStore.INSTANCE.getLong("app_download_id", -1L);
            // If ApkDownloadManager accepts the cached download for this versionName, an install
            // dialog is shown and its action installs by the same id. Otherwise a new download
            // starts from the event, with no dialog.
            if(ApkDownloadManager.INSTANCE.verifyDownloadedApk(downloadID, context, event.versionName)) {
                new OptDialog.OptDialogBuilder(context)
                        .setTitle(context.getResources().getString(StringIds.core_new_package_dialog_tip))
                        .setTitleMaxLines(2)
                        .setMessage(event.getVersionDetail())
                        .setMessageGravity(Gravity.CENTER_VERTICAL)
                        .setActionText(context.getResources().getString(StringIds.core_install))
                        .setSecondClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                ApkDownloadManager.INSTANCE.installDownloadedApk(context, downloadID);
                            }
                        })
                        .setSubtitle(context.getResources().getString(StringIds.download_cancel))
                        .build()
                        .show();
            }else{
                ApkDownloadManager.INSTANCE.startDownloadFromEvent(context, event, true, false);
            }
        }else {
            // Types other than 3, including values outside 1 to 3, show the dialog. A context that
            // is not a FragmentActivity gets no dialog and no error.
            DialogFragment versionUpdateDialog = VersionUpdateDialog.newInstance(event);
            if (context instanceof FragmentActivity) {
                versionUpdateDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "VersionUpdateDialog");
            }
        }
    }

    public static void showCurrentEventDialog(Context context) {
        Log.d("VersionUpdateEvent", "currentEvent:" + currentEvent);
        if (currentEvent == null) {
            return;
        }
        // The stored event's type is overwritten with 1 before the dialog is built, so the dialog
        // never gets 3, and the change stays on currentEvent.
        currentEvent.setNeedUpdate(1);
        DialogFragment versionUpdateDialog = VersionUpdateDialog.newInstance(currentEvent);
        if (context instanceof FragmentActivity) {
            versionUpdateDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "VersionUpdateDialog");
        }
    }


    public interface OnVersionResultListener {
        void onResult(VersionUpdateEvent event);
    }

    public static void fetchLatestVersion(final Context context, final OnVersionResultListener listener) {
        // userId comes from UserInfoStore, the version code from AppInfoUtils and the app code
        // from AppConfig; os and sdkVersion are fixed.
        RequestBuilderFactory.newBuilder().setUrl(ApiConfig.getBaseUrl() + "/joint/app/api/appVersion/getLatestVersion")
                .addObjectParam("channelCode", "SHANG_DE").addObjectParam("appCode", AppConfig.INSTANCE.getAppCode()).addObjectParam("os", 1)
                .addObjectParam("userId", UserInfoStore.getUserId().get()).addObjectParam("appVersion", AndroidUtils.getConfigValue())
                .addObjectParam("code", AppInfoUtils.getLocalVersionCode(context)).addObjectParam("sdkVersion", "5.0")
                .build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Failures are only logged; neither the listener nor EventBus is told.
                Log.d("VersionUpdateEvent", "getVersionCodeForNet onError: " + e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int j) {
                Log.d("VersionUpdateEvent", "getVersionCodeForNet onResponse: " + response);
                // Null or empty responses, and responses without a data object, end silently.
                if (response == null || response.length() == 0) {
                    return;
                }
                JSONObject dataObj = response.optJSONObject("data");
                if (dataObj != null) {
                    VersionUpdateEvent event = VersionUpdateEvent.parseEvent(dataObj);
                    if (VersionUpdateEvent.isUpdateRequired(event)) {
                        // A supplied listener replaces the EventBus post, so subscribers receive
                        // nothing in that case.
                        if (listener == null) {
                            EventBus.getDefault().post(event);
                        } else {
                            listener.onResult(event);
                        }
                    } else {
                        CacheInfoStore cacheInfoStore = CacheInfoStore.INSTANCE;
                        // When no update is required, any cached download id other than -1 is
                        // passed to removeDownload.
                        if (cacheInfoStore.getLong("app_download_id", -1L) != -1L) {
                            ApkDownloadManager.INSTANCE.removeDownload(context, cacheInfoStore.getLong("app_download_id", -1L));
                        }
                    }
                }
            }
        });
    }

    private static boolean checkUpdateRequired(VersionUpdateEvent event) {
        if (event == null) {
            return false;
        }
        // Only types 1, 2 and 3 count. The fromJson default 4, or 0 or any other value, means no
        // update.
        return event.getNeedUpdate() == 1 || event.getNeedUpdate() == 2 || event.getNeedUpdate() == 3;
    }

    private static VersionUpdateEvent fromJson(JSONObject json) {
        VersionUpdateEvent event = new VersionUpdateEvent();
        // id is read as an int and widened to long. A missing updateType becomes 4, which
        // checkUpdateRequired rejects. Missing strings become empty under optString, and a missing
        // code becomes 0.
        event.setId(json.optInt("id", 0));
        event.setNeedUpdate(json.optInt("updateType", 4));
        event.setVersionCode(json.optLong("code"));
        event.setApkUrl(json.optString("bagUrl"));
        event.setVersionDetail(json.optString("versionDescribe"));
        event.setVersionName(json.optString("appVersion"));
        return event;
    }


    public String getApkUrl() {
        return this.apkUrl;
    }

    public long getId() {
        return this.id;
    }

    public int getNeedUpdate() {
        return this.needUpdate;
    }

    public String getVersionDetail() {
        return this.versionDetail;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNeedUpdate(int needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionDetail(String versionDetail) {
        this.versionDetail = versionDetail;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        return "VersionUpdateEvent{id=" + this.id + ", needUpdate=" + this.needUpdate + ", versionCode=" + this.versionCode + ", apkUrl='" + this.apkUrl + "', versionDetail='" + this.versionDetail + "', versionName='" + this.versionName + "', title='" + this.title + "', updateBtnText='" + this.updateBtnText + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, because values are read back
        // by position: id, needUpdate, versionCode, then the five strings.
        dest.writeLong(this.id);
        dest.writeInt(this.needUpdate);
        dest.writeLong(this.versionCode);
        dest.writeString(this.apkUrl);
        dest.writeString(this.versionDetail);
        dest.writeString(this.versionName);
        dest.writeString(this.title);
        dest.writeString(this.updateBtnText);
    }

    protected VersionUpdateEvent(Parcel in) {
        this.id = in.readLong();
        this.needUpdate = in.readInt();
        this.versionCode = in.readLong();
        this.apkUrl = in.readString();
        this.versionDetail = in.readString();
        this.versionName = in.readString();
        this.title = in.readString();
        this.updateBtnText = in.readString();
    }

    /**
     * Parcelable requires this field; it rebuilds events through the protected Parcel constructor.
     */
    public static final Creator<VersionUpdateEvent> CREATOR = new Creator<VersionUpdateEvent>() {
        @Override
        public VersionUpdateEvent createFromParcel(Parcel source) {
            return new VersionUpdateEvent(source);
        }

        @Override
        public VersionUpdateEvent[] newArray(int size) {
            return new VersionUpdateEvent[size];
        }
    };
}
