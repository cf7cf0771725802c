/*
 * Holds a presentation text and a list of CashGold options. Each option pairs an id with a long
 * gold cost, an int money amount and two texts.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

import java.util.ArrayList;

public class BeanCashConfig extends Bean {
    public String presentation;
    public ArrayList<CashGold> list;

    public BeanCashConfig(String data) {
        super(data);
    }

    public static class CashGold {
        public int id;
        public String presentation;
        public long gold;
        public int money;
        public String desc;
    }
}
