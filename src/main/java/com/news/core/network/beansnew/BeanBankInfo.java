/*
 * Holds one explain string, with the response handed to the base constructor.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanBankInfo extends Bean {

    public String explain;

    public BeanBankInfo(String data) {
        super(data);
    }
}
