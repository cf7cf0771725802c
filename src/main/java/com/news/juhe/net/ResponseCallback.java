package com.news.juhe.net;

import java.util.List;

/**
 * 广告请求的结果回调，在请求线程上调用
 */

public interface ResponseCallback<T> {
    void success(List<T> list);

    void onFieled(int code, String msg);
}
