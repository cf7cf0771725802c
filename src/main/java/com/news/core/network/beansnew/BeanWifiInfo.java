/*
 * Holds a nested Info record plus status and channel strings. Info has a picUrl, linkType,
 * jsStyle, type, id and carrierOperator.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanWifiInfo extends Bean {
    public BeanWifiInfo(String data) {
        super(data);
    }

    public Info info;
    public String status;
    public String channel;

    public static class Info {
        public String picUrl;
        public int linkType;
        public int jsStyle;
        public int type;
        public int id;
        public String carrierOperator;
    }
}
