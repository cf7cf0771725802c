package com.news.core.thirdapi.framework.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Worker pool and main-thread posting of the third-party SDK.
 */
public class ThreadLoader {

	private static ScheduledExecutorService threadPool = Executors.newScheduledThreadPool(3);

	private static Handler handler;

	public static abstract class ThreadTask implements Runnable {

		@Override
		public void run() {
			try {
				doInBackground();
			} catch (Exception e) {
				LogUtil.error("线程运行错误", e);
			}
		}

		public abstract void doInBackground(Object... args) throws Exception;
	}

	public static void submit(ThreadTask task) {
		threadPool.submit(task);
	}

	/** Runs task on a worker after delay ms. */
	public static void submit(ThreadTask task, long delay) {
		threadPool.schedule(task, delay, TimeUnit.MILLISECONDS);
	}

	public static synchronized void runOnUiThread(ThreadTask task) {
		if (null == handler) {
			handler = new Handler(Looper.getMainLooper());
		}
		handler.post(task);
	}
}
