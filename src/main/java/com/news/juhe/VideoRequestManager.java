/*
 * Sends ad requests and ad event reports for the incentive video flow through one shared
 * RequestService. getVideoRequest builds a header map of ad slot, device and app fields plus a
 * token, asks RequestService for ad content on LgExecutorService, and answers through the
 * ResponseCallback while also posting an EventCallbackBean on EventBus. The report methods each
 * hand one AdsBean or download report bean to the matching RequestService call on the same
 * executor. Some of them post an EventBus event before their null check, so listeners see the
 * event even when nothing is reported. Callers reach the class through getInstance, which creates
 * the single instance on first use.
 */
package com.news.juhe;

import android.content.Context;

import com.news.juhe.net.LgExecutorService;
import com.news.juhe.net.RequestService;
import com.news.juhe.net.ResponseCallback;
import com.news.juhe.net.bean.ApiJuheResult;
import com.news.juhe.util.CryptUtil;
import com.news.juhe.util.JuheParamsBean;
import com.news.juhe.util.VideoAppUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *http请求的管理类
 */

public class VideoRequestManager {

    /**
     * Built once in the constructor and shared by every request and report, and given
     * IncentiveVideoActivity.class when it is created.
     */
    private RequestService requestService;
    private static VideoRequestManager INSTANCE;

    private VideoRequestManager(Context context) {
        requestService = new RequestService(context, IncentiveVideoActivity.class);
    }

