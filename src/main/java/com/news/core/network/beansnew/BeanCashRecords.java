/*
 * Holds a list of GoldHis records, each with an applyDate string, gold and money as longs, and an
 * int ismake.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

import java.util.ArrayList;

public class BeanCashRecords extends Bean {
    public ArrayList<GoldHis> list;

    public BeanCashRecords(String data) {
        super(data);
    }

    public static class GoldHis {
        public String applyDate;
        public long gold;
        public long money;
        public int ismake;
    }
}
