/*
 * Shared base for ad channels. load stores the ad bean, parent view and listener, then a
 * background task resolves the device's public IP before calling the subclass's loadData. A
 * subclass fills bean and calls callSuccess or callFail. Success posts onAdReady, then renders the
 * first ad entry into mParent as a three-image group or a banner, reports its impression trackers
 * and posts onAdShow. Clicks are throttled, report click trackers and reach the listener with the
 * click URL, and every listener callback is posted to the UI thread.
 */
package com.news.core.thirdapi.adapi.base;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.news.core.thirdapi.adapi.AdBean;
import com.news.core.thirdapi.adapi.AdListener;
import com.news.core.thirdapi.adapi.net.InnerAdBean;
import com.news.core.thirdapi.adapi.net.ParamsNetIp;
import com.news.core.thirdapi.adapi.ui.Banner;
import com.news.core.thirdapi.adapi.ui.ImageGroup;
import com.news.core.thirdapi.framework.http.HttpLoader;
import com.news.core.thirdapi.framework.ui.FuseImageView;
import com.news.core.thirdapi.framework.utils.DeviceUtils;
import com.news.core.thirdapi.framework.utils.LogUtil;
import com.news.core.thirdapi.framework.utils.ThreadLoader;
import com.news.core.thirdapi.framework.utils.ThreadLoader.ThreadTask;

import java.util.List;

import org.json.JSONObject;

/**
 * 类说明： 第三方广告sdk的实现基类
 */
public abstract class BaseApi {
    /**
     * 公共的ip请求地址，请求失败时使用下一个
     */
    private static String[] platforms = new String[]
            {"http://pv.sohu.com/cityjson"
                    , "http://pv.sohu.com/cityjson?ie=utf-8"
                    , "http://ip.chinaz.com/getip.aspx"
                    , "http://ip.taobao.com/service/getIpInfo.php?ip=myip"};

    /**
     * 广告数据模型
     */
    protected AdBean mBean;
    /**
     * 具体数据加载后的结果对象，请转换为自己需要的对象
     */
    protected InnerAdBean bean;
    /**
     * 存放广告的界面
     */
    protected ViewGroup mParent;
    /**
     * 与广告动态交互的回调
     */
    protected AdListener mListener;


    /**
     * 开始加载
     */
    public void load(AdBean bean, ViewGroup parent, AdListener listener) {
        // The fields are set before start because the background IP lookup and loadData read
        // mBean, and rendering later uses mParent and mListener.
        mBean = bean;
        mParent = parent;
        mListener = listener;
        start();
    }

    /**
     * 系统内打开浏览器
     */
    public void jumpBrowser(String url) {
        // Opens url with an ACTION_VIEW intent started from the bean's context, letting the system
        // pick the handling app.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        mBean.getContext().startActivity(intent);
    }

    /**
     * 开始获取本机公网的ip
     */
    protected void start() {
        // The IP lookup runs off the UI thread, starting with the first address in platforms.
        ThreadLoader.submit(new ThreadTask() {
            @Override
            public void doInBackground(Object... args) throws Exception {
                getNetIp(0);
            }
        });
    }

    /**
     * 广告数据返回成功后需要调用
     */
    protected void callSuccess() {
        // onAdReady is posted before show is posted; show runs on the UI thread because it adds
        // and edits views.
        callAdReady();
        ThreadLoader.runOnUiThread(new ThreadTask() {
            @Override
            public void doInBackground(Object... args) throws Exception {
                show();
            }
        });
    }

    private void show() {
        // Only the first entry of bean.data is rendered. adStyle must be 1 or 3, and adt must be
        // one of 1 to 4: adt 2 gives the three-image layout, while 1, 3 and 4 give the banner. Any
        // other combination returns early, so no impression is reported and onAdShow is not
        // called.
        InnerAdBean.Data data = bean.data.get(0);
        String adStyle = data.adStyle; //广告样式
        if (adStyle.equals("1") || adStyle.equals("3")) {
            if (data.adt.equals("2")) {
               showThreeImgs();
            } else if (data.adt.equals("4")) {
                showBanner();
            } else if (data.adt.equals("3")) {
                showBanner();
            }  else if (data.adt.equals("1")) {
                showBanner();
            } else {
                return;
            }
        } else {
            return;
        }
        report_impression(data.impression_trackers);
        callAdShow();
    }

