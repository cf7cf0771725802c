/*
 * Holds a pagenum and a list of GoldHis rows, each with time, gold, name, an int type and a money
 * text.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

import java.util.ArrayList;

public class BeanGoldDetail extends Bean {

    public int pagenum;
    public ArrayList<GoldHis> list;

    public BeanGoldDetail(String data) {
        super(data);
    }

    /**
     * This nested GoldHis is a different class from BeanCashRecords.GoldHis despite the shared
     * name, and its fields differ.
     */
    public static class GoldHis {
        public String time;
        public long gold;
        public String name;
        public int type;
        public String moneyStr;
    }
}
