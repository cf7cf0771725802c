package com.news.core.broad;

import android.content.Intent;

/**
 * 广播监听器
 *
 */
public interface BroadListener {

	/**
	 * 广播接收者接到的广播
	 * @param intent
	 * @return     是否拦截广播
	 */
	public boolean onReceive(Intent intent);
}
