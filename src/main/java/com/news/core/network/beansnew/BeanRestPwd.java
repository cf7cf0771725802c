/*
 * Adds nothing beyond the base class; the constructor only forwards the response.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanRestPwd extends Bean {
    public BeanRestPwd(String data) {
        super(data);
    }
}
