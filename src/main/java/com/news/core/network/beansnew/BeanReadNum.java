/*
 * Holds per-column read counters in a map of ReadNum entries. Each entry also carries its own
 * columnId alongside readNum, residueNum, two speed values and circleNum.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

import java.util.HashMap;

public class BeanReadNum extends Bean {
    /**
     * Keys are boxed Integers, so a lookup with a long or Long key finds nothing.
     */
    public HashMap<Integer, ReadNum> readNums; //key为栏目Id

    public BeanReadNum(String data) {
        super(data);
    }

    public static class ReadNum {
        public int columnId;
        public int readNum;
        public int residueNum;
        public int circleSpeed;
        public int secondSpeed;
        public int circleNum;
    }
}
