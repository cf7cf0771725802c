package com.news.juhe.net;

import android.content.Context;

import com.news.juhe.EventCallbackBean;
import com.news.juhe.EventCallbackBean.JuheCallbackType;
import com.news.juhe.download.Tools;
import com.news.juhe.net.bean.ApiJuheResult;
import com.news.juhe.net.bean.ApiJuheResult.AdsBean.DownloadsReportBean;
import com.news.juhe.util.XLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 聚合广告接口：拉取广告（表单 POST 到 AD_URL），各类上报（GET 广告带回的上报地址）
 */

public class RequestService {
    public static final String AD_URL = "http://juhe-ad.example/api/ad";

    private Context context;
    private String tag;
    private OkHttpClient client = new OkHttpClient();

    public RequestService(Context context, Class<?> cls) {
        this.context = context.getApplicationContext();
        this.tag = cls.getSimpleName();
    }

    /**
     * 请求失败、http 非 2xx 或 code 不为 0 时抛出异常
     */
    public List<ApiJuheResult.AdsBean> getJuheContent(HashMap<String, String> params) throws Exception {
        if (!Tools.isNetAvailable(context)) {
            throw new IOException("网络不可用");
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(AD_URL).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("http " + response.code());
            }
            ApiJuheResult result = ApiJuheResult.parse(response.body().string());
            if (result.code != 0) {
                throw new IOException(result.msg);
            }
            return result.data;
        }
    }

    public void viewReport(List<String> urls) {
        report(urls);
    }

    public void clickReport(ApiJuheResult.AdsBean adsBean) {
        report(adsBean.getClick_report());
    }

    public void clickDeeplinkReport(ApiJuheResult.AdsBean adsBean) {
        report(adsBean.getDeeplink_report());
    }

    public void reportAdClose(ApiJuheResult.AdsBean adsBean) {
        report(adsBean.getClose_report());
    }

    public void reportVideoAdStart(ApiJuheResult.AdsBean adsBean) {
        report(adsBean.getVideo_start_report());
    }

    public void reportVideoAdFullScreen(ApiJuheResult.AdsBean adsBean) {
        report(adsBean.getVideo_full_report());
    }

    public void reportVideoAdEnd(ApiJuheResult.AdsBean adsBean) {
        report(adsBean.getVideo_end_report());
    }

    public void reportVideoAdStartClick(ApiJuheResult.AdsBean adsBean) {
        report(adsBean.getVideo_start_click_report());
    }

    /**
     * 下载上报，同时发出下载中 / 下载完成 / 安装的事件
     */
    public void downloadsReport(DownloadsReportBean bean, DownloadsReportBean.Type type) {
        report(bean.getUrls(type));
        JuheCallbackType event = type == DownloadsReportBean.Type.TYPE_START ? JuheCallbackType.DOWNLOADING
                : type == DownloadsReportBean.Type.TYPE_COMPLETE ? JuheCallbackType.DOWNLOAD_FINISHED
                : JuheCallbackType.INSTALLED;
        EventBus.getDefault().post(new EventCallbackBean(event));
    }

    private void report(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            try {
                client.newCall(new Request.Builder().url(url).build()).execute().close();
            } catch (Exception e) {
                XLog.e(tag, "上报失败 " + url + " : " + e);
            }
        }
    }
}
