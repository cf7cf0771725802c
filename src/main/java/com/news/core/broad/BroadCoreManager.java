/*
 * Keeps the core's list of broadcast listeners and relays intents both ways between the core and a
 * shell class that it reaches by name through reflection. Listeners are stored in registration
 * order, and sendCoreBroad walks them newest first until one claims the intent. A count of started
 * activities decides when the foreground and background intents go out. The first and last entries
 * of the list also serve as the main and top activities.
 */
package com.news.core.broad;

import android.content.Context;
import android.content.Intent;

import com.news.core.AppEntry;
import com.news.core.activitys.MainActivity;
import com.news.core.framwork.BaseActivity;
import com.news.core.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BroadCoreManager {

	/**
	 * The class is looked up by name on every call, so if it cannot be loaded, init and
	 * sendShellBroad only log the failure.
	 */
	private static final String ShellBroad = "com.news.hotheadlines.framwork.ShellBroad";
	/**
	 * Copy-on-write list, so a broadcast loop keeps working while listeners are added or removed;
	 * index 0 is read as the main activity and the last index as the top one.
	 */
	private List<BroadListener> iListenerList = new CopyOnWriteArrayList<BroadListener>();
	private int activeActivityNum ;
	
	public BroadCoreManager(){
		activeActivityNum = 0;
	}
	 
	public void init(Context context) {
		try {
			Class<?> mClass = Class.forName(ShellBroad);
			Method method1 = mClass.getDeclaredMethod("getInstance");
			method1.setAccessible(true);
			Object object = method1.invoke(null);
			Method method2 = mClass.getDeclaredMethod("init",Object.class);
			method2.setAccessible(true);
			method2.invoke(object, this);
		}catch (Throwable e) {
			e.printStackTrace();
			LogUtil.error("内核发送广播失败", e);
		}

		// Runs even when the reflective hookup fails, and drops any listener registered before
		// init.
		iListenerList.clear();
	}
	
	public void onActivityStart(){
		activeActivityNum++;
		// Only the step from zero to one started activity counts as coming to the foreground; a
		// second activity starting moves the count to 2 and sends nothing.
		if(activeActivityNum == 1){
			Intent intent = new Intent("com.goback.front.rightnow");
			sendCoreBroad(intent);
			AppEntry.getDeviceManager().isAppFount(true);
			LogUtil.error("应用回到前台，恢复心跳");
		}
	}
	
	public void onActivityStop(){
		activeActivityNum--;
		// Fires whenever the count is zero or below: with two started activities, the first stop
		// leaves 1 and sends nothing, and the second leaves 0 and sends the background intent.
		if(!isAppFount()){
			Intent intent = new Intent("com.go.background.rightnow");
			sendCoreBroad(intent);
			AppEntry.getDeviceManager().isAppFount(false);
			LogUtil.error("应用退到后台，停止心跳");
		}
	}
	
	public boolean isAppFount(){
		return activeActivityNum > 0;
	}

	/**
	 * 内核发送广播到壳子
	 * @param context
	 * @param intent
	 */
	public void sendShellBroad(Context context,Intent intent) {
	    try{
	    	LogUtil.info("<广播>内核发送消息到壳子,action:"+intent.getAction()); 
	    	Class<?> mClass = Class.forName(ShellBroad);
	    	Method method1 = mClass.getDeclaredMethod("getInstance");
	    	method1.setAccessible(true);
	    	Object object = method1.invoke(null);
	    	Method method2 = mClass.getDeclaredMethod("reciveCoreBroad", Context.class,Intent.class);
	    	method2.setAccessible(true);
	    	method2.invoke(object, context,intent);
	    }catch (Throwable e) {
	    	e.printStackTrace();
	    	LogUtil.error("内核发送广播失败", e);
	    }
	}

	
	/**
	 * 发送内核广播
	 * @param intent
	 */
	public synchronized void sendCoreBroad(Intent intent) {
		LogUtil.info("<广播器>准备发送内核广播:"+intent.getAction()); 
		// Newest listener first; a listener that returns true consumes the intent, and older
		// listeners never see it.
		for(int i=iListenerList.size()-1;i>=0;i--){
			LogUtil.info("<广播器>发送内核广播到界面:"+iListenerList.get(i)); 
			if(iListenerList.get(i).onReceive(intent)){
				break;
			}
		}
	}

	
	public BaseActivity getTopBaseActivity(){
		// Casts the last registered listener, so this throws if the list is empty or if that
		// listener is not a BaseActivity.
		BaseActivity act = (BaseActivity) iListenerList.get(iListenerList.size() - 1);
		LogUtil.error("获取顶层activity："+act.getClass().getCanonicalName());
		return act;
	}
	
	public MainActivity getMainActivity(){
		return (MainActivity) iListenerList.get(0);
	}
	
	/**
	 * 内核接收到壳子消息
	 * @param intent
	 */
	private void reciveShell(Intent intent){
		LogUtil.info("<广播>内核接收到壳子消息,action:"+intent.getAction()); 
		sendCoreBroad(intent);
	}

	/**
	 * 注册广播
	 * @param listener
	 */
	public void registerListtener(BroadListener listener) {
		boolean success = iListenerList.add(listener);
		LogUtil.error("从广播数组添加："+listener.getClass().getCanonicalName()+" 成功:"+success);
	}

	/**
	 * 取消注册
	 * @param listener
	 */
	public void unRegisterListener(BroadListener listener) {
		// lastIndexOf removes the most recent registration when the same listener was added twice;
		// a listener that is not in the list only logs false.
		int index = iListenerList.lastIndexOf(listener);
		if(index > -1){
			iListenerList.remove(index);
		}
		LogUtil.error("从广播数组移除："+listener.getClass().getCanonicalName()+" 成功:"+(index > -1?true:false));
	}
	
}
