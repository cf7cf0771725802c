/*
 * Holds a num count and a long gold amount from the response.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanSign extends Bean {

    public int num;
    public long gold;

    public BeanSign(String data) {
        super(data);
    }
}
