package com.news.hotheadlines;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.news.hotheadlines.framwork.AppStatusManager;
import com.news.hotheadlines.framwork.ShellBroad;
import com.news.core.permissions.utils.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收极光发送的消息，点击通知时按 extras 中的 type 与 url 跳转
 */

public class JpushNewsReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			LogUtil.info( "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
				LogUtil.info( "[MyReceiver] 接收Registration Id : " + regId);
			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
				LogUtil.info( "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
				processCustomMessage(context, bundle);
				
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				LogUtil.info( "[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
				LogUtil.info( "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				LogUtil.info( "[MyReceiver] 用户点击打开了通知");

				AppStatusManager.getInstance().setPushType(getType(bundle));
				AppStatusManager.getInstance().setPushUrl(getUrl(bundle));

				if (AppStatusManager.getInstance().getAppStatus() == -1){
					AppStatusManager.getInstance().restartApplication(context);
				}else {
					startActivityForPackage(context,context.getPackageName());
					Intent pushIntent = new Intent(Config.ACTIVITY_PUSH_INTENT);
					pushIntent.putExtra("type",getType(bundle));
					pushIntent.putExtra("url",getUrl(bundle));
					ShellBroad.getInstance().sendCoreBraod(pushIntent);
				}

			} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
				LogUtil.info( "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
				boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
				LogUtil.info( "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				LogUtil.info( "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){
			
		}

	}
	public static void startActivityForPackage(Context context, String packageName) {
		LogUtil.info("应用被从后台拉起");
		PackageManager manager = context.getPackageManager();
		Intent resolveIntent = manager.getLaunchIntentForPackage(packageName);
		context.startActivity(resolveIntent);

	}

	private static int getType(Bundle bundle) {
		int type = 0;
		String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
		if (TextUtils.isEmpty(extraJson)) {
			return type;
		}

		try {
			JSONObject jsonObject = new JSONObject(extraJson);
			type = jsonObject.optInt("type");
		} catch (JSONException e) {
			LogUtil.info("Get message extra type JSON error!");
		}

		return type;
	}

	private static String getUrl(Bundle bundle) {
		String url = "";
		String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
		if (TextUtils.isEmpty(extraJson)) {
			return url;
		}

		try {
			JSONObject jsonObject = new JSONObject(extraJson);
			url = jsonObject.optString("url");
		} catch (JSONException e) {
			LogUtil.info("Get message extra url JSON error!");
		}
		return url;
	}
	
	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
					LogUtil.info("This message has no Extra data");
					continue;
				}
				
				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();
					
					while (it.hasNext()) {
						String keyName = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								keyName + " - " +json.optString(keyName) + "]");
					}
				} catch (JSONException e) {
					LogUtil.info("Get message extra JSON error!");
				}
			
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}
	
	private void processCustomMessage(Context context, Bundle bundle) {
	}
}
