/*
 * Holds two lists of the same News type, one for news and one for video. Each entry has an id,
 * name, int type, url, a useSwitch int and the codeId, channelId and appId strings.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

import java.util.List;

public class BeanNews extends Bean {

    public List<News> news;
    public List<News> video;

    public BeanNews(String data) {
        super(data);
    }

    public static class News {

        public int id;
        public String name;
        public int type;
        public String url;
        public int useSwitch;
        public String codeId;
        public String channelId;
        public String appId;
    }
}
