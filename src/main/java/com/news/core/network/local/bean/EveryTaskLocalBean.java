package com.news.core.network.local.bean;

import com.news.core.framwork.http.Bean;

/**
 * A look-earn (看看赚) task as the task-hub page passes it: the page to open and the task data.
 */
public class EveryTaskLocalBean extends Bean {
    public String landingPage;
    public TaskData taskData;

    public EveryTaskLocalBean(String data) {
        super(data);
    }

    public static class TaskData {
        public int id;
        /** 3 = progress kept across articles */
        public int type;
        /** 2 = done */
        public int status;
        public String text;
        public int readNum;
        public int haveReadNum;
        public int completeNum;
        public int totalNum;
        public int requireTime;
        public int slideNum;
        public int clickNum;
        public int singlePV;
        public int totalPV;
        public int adSite;
        public int gold;
        public int searchOrigin;
        public String hotId;
        public String searchUrl;
    }
}
