/*
 * Holds two description strings, a bankStatus boolean, the current gold, and three values for the
 * next step: nextGold, nextCount and nextTime.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanCoolBank extends Bean {

    public String desc;
    public String des;
    public boolean bankStatus;
    public long gold;
    public long nextGold;
    public int  nextCount;
    public int  nextTime;

    public BeanCoolBank(String data) {
        super(data);
    }
}
