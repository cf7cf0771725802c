/*
 * Holds a pageNum and a list of Awaken rows, each with today's and total gold as longs, head
 * image, creation time, appmid, position, wechat and status.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

import java.util.List;

public class BeanAwaken extends Bean {

    public int pageNum;
    public List<Awaken> list;

    public BeanAwaken(String data) {
        super(data);
    }


    public static class Awaken{
        public long todayGold;
        public long gold;
        public String headImg;
        public String createTime;
        public long appmid;
        public int position;
        public String wechat;
        public int status;
    }
}