    /**
     * Lazily creates the single instance, and only the context passed on the first call is used to
     * build RequestService; later contexts are ignored. The outer null check skips locking once
     * the instance exists, and the inner check stops two threads that both passed the outer one
     * from creating two instances.
     */
    public static VideoRequestManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (VideoRequestManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VideoRequestManager(context);
                }
            }
        }
        return INSTANCE;
    }

    public <T> void getVideoRequest(final Context context, final JuheParamsBean paramsBean, final String userAgent,
                                    final ResponseCallback<T> callback) {
        // Header building and the network call both run off the caller's thread, so the callback
        // is invoked on the executor's thread, not the caller's.
        LgExecutorService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> headerMap = new HashMap<>();
                headerMap.put("pid", paramsBean.getAppId());

                headerMap.put("ad_space", paramsBean.getAdId());
                headerMap.put("ad_type", "13");
                headerMap.put("ad_category", "");

                headerMap.put("package_name", VideoAppUtil.getPackageName(context));
                headerMap.put("device_name", VideoAppUtil.getPhoneModel());
                headerMap.put("device_brand", VideoAppUtil.getCarrier());

                headerMap.put("os", "android");
                headerMap.put("os_version", VideoAppUtil.getSysVersion());
                headerMap.put("screen_width", VideoAppUtil.getScreenWidth(context) + "");
                headerMap.put("screen_height", VideoAppUtil.getScreenHeight(context) + "");
                headerMap.put("sn", VideoAppUtil.getIMEI(context));

                headerMap.put("ua", userAgent);

                headerMap.put("sim", VideoAppUtil.getSimSn(context));
                headerMap.put("android_id", VideoAppUtil.getAndroidId(context));

                headerMap.put("mac", VideoAppUtil.getMace(context, 1));

                headerMap.put("is_table", "0");
                headerMap.put("ip", VideoAppUtil.getWifiIP(context));
                headerMap.put("client", "1");
                headerMap.put("api_ver", "2.2.5");

                // The token inputs are read back from headerMap so they are exactly the values
                // sent in the headers; renaming one of these keys without changing this read would
                // feed null into the token.
                String adSpace = headerMap.get("ad_space");
                String appId = headerMap.get("pid");
                String packageName = headerMap.get("package_name");

                // token 由广告位、应用 id 和包名生成
                String[] str = {adSpace, appId, packageName};
                try {
                    // Passes the algorithm name "MD5" and the three values to CryptUtil.gen; if
                    // that throws, the request is never sent and control goes to the catch below.
                    String token = CryptUtil.gen("MD5", str);
                    headerMap.put("token", token);

                    List result
                            = requestService.getJuheContent(headerMap);
                    // A null or empty list is reported through onFieled with code 0 and message
                    // "empty", and in that case no EventBus event is posted, unlike the success
                    // and exception paths.
                    if (null != result && result.size() > 0) {
                        callback.success(result);
                        EventBus.getDefault().post(new EventCallbackBean(EventCallbackBean.
                                JuheCallbackType.REQUEST_SUCCESS));
                    } else {
                        callback.onFieled(0, "empty");
                    }
                } catch (Exception e) {
                    // Exceptions from the token, the request, callback.success or the success post
                    // all land here, so a listener may see REQUEST_FAILED and onFieled even after
                    // success was called.
                    e.printStackTrace();
                    EventBus.getDefault().post(new EventCallbackBean(e.getMessage(), EventCallbackBean.
                            JuheCallbackType.REQUEST_FAILED));
                    callback.onFieled(0, e.getMessage());
                }
            }
        });
    }

    /**
     * Posts SHOW_AD before the null check, so the event fires even for a null adsBean; only the
     * view report URL from getView_report is then sent on the executor.
     */
    public void viewReport(final ApiJuheResult.AdsBean adsBean) {
        EventBus.getDefault().post(new EventCallbackBean(EventCallbackBean.JuheCallbackType.SHOW_AD));
        if (null == adsBean) {
            return;
        }
        LgExecutorService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                requestService.viewReport(adsBean.getView_report());
            }
        });
    }

    /**
     * Same pattern as viewReport: CLICK_AD is posted unconditionally, then the whole adsBean goes
     * to RequestService.clickReport in the background.
     */
    public void clickReport(final ApiJuheResult.AdsBean adsBean) {
        EventBus.getDefault().post(new EventCallbackBean(EventCallbackBean.JuheCallbackType.CLICK_AD));
        if (null == adsBean) {
            return;
        }

        LgExecutorService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                requestService.clickReport(adsBean);
            }
        });
    }

    /**
     * Posts no event and does nothing for a null report bean; type is passed through unchanged,
     * and DownloadIntentService uses it for the complete and install stages.
     */
    public void downloadsReport(final ApiJuheResult.AdsBean.DownloadsReportBean downloadstBean
            , final ApiJuheResult.AdsBean.DownloadsReportBean.Type type) {
        if (null == downloadstBean) {
            return;
        }
        LgExecutorService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                requestService.downloadsReport(downloadstBean, type);
            }
        });
    }

    /**
     * 点击聚合广告item上报
     */
    public void clickDeeplinkReport(final ApiJuheResult.AdsBean adSpaceBean) {
        if (null == adSpaceBean) {
            return;
        }
        LgExecutorService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                requestService.clickDeeplinkReport(adSpaceBean);
            }
        });
    }

    public void reportAdSkip() {
    }

    /**
     * CLOSE_AD is posted even when adsBean is null; only the network report is skipped.
     */
    public void reportAdClose(final ApiJuheResult.AdsBean adsBean) {
        EventBus.getDefault().post(new EventCallbackBean(EventCallbackBean.JuheCallbackType.CLOSE_AD));
        if (null == adsBean) {
            return;
        }
        LgExecutorService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                requestService.reportAdClose(adsBean);
            }
        });

    }

    /**
     * 广告开始播放上报、曝光统计上报
     */
    public void reportVideoAdStart(final ApiJuheResult.AdsBean adSpaceBean) {
        // Posts no EventBus event, so a start report is invisible to EventBus listeners; a null
        // bean returns without reporting.
        if (null == adSpaceBean) {
            return;
        }

        LgExecutorService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                requestService.reportVideoAdStart(adSpaceBean);
            }
        });

    }

    /**
     * 广告视频全屏展示，达到可被查看的标准
     */
    public void reportVideoAdFullScreen(final ApiJuheResult.AdsBean adSpaceBean) {
        if (null == adSpaceBean) {
            return;
        }

        LgExecutorService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                requestService.reportVideoAdFullScreen(adSpaceBean);
            }
        });
    }

    /**
     * VIDEO_END is posted before the null check, so listeners learn the video ended even when no
     * report is sent.
     */
    public void reportVideoAdEnd(final ApiJuheResult.AdsBean adSpaceBean) {
        EventBus.getDefault().post(new EventCallbackBean(EventCallbackBean.JuheCallbackType.VIDEO_END));
        if (null == adSpaceBean) {
            return;
        }

        LgExecutorService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                requestService.reportVideoAdEnd(adSpaceBean);
            }
        });
    }

    /**
     * Posts no event; only the RequestService report runs, and only for a non-null bean.
     */
    public void reportVideoAdStartClick(final ApiJuheResult.AdsBean adSpaceBean) {
        if (null == adSpaceBean) {
            return;
        }

        LgExecutorService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                requestService.reportVideoAdStartClick(adSpaceBean);
            }
        });

    }
}
