/*
 * Adds no fields, so the constructor just passes the response string to the base class.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanCashDraw extends Bean {
    public BeanCashDraw(String data) {
        super(data);
    }
}
