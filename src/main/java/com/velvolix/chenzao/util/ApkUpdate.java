/*
 * Checks the server for a newer app version, lets the user act on it, and then signals the
 * caller's handler to continue. isUpdate builds the check URL from the installed versionName and
 * passes it to CommonController along with the inner handler. That handler's handleMessage
 * receives the UpdateResp and stores its info and url in shared fields. It then either forwards
 * straight to handlerGotoMain or shows a dialog. DownThread reads the same updateURL field to
 * fetch an APK into the external cache, and it opens the installer only when the archive's package
 * name and signature set match the installed app.
 */
package com.velvolix.chenzao.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velvolix.chenzao.bean.UpdateResp;
import com.velvolix.chenzao.controller.CommonController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class ApkUpdate{

	private Context context;
	private String url;
	private PackageManager pm;
	private String versionName;
	private ConnectivityManager manager;
	private String updateURL;
	private UpdateResp updateResp;
	private String updateMessage;
	/**
	 * May be null, and every use checks for that; the only thing ever sent to it is an empty
	 * message with what 0, sent after 1000 ms, after 10000 ms or at once depending on the path
	 * taken.
	 */
	private Handler handlerGotoMain;

	/**
	 * Must run on a thread with a Looper: the handler field initializer runs during construction,
	 * and the no-argument Handler constructor binds to the current thread's Looper, so
	 * handleMessage and the dialog later run on that thread.
	 */
	public ApkUpdate(Context context,Handler gotoMain) {
		this.context=context;
		this.handlerGotoMain=gotoMain;

	}

	// Receives the version check response and offers the update if one exists
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(final Message msg) {
			// The reply is expected as an UpdateResp in msg.obj; info becomes the dialog text, and
			// url is kept in updateURL, which both the confirm button and DownThread read later.
			updateResp=(UpdateResp)msg.obj;
			updateMessage=updateResp.info;
			updateURL=updateResp.url;

            // Only the exact status "no" means there is no update; any other value, including a
            // different case, shows the dialog.
            if (updateResp.status.equals("no")){
                if (handlerGotoMain != null) {
                    handlerGotoMain.sendEmptyMessageDelayed(0, 1000);
                }
            }else{
                try {
                    // Showing the dialog needs a context that can host a window; any exception
                    // here is printed, and handlerGotoMain is then never signaled.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("更新通知").setMessage(updateMessage);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Hands updateURL to any app that can browse it instead of downloading
                            // in-process, then gives the user 10000 ms before the caller moves on.
                            Intent intent=new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setData(Uri.parse(updateURL));
                            context.startActivity(intent);
                            if (handlerGotoMain != null) {
                                handlerGotoMain.sendEmptyMessageDelayed(0, 10000);
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (handlerGotoMain != null) {
                                handlerGotoMain.sendEmptyMessage(0);
                            }
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

		}

	};

	public void isUpdate(){

		try {
			pm=context.getPackageManager();
			// The server compares by this string; for example, versionName "1.2" yields public_url
			// + "/Api/checkversion/os/android/v/1.2".
			versionName=pm.getPackageInfo(context.getPackageName(), 0).versionName;
			
			
			url = ChenzaoApi.public_url+"/Api/checkversion/os/android/v/"+versionName;

			// The reply goes to the inner handler, not to handlerGotoMain; if anything throws
			// before this call, the exception is printed and nothing reaches handlerGotoMain from
			// this class.
			CommonController.getInstance().get(url, context, handler, UpdateResp.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns true when either the wifi or the mobile network reports connected; each helper
	 * returns false when its network type is absent.
	 */
	public boolean checkNetWork(Context context){

		boolean wifi = isWIFI(context);
		boolean mobile = isMobile(context);
		if(wifi||mobile){
			return true;
		}

		return false;

	}

	public boolean isWIFI(Context context){
		// Each helper fetches the system service again and overwrites the shared manager field.
		manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if(wifi!=null) return wifi.isConnected();
		return false;
	}

	public boolean isMobile(Context context){
		manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if(mobile!=null) return mobile.isConnected();
		return false;
	}

	/**
	 * Relies on handleMessage having already set updateURL; while it is still null, new URL throws
	 * and the catch logs its single message.
	 */
	class DownThread extends Thread{

		private String LOG=DownThread.class.getSimpleName();

		@Override
		public void run() {
			try {
				Log.i(LOG, "开始下载应用"
						+":"+updateURL);
				URL url=new URL(updateURL);
				HttpURLConnection httpc=(HttpURLConnection)url.openConnection();
				// Only the connect phase is bounded, at 5000 ms; any exception anywhere in run
				// ends in the same log line.
				httpc.setConnectTimeout(5000);
				InputStream is = httpc.getInputStream();
				// Uses a fixed file name in the external cache directory, so each download
				// overwrites the previous one.
				File file=new File((context.getExternalCacheDir()+File.separator+"chenzao.apk"));
				OutputStream out=new FileOutputStream(file);
				// A 200 KB buffer; each pass writes only count bytes, because read may fill the
				// buffer only partly.
				byte[] buffer=new byte[200*1024];
				int count;
				while((count=is.read(buffer))!=-1){
					out.write(buffer, 0, count);
				}
				out.close();
				is.close();
				httpc.disconnect();

				Log.i(LOG, "下载完成："+file.getAbsolutePath());
				// The installer is launched only when the archive matches the installed app;
				// otherwise the file is deleted and nothing is launched.
				if (!hasSameSignature(file)) {
					Log.i(LOG, "signature mismatch: "+file.getAbsolutePath());
					file.delete();
					return;
				}
				Intent intent=new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				context.startActivity(intent);

			} catch (Exception e) {
				Log.i(LOG,"连接超时！");
			}
		}

		/**
		 * Compares signature sets, so order and duplicates are ignored: archive [A, B] equals
		 * installed [B, A]. Returns false when the archive can't be parsed, has no signatures,
		 * names another package, or any call throws.
		 */
		private boolean hasSameSignature(File apk) {
			try {
				PackageManager packageManager = context.getPackageManager();
				PackageInfo archive = packageManager.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
				PackageInfo installed = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
				if (archive == null || archive.signatures == null || installed.signatures == null
						|| archive.signatures.length == 0
						|| !context.getPackageName().equals(archive.packageName)) {
					return false;
				}
				return new HashSet<Signature>(Arrays.asList(archive.signatures))
						.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
			} catch (Exception e) {
				return false;
			}
		}

	}
	
	public interface UpdateClickEvent {
		public void eventType(int type, String str);
	}

}
