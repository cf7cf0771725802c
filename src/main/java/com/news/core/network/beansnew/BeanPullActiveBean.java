/*
 * Holds one int gold value, with the response string passed to the base.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanPullActiveBean extends Bean {
	public int gold;
	public BeanPullActiveBean(String data) {
		super(data);
	}
}
