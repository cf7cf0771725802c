/*
 * Holds read-level gold figures, level-up and bank completion texts, and a list of Task entries.
 * Each Task carries display names for its unclaimed, claimed and unfinished states, an int status,
 * a string taskType, a hide flag, a long taskId and a gold value kept as a String.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

import java.util.ArrayList;

public class BeanTask extends Bean {

    public BeanTask(String data) {
        super(data);
    }

    public long gold;
    public String readLevel;
    public long readGold;
    public long readGainGold;
    public String levelDes;
    public boolean levelUp;
    public String nextGainDes;
    public boolean bankFinish;
    public String  bankDes;
    /**
     * This initializer runs after super(data) returns, so once construction finishes, tasks is a
     * new empty ArrayList unless something assigns it afterwards.
     */
    public ArrayList<Task> tasks = new ArrayList<>();


    public static class Task{

        public String name;
        public String desc;
        public String gold;
        public String unclaimedName;
        public String claimedName;
        public String unfinishedName;
        public int status;
        public String taskType;
        public boolean hide;
        public long taskId;
        public int  goldType;
    }
}
