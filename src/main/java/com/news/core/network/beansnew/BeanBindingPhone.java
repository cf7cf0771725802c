/*
 * Holds the phone string, with the response passed to the base constructor.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanBindingPhone extends Bean {

    public String phone;

    public BeanBindingPhone(String data) {
        super(data);
    }
}
