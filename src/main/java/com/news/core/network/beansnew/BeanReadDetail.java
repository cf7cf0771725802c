/*
 * Holds a desc string array, a long totalGold and a list of ReadDetail rows, each with a name, a
 * time and a long gold.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

import java.util.ArrayList;

public class BeanReadDetail extends Bean {

    public String[] desc;
    public long totalGold;
    public ArrayList<ReadDetail> list;


    public BeanReadDetail(String data) {
        super(data);
    }

    public static class ReadDetail {
        public String name;
        public String time;
        public long gold;
    }
}
