/*
 * Holds today's and total gold balances, sign-in text and status, and the change-gold amount,
 * withdrawal switch and money strings.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanGoldWhole extends Bean {
    public long gold;
    public long goldToday;
    public String signDesc;
    public int signStatus;
    public long goldTotal;
    public long changeGold; //点金
    public int withdrawalsType; //点金开关
    public String changeMoney; //点金
    public String money;
    
    public BeanGoldWhole(String data) {
        super(data);
    }
}
