/*
 * Holds a list of PopConfig entries plus zipUrl, a needPull int and imgToken. Each entry pairs an
 * int urlType with an outUrl string and an int innerUrl, along with status, type, num and totalNum
 * ints.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

import java.util.List;

public class BeanPopConfig extends Bean {
    public BeanPopConfig(String data) {
        super(data);
    }

    public List<PopConfig> list;

    public String zipUrl;
    public int needPull;
    public String imgToken;

    public static class PopConfig {
        public int urlType;
        public String outUrl;
        public int innerUrl;
        public int status;
        public int type;
        public int num;
        public int totalNum;
    }
}
