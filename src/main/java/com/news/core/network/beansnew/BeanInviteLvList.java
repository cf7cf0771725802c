/*
 * Holds a list of InviteLv rows, each made of three strings: grade, desc and condition.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

import java.util.ArrayList;

public class BeanInviteLvList extends Bean {

    public ArrayList<InviteLv> list;

    public BeanInviteLvList(String data) {
        super(data);
    }

    public static class InviteLv {

        public String grade;
        public String desc;
        public String condition;
    }
}
