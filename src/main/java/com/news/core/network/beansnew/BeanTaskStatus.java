/*
 * Holds the same level, gold and bank fields as BeanTask, but beside a single taskId, status and
 * hide flag instead of a task list. It also has a contributeGold string and three int reading
 * statuses.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanTaskStatus extends Bean {

    public String  levelDes;
    public long gold;
    public String readLevel;
    public long readGold;
    public long readGainGold;
    public boolean levelUp;
    public String nextGainDes;
    public boolean bankFinish;
    public String  bankDes;
    public boolean hide;
    public long taskId;
    public int status;
    public String contributeGold;
    public int readStatus;  //阅读状态
    public int newsReadStatus; //咨询阅读状态
    public int videoReadStatus; //小视频阅读状态

    public BeanTaskStatus(String data) {
        super(data);
    }
}
