package com.news.core.network.local.bean;

import com.news.core.framwork.http.Bean;
import com.news.core.network.beansnew.BeanAdSwitch;

import java.util.ArrayList;

/**
 * A look-earn ad (浏览赚) task: the task data and one ad slot per row shown.
 */
public class AdLookLocalBean extends Bean {
    public EveryTaskLocalBean.TaskData taskData;
    public ArrayList<BeanAdSwitch.AdConfig> list;

    public AdLookLocalBean(String data) {
        super(data);
    }
}
