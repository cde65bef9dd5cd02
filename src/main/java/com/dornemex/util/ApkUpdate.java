/*
 * Checks the installed app version against the server and reports whether Wi-Fi or mobile data is
 * connected. isUpdate reads the version name from PackageManager, builds a check-version URL on
 * ChenzaoApi.public_url and hands it, with the context and a handler, to CommonController, asking
 * for an UpdateResp. The handler is given this instance, and the static accessors expose its
 * private fields. The network checks are separate from the update flow and only query
 * ConnectivityManager.
 */
package com.dornemex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.dornemex.bean.UpdateResp;
import com.velvolix.chenzao.controller.CommonController;

import unnamed.UpdateHandler;

/**
 * 应用程序更新工具包
 *
 */
public class ApkUpdate{

    /**
     * Callback supplied to the constructor; it takes an int type and a download URL, and it is
     * reachable from outside only through getClickEvent.
     */
    public interface UpdateClickEvent {
        void eventType(int type,String DownloadUrl);
    }

    private UpdateClickEvent clickEvent;

    private String updateMessage;

    private String updateTitle;

    private Context context;

    /**
     * Field initialisers run before the constructor body, so UpdateHandler receives this while
     * context and clickEvent are still null; both are set before isUpdate can run.
     */
    private Handler handler=new UpdateHandler(this);

    private UpdateResp updateResp;

    private String apiUrl;

    private PackageManager packageManager;

    private ConnectivityManager connectivityManager;

    private String versionName;

    /**
     * These static accessors take the instance explicitly and give direct access to private
     * fields, including the response, title and message that isUpdate itself never sets.
     */
    public static Context getContext(ApkUpdate apkUpdate) {
        return apkUpdate.context;
    }

    public static UpdateResp getUpdateResp(ApkUpdate apkUpdate) {
        return apkUpdate.updateResp;
    }

    public static void setUpdateResp(ApkUpdate apkUpdate,UpdateResp updateResp) {
        apkUpdate.updateResp = updateResp;
    }

    public static void setUpdateMessage(ApkUpdate apkUpdate,String updateMessage) {
        apkUpdate.updateMessage = updateMessage;
    }

    public static String getUpdateMessage(ApkUpdate apkUpdate) {
        return apkUpdate.updateMessage;
    }

    public static void setUpdateTitle(ApkUpdate apkUpdate,String updateTitle) {
        apkUpdate.updateTitle = updateTitle;
    }

    public static String getUpdateTitle(ApkUpdate apkUpdate) {
        return apkUpdate.updateTitle;
    }

    public static UpdateClickEvent getClickEvent(ApkUpdate apkUpdate) {
        return apkUpdate.clickEvent;
    }

    public ApkUpdate(Context context, UpdateClickEvent clickEvent){
        this.context = context;
        this.clickEvent = clickEvent;
    }

    public void isUpdate() {
        try {
            packageManager=context.getPackageManager();
            PackageInfo packageInfo=packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName=packageInfo.versionName;
            // For versionName "1.2" this gives public_url + "/Api/checkversion/os/android/v/1.2";
            // the name is appended without encoding.
            apiUrl=ChenzaoApi.public_url+"/Api/checkversion/os/android/v/"+versionName;
            CommonController.getInstance().get(apiUrl,context, handler, UpdateResp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when Wi-Fi or mobile data is connected; any other network type counts as offline.
     */
    public boolean checkNetWork(Context context){
        boolean isWifi=isWIFI(context);
        boolean isMobile=isMobile(context);
        return isWifi||isMobile;
    }

    public boolean isWIFI(Context context){
        connectivityManager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getNetworkInfo returns null when the device has no network of this type, which counts as
        // not connected; each call also overwrites the connectivityManager field.
        if (networkInfo!=null){
            return networkInfo.isConnected();
        }else {
            return false;
        }
    }

    public boolean isMobile(Context context){
        connectivityManager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo!=null){
            return networkInfo.isConnected();
        }else {
            return false;
        }
    }

}
