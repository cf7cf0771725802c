/*
 * Holds a list of Rank rows shaped much like BeanAwaken.Awaken. Here, though, todayGold and gold
 * are Strings, and there is no position field.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

import java.util.List;

public class BeanRanking extends Bean {

    public BeanRanking(String data) {
        super(data);
    }

    public List<Rank> list;


    public static class Rank{
        public String todayGold;
        public String gold;
        public String headImg;
        public String createTime;
        public long appmid;
        public String wechat;
        public int status;
    }
}
