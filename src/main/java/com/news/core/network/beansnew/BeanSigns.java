/*
 * Holds sign-in totals and a list of Sign days. Each day has a day number, iconType, gold, its own
 * signStatus and an isToday int. The outer gold is a long, while each day's gold is an int.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

import java.util.List;

public class BeanSigns extends Bean {

    public long gold;
    public int signStatus;
    public String signDays;
    public String date;
    public String desc;
    public List<Sign> list;

    public BeanSigns(String data) {
        super(data);
    }


    public static class Sign{

        public int day;
        public int iconType;
        public int gold;
        public int signStatus;
        public int isToday;
    }
}