    /**
     * 多张大图的样式
     */
    private void showThreeImgs() {
        InnerAdBean.Data data = bean.data.get(0);
        // Old children are removed so the lookups by id below find only ImageGroup's views: 10000
        // is the title, 10005 the source line and 9999 the click target.
        mParent.removeAllViews();
        mParent.addView(new ImageGroup(mBean.getContext()));
        // 控件 id 由 ImageGroup 设置
        TextView tvTitle = (TextView) mParent.findViewById(10000);
        tvTitle.setText(data.adTitle);
        TextView tvFrom = (TextView) mParent.findViewById(10005);
        tvFrom.setText(data.showFrom + "推荐  " + "广告");
        mParent.findViewById(9999).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAdClick();
            }
        });
        // Ids 10002 to 10004 receive creatives 0 to 2, so data.creatives must hold at least three
        // entries.
        for (int i = 0; i < 3; i++) {
            InnerAdBean.Creative c = data.creatives.get(i);
            FuseImageView iv = (FuseImageView) mParent.findViewById(10002 + i);
            iv.loadImageURL(c.url);
        }
    }

    /**
     * banner图样式
     */
    private void showBanner() {
        // The banner uses only the first creative; here id 10000 is the image, whereas in
        // ImageGroup it is the title.
        InnerAdBean.Data data = bean.data.get(0);
        InnerAdBean.Creative creative = data.creatives.get(0);
        mParent.removeAllViews();
        mParent.addView(new Banner(mBean.getContext()));
        // 控件 id 由 Banner 设置
        FuseImageView iv = (FuseImageView) mParent.findViewById(10000);
        iv.loadImageURL(creative.url);
        mParent.findViewById(9999).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAdClick();
            }
        });
    }

    /**
     * Each call method posts its listener call to the UI thread, and a null mListener turns it
     * into a no-op.
     */
    protected void callAdReady() {
        ThreadLoader.runOnUiThread(new ThreadTask() {
            @Override
            public void doInBackground(Object... args) throws Exception {
                if (mListener != null) {
                    mListener.onAdReady();
                }
            }
        });
    }

    protected void callFail(final String msg) {
        ThreadLoader.runOnUiThread(new ThreadTask() {
            @Override
            public void doInBackground(Object... args) throws Exception {
                if (mListener != null) {
                    mListener.onAdFailed(msg);
                }
            }
        });
    }

    protected void callAdShow() {
        ThreadLoader.runOnUiThread(new ThreadTask() {
            @Override
            public void doInBackground(Object... args) throws Exception {
                if (mListener != null) {
                    mListener.onAdShow();
                }
            }
        });
    }

    /**
     * Time of the last accepted click in milliseconds; it starts at 0, so the first click always
     * passes the throttle.
     */
    private long lastClick;
    protected synchronized void callAdClick() {
        // Clicks within 2000 ms of the last accepted one are dropped. With an accepted click at
        // 10000, a click at 11500 is ignored and one at 12100 goes through. lastClick moves only
        // on accepted clicks, and synchronized stops two threads from both passing the check.
        if (System.currentTimeMillis() - lastClick < 2 * 1000) {
            LogUtil.error("点击间隔频繁");
            return;
        }
        lastClick = System.currentTimeMillis();
        ThreadLoader.runOnUiThread(new ThreadTask() {
            @Override
            public void doInBackground(Object... args) throws Exception {
                if (mListener != null) {
                    InnerAdBean.Data data = bean.data.get(0);
                    // Click trackers are reported only when a listener is set. The listener then
                    // receives this instance, the ad style and the click URL.
                    report_click(data.click_tracker);
                    mListener.onAdClick(BaseApi.this, data.adStyle, data.clickUrl);
                }
            }
        });
    }

    protected void callAdClose() {
        ThreadLoader.runOnUiThread(new ThreadTask() {
            @Override
            public void doInBackground(Object... args) throws Exception {
                if (mListener != null) {
                    mListener.onAdClose();
                }
            }
        });
    }

    /**
     * 不同平台具体的请求获取广告相关实现
     */
    protected abstract void loadData();


    private void report_impression(final List<String> list) {
        if (list != null && !list.isEmpty()) {
            // The report waits 1000 ms and is dropped if mParent has no children by then, so an ad
            // that is removed right after it shows is not counted.
            ThreadLoader.submit(new ThreadTask() { //延时上报，界面已回收则不上报
                @Override
                public void doInBackground(Object... args) throws Exception {
                    if (mParent == null || mParent.getChildCount() == 0) {
                        LogUtil.error("界面被回收，不处理曝光");
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        report(list.get(i));
                    }
                    // Clearing the tracker list held by data means a second show of the same bean
                    // reports no impression.
                    list.clear();
                }
            }, 1000);
        }
    }

    /**
     * 点击数据上报
     */
    private void report_click(final List<String> list) {
        ThreadLoader.submit(new ThreadTask() {
            @Override
            public void doInBackground(Object... args) throws Exception {
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    report(list.get(i));
                }
                // Because the list is cleared, later accepted clicks on the same ad send no
                // trackers.
                list.clear();
            }
        });
    }

    private void report(String url) {
        // Passes no params and no callback, and nothing here looks at the result.
        HttpLoader.request(url, null, null);
    }

    /**
     * 获取本机公网ip
     */
    private void getNetIp(final int index) {
        // A non-empty IP cached by an earlier load skips the lookup and goes straight to loadData.
        String ip = DeviceUtils.getNetIP();
        if (!TextUtils.isEmpty(ip)) {
            loadData();
            return;
        }
        final String url = platforms[index];
        // If a request fails, the next address in platforms is tried. After the fourth and last
        // address fails, its error goes to callFail and loadData never runs. For example, if index
        // 0 fails and index 1 succeeds, the parsed IP is cached and loadData runs.
        HttpLoader.request(url, new ParamsNetIp(mBean.getContext()), new HttpLoader.HttpCallback() {
            @Override
            public void success(String response) {
                String ip = getIp(response, index);
                // Even the fallback address from getIp is cached, so later loads also skip the
                // lookup.
                DeviceUtils.setNetIP(ip);
                loadData();
            }

            @Override
            public void fail(int failCode, String msg) {
                LogUtil.error("ip请求失败:" + msg + " url = " + url);
                if (index < platforms.length - 1) {
                    getNetIp(index + 1);
                } else {
                    callFail(msg);
                }
            }
        });
    }

    private String getIp(String response, int index) {
        // Parsing depends on which address answered. For indices 0 and 1, the span from the first
        // { to the first } inclusive is parsed and cip is read, so x{"cip":"a"}y yields
        // {"cip":"a"}. For index 2, the whole response is parsed as JSON and ip is read.
        if (index == 0 || index == 1) {
            try {
                String json = response.substring(response.indexOf("{"), response.indexOf("}") + 1);
                JSONObject object = new JSONObject(json);
                return object.getString("cip");
            } catch (Exception e) {
                LogUtil.error("解析ip失败", e);
            }
        } else if (index == 2) {
            try {
                JSONObject object = new JSONObject(response);
                return object.getString("ip");
            } catch (Exception e) {
                LogUtil.error("解析ip失败", e);
            }
        }
        // Any parse error, and any index other than 0 to 2, ends here with a fixed fallback
        // address.
        LogUtil.error("解析ip失败，使用默认ip，原文：" + response);
        return "8.8.8.8";
    }

}
