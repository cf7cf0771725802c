/*
 * Carries the same six int counters as BeanReadNum.ReadNum, flattened to the top level, plus a des
 * text and an int gold.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanReadNumUpload extends Bean {

    public int columnId;
    public int readNum;
    public int residueNum;
    public int circleSpeed;
    public int secondSpeed;
    public int circleNum;
    public String des;
    public int gold;


    public BeanReadNumUpload(String data) {
        super(data);
    }
}
