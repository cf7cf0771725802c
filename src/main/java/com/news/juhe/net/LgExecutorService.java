package com.news.juhe.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求和下载用的线程池
 */

public class LgExecutorService {
    private static LgExecutorService INSTANCE;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized LgExecutorService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LgExecutorService();
        }
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
