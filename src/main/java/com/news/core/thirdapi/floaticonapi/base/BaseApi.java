/*
 * Drives a floating ad icon. load stores the config, parent view and listener. Then, on the UI
 * thread, it reports the icon as shown and adds an IconView with an animated image to the parent.
 * A tap reports the click, lets the listener replace the config, and runs the subclass's loadData
 * through ThreadLoader.submit. Subclasses report the outcome with callSuccess or callFail. Each
 * listener call is posted to the UI thread and skipped when the listener is null.
 */
package com.news.core.thirdapi.floaticonapi.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.news.core.thirdapi.floaticonapi.FloatIconBean;
import com.news.core.thirdapi.floaticonapi.FloatIconLinstener;
import com.news.core.thirdapi.floaticonapi.net.FloatBean;
import com.news.core.thirdapi.floaticonapi.ui.IconView;
import com.news.core.thirdapi.framework.ui.GifImageView;
import com.news.core.thirdapi.framework.utils.ThreadLoader;
import com.news.core.utils.FileUtil;
import com.news.core.utils.SpUtil;

/**
 * 悬浮图标广告控制 抽象类
 */
public abstract class BaseApi {

    /** 配置信息 */
    protected FloatIconBean mBean;
    /** 被添加到的父布局 */
    protected ViewGroup     mParent;
    /** 加载监听器 */
    protected FloatIconLinstener mListener;
    /** 数据 */
    protected FloatBean bean;

    /**
     * 加载
     *
     * @param mBean 配置信息
     * @param parent 被添加到的父布局
     * @param mListener 加载监听器
     */
    public void load(FloatIconBean mBean, ViewGroup parent, FloatIconLinstener mListener) {

        // Every later step reads these fields, so load must run first; initView dereferences both
        // the config and the parent.
        this.mBean = mBean;
        this.mParent = parent;
        this.mListener = mListener;
        start();
    }

    /** 开始 */
    protected void start() {

        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                showView();
            }
        });
    }

    /** 展示悬浮图标 */
    protected void showView() {

        callIconShow();

        // initView changes the view tree, so it is posted to the UI thread as well.
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                initView();
            }
        });
    }

    /** 展示悬浮图标 */
    private void initView() {

        IconView parent = new IconView(mBean.getContext());
        // -2, -2 makes the icon WRAP_CONTENT in both directions.
        mParent.addView(parent, -2, -2);
        // The lookup expects IconView to hold a GifImageView with id 11000; the cast fails if that
        // child is another type.
        GifImageView mImg = (GifImageView) parent.findViewById(11000);
        // Each call to initView advances the stored image counter, so every new icon moves on to
        // the next animation.
        mImg.setMovie(FileUtil.openGifRawResource(mBean.getContext(), getImageName()));
        // The click listener is set on the icon view, so only a tap on the icon counts as an icon
        // click.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iconClick();
            }
        });
    }


    /** 获取动画图片名字，在5张图片间轮换 */
    private String getImageName() {

        // The counter is kept under float_img_num. A missing or empty value stores 0 and returns
        // float_img_0. Otherwise the next index is (n+1)%5: a stored 2 gives float_img_3, and a
        // stored 4 wraps to float_img_0. A stored value that is not a number makes Integer.valueOf
        // throw.
        String numStr = SpUtil.getAccount(mBean.getContext(), "float_img_num");

        if (!TextUtils.isEmpty(numStr)) {
            int num = Integer.valueOf(numStr);
            num = (num + 1) % 5;
            SpUtil.putAccount(mBean.getContext(), "float_img_num", num + "");
            return "float_img_" + num;
        } else {
            SpUtil.putAccount(mBean.getContext(), "float_img_num", "0");
            return "float_img_0";
        }
    }

    /** 点击事件 */
    protected void iconClick() {

        callIconClick();
        if (mListener != null) {
            // Whatever the listener returns, null included, replaces mBean before loadData reads
            // its URL and request fields.
            mBean = mListener.updateBean(mBean);
        }

        // loadData goes through ThreadLoader.submit rather than the runOnUiThread path used for
        // the view and the callbacks.
        ThreadLoader.submit(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {

                loadData();
            }
        });
    }

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /** 调用悬浮图标展示结果的监听器 */
    protected void callIconShow() {

        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                if (mListener != null) {
                    mListener.iconShow();
                }
            }
        });
    }

    /** 调用悬浮图标的点击监听器 */
    protected void callIconClick() {

        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                if (mListener != null) {
                    mListener.iconClick();
                }
            }
        });
    }

    /** 调用成功监听器 */
    protected void callSuccess(final FloatBean bean) {

        // The bean is captured as a final parameter, so the listener gets the value passed here
        // even if the bean field changes before the task runs.
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                if (mListener != null) {
                    mListener.success(bean);
                }
            }
        });
    }

    /** 调用失败监听器 */
    protected void callFail(final String errorMsg) {

        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                if (mListener != null) {
                    mListener.pullFail(errorMsg);
                }
            }
        });
    }
}
