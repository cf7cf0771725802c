/*
 * Holds a single long gold value, with the response forwarded to the base.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanFloatFinish extends Bean {

    public long gold;

    public BeanFloatFinish(String response) {
        super(response);
    }
}
