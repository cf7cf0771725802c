/*
 * Holds one result string, with the response passed to the base constructor.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanTaskCheck extends Bean {
    public BeanTaskCheck(String data) {
        super(data);
    }

    public String result;
}
