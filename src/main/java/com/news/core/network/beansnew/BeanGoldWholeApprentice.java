/*
 * Holds goldApprentices as a long and apprentices as an int, with the response forwarded to the
 * base.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanGoldWholeApprentice extends Bean {
    public BeanGoldWholeApprentice(String data) {
        super(data);
    }

    public long goldApprentices;
    public int apprentices;
}
