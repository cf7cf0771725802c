/*
 * Holds four strings, wechat, headImg, incode and loginCode, with the response forwarded to the
 * base.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanBindingWX extends Bean {

    public String wechat;
    public String headImg;
    public String incode;
    public String loginCode;

    public BeanBindingWX(String data) {
        super(data);
    }
}
