package com.news.juhe.net.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 聚合广告接口的返回：{"code":0,"msg":"","data":[AdsBean...]}，code 为 0 表示成功
 */

public class ApiJuheResult {
    public int code;
    public String msg;
    public List<AdsBean> data = new ArrayList<>();

    public static ApiJuheResult parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        ApiJuheResult result = new ApiJuheResult();
        result.code = object.getInt("code");
        result.msg = object.optString("msg");
        JSONArray array = object.optJSONArray("data");
        for (int i = 0; array != null && i < array.length(); i++) {
            result.data.add(new AdsBean(array.getJSONObject(i)));
        }
        return result;
    }

    private static List<String> urls(JSONObject object, String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = object == null ? null : object.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * 一条激励视频广告；xxx_report 都是上报地址列表，依次 GET
     */
    public static class AdsBean implements Serializable {
        private String title;
        private int duration;
        private String click_url;
        private String download_url;
        private String deeplink_url;
        private List<String> view_report;
        private List<String> click_report;
        private List<String> deeplink_report;
        private List<String> close_report;
        private List<String> video_start_report;
        private List<String> video_full_report;
        private List<String> video_end_report;
        private List<String> video_start_click_report;
        private DownloadsReportBean downloads_report;

        AdsBean(JSONObject object) {
            title = object.optString("title");
            duration = object.optInt("duration");
            click_url = object.optString("click_url");
            download_url = object.optString("download_url");
            deeplink_url = object.optString("deeplink_url");
            view_report = urls(object, "view_report");
            click_report = urls(object, "click_report");
            deeplink_report = urls(object, "deeplink_report");
            close_report = urls(object, "close_report");
            video_start_report = urls(object, "video_start_report");
            video_full_report = urls(object, "video_full_report");
            video_end_report = urls(object, "video_end_report");
            video_start_click_report = urls(object, "video_start_click_report");
            downloads_report = new DownloadsReportBean(object.optJSONObject("downloads_report"));
        }

        public String getTitle() { return title; }

        /** 视频时长，秒 */
        public int getDuration() { return duration; }

        public String getClick_url() { return click_url; }

        public String getDownload_url() { return download_url; }

        public String getDeeplink_url() { return deeplink_url; }

        public List<String> getView_report() { return view_report; }

        public List<String> getClick_report() { return click_report; }

        public List<String> getDeeplink_report() { return deeplink_report; }

        public List<String> getClose_report() { return close_report; }

        public List<String> getVideo_start_report() { return video_start_report; }

        public List<String> getVideo_full_report() { return video_full_report; }

        public List<String> getVideo_end_report() { return video_end_report; }

        public List<String> getVideo_start_click_report() { return video_start_click_report; }

        public DownloadsReportBean getDownloads_report() { return downloads_report; }

        /**
         * 下载类广告的上报地址：开始下载、下载完成、开始安装
         */
        public static class DownloadsReportBean implements Serializable {
            public enum Type {
                TYPE_START, TYPE_COMPLETE, TYPE_INSTALL
            }

            private List<String> start;
            private List<String> complete;
            private List<String> install;

            DownloadsReportBean(JSONObject object) {
                start = urls(object, "start");
                complete = urls(object, "complete");
                install = urls(object, "install");
            }

            public List<String> getUrls(Type type) {
                return type == Type.TYPE_START ? start : type == Type.TYPE_COMPLETE ? complete : install;
            }
        }
    }
}
