/*
 * Holds gold and dayGold ints, a content string, a hasGold flag, and the num, time, timeSpan,
 * requireNum and status ints.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanSerch extends Bean {

    public int gold;
    public String content;
    public boolean hasGold;
    public int num;
    public int dayGold;
    public int time;
    public int timeSpan;
    public int requireNum;
    public int status;

    public BeanSerch(String data) {
        super(data);
    }

}
