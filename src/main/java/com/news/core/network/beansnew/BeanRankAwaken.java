/*
 * Holds two int counts, appreNum and awakenNum, taken from the response.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanRankAwaken extends Bean {

    public int appreNum;
    public int awakenNum;

    public BeanRankAwaken(String data) {
        super(data);
    }
}
