package com.news.core.network.local.bean;

import com.news.core.framwork.http.Bean;

/**
 * A WeChat mini-program to open: its user name and page path.
 */
public class MiniprogramLocalBean extends Bean {
    public String appId;
    public String path;

    public MiniprogramLocalBean(String data) {
        super(data);
    }
}
