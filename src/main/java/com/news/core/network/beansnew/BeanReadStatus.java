/*
 * Holds three int reading statuses: overall, news and video.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanReadStatus extends Bean {
    public int readStatus;
    public int newsReadStatus;
    public int videoReadStatus;

    public BeanReadStatus(String data) {
        super(data);
    }
}
