/*
 * Holds a freeze int and two int gold amounts, requiredGold and unbanGold.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanAppeal extends Bean {
    public int freeze;
    public int requiredGold;
    public int unbanGold;

    public BeanAppeal(String data) {
        super(data);
    }
}
