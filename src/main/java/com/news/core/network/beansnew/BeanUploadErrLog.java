/*
 * Declares no fields; the constructor only passes the response string to the base.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanUploadErrLog extends Bean {
    public BeanUploadErrLog(String data) {
        super(data);
    }
}
