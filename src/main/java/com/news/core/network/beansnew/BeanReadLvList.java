/*
 * Holds the reader's level, rank, next level and descriptive texts, a max flag, and current and
 * end experience as longs. It also holds a list of ReadLv rows. In ReadLv, startExprience and
 * userNum are strings, unlike the long experience fields above.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

import java.util.ArrayList;

public class BeanReadLvList extends Bean {

    public String des;
    public String readRank;
    public String readLevel;
    public String nextLevel;
    public String readLevelDes;
    public ArrayList<ReadLv> list;
    public boolean max;
    public long experience;
    public long endExperience;


    public BeanReadLvList(String data) {
        super(data);
    }

    public static class ReadLv {
        public String rankName;
        public String gain;
        public String startExprience;
        public String userNum;
        public String weekSalaryDec;
    }
}
