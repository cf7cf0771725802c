/*
 * Runs ThreadTask objects either on a fixed pool of five background threads through submit(), or
 * on the main thread through a lazily created Handler bound to the main Looper, optionally
 * delayed. remove() cancels a pending main-thread post. A task's run() first cancels any pending
 * posts of itself, then passes its constructor arguments to doInBackground(), logging any
 * Exception.
 */
package com.news.core.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadLoader {

	private static ExecutorService threadPool = Executors.newFixedThreadPool(5);

	private static Handler handler;

	public static abstract class ThreadTask implements Runnable {

		private Object[] args;

		public ThreadTask() {
		}

		public ThreadTask(Object... args) {
			this.args = args;
		}

		@Override
		public void run() {
			try {
				if (null != handler) {
					handler.removeCallbacks(this);
				}
				doInBackground(args);
			} catch (Exception e) {
				LogUtil.error("<网络请求>线程运行错误", e);
			}
			// The arguments are dropped after the first run, so running the same task object again
			// passes null to doInBackground().
			this.args = null;
		}

		public abstract void doInBackground(Object... args) throws Exception;

	}

	public static void submit(ThreadTask task) {
		threadPool.submit(task);
	}

	public static void runOnUiThread(ThreadTask task) {
		if (null == handler) {
			handler = new Handler(Looper.getMainLooper()); // 绑定主线程的looper，任务在主线程执行
		}
		handler.post(task);
	}

	public static void runOnUiThread(ThreadTask task, long delay) {
		if (null == handler) {
			handler = new Handler(Looper.getMainLooper()); // 绑定主线程的looper，任务在主线程执行
		}
		handler.postDelayed(task, delay);
	}

	public static void remove(ThreadTask task) {
		if (null != handler) {
			handler.removeCallbacks(task);
		}
	}
}
