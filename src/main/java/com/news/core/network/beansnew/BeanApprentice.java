/*
 * Holds a single long master value, with the response forwarded to the base.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanApprentice extends Bean {
    public BeanApprentice(String data) {
        super(data);
    }
    public long  master;
}
