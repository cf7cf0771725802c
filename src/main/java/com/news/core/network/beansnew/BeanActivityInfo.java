/*
 * Carries an activity image path, a link path, an int state and a nested ActivityGold, which pairs
 * a gold amount with its message text.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

public class BeanActivityInfo extends Bean {

    public String activityImgPath;
    public String activityPath;
    public int state;
    public ActivityGold activityGold;

    public BeanActivityInfo(String data) {
        super(data);
    }

    public static class ActivityGold {
        public long gold;
        public String goldMsg;
    }
}
