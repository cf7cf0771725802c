package com.news.juhe;

/**
 * EventBus 上传递的广告事件，JuheSdk 收到后转给 IJuheCallback
 */

public class EventCallbackBean {

    public enum JuheCallbackType {
        REQUEST_SUCCESS, REQUEST_FAILED, SHOW_AD, CLICK_AD, CLOSE_AD, VIDEO_END,
        DOWNLOADING, DOWNLOAD_FINISHED, INSTALLED, DEEPLINK_SUCCESS, DEEPLINK_FAILED
    }

    private String msg;
    private JuheCallbackType type;

    public EventCallbackBean(JuheCallbackType type) {
        this(null, type);
    }

    public EventCallbackBean(String msg, JuheCallbackType type) {
        this.msg = msg;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public JuheCallbackType getType() {
        return type;
    }
}
