package com.news.core.network.local.bean;

import com.news.core.framwork.http.Bean;

/**
 * A pull-active (高额赚) task as the task-hub page passes it.
 */
public class PullActiveLocalBean extends Bean {
    public TaskData taskData;

    public PullActiveLocalBean(String data) {
        super(data);
    }

    public static class TaskData {
        public int id;
        public int lookId;
        public int type;
        /** 2 = done */
        public int status;
        public String applicationName;
        public String packageName;
        public String pullUrl;
        public int requireTime;
        public int cutDownTime;
        public String desc;
        public int gold;
    }
}
