/*
 * Holds one task as three flat fields rather than a list, with the response string forwarded to
 * the base constructor.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class EveryTaskBean extends Bean {
	public EveryTaskBean(String data) {
		super(data);
	}
	
	/**任务文案*/
	public String text;
	/**任务状态*/
	public int status;
	/**任务金额*/
	public int gold;
}
