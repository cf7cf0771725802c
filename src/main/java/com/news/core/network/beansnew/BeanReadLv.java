/*
 * Holds group and read levels with their descriptions, all four kept as strings.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanReadLv extends Bean {
    public String groupDes;
    public String readDes;
    public String groupLevel;
    public String readLevel;

    public BeanReadLv(String data) {
        super(data);
    }
}
