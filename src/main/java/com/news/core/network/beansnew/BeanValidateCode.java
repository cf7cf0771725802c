/*
 * Adds no fields, so its constructor just hands the response string to the base.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanValidateCode extends Bean {
    public BeanValidateCode(String data) {
        super(data);
    }
}
