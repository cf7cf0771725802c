package com.news.core.thirdapi.searchapi;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.news.core.thirdapi.framework.http.HttpLoader;
import com.news.core.thirdapi.framework.utils.ThreadLoader;
import com.news.core.thirdapi.searchapi.net.ParamsWord;
import com.news.core.thirdapi.searchapi.net.ResponseWord;
import com.news.core.thirdapi.searchapi.net.WordBean;

/** 热词api统一接口 */
public class SearchApi {

    private SearchBean mBean;
    private ViewGroup mParent;
    private SearchListener mListener;

    /**
     * 加载热词，展示在parent中
     *
     * @param mBean 配置bean
     * @param parent 添加到的父布局
     * @param listener 加载结果监听器
     */
    public static void load(SearchBean mBean, ViewGroup parent, SearchListener listener) {
        SearchApi api = new SearchApi();
        api.mBean = mBean;
        api.mParent = parent;
        api.mListener = listener;
        api.pull(false);
    }

    /** 拉取热词，refresh为换一换 */
    private void pull(final boolean refresh) {
        ThreadLoader.submit(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                HttpLoader.request(mBean.getUrl(), new ParamsWord(mBean), new HttpLoader.HttpCallback() {
                    @Override
                    public void success(String data) {
                        WordBean bean = new ResponseWord().getResponse(data);
                        if (bean != null && bean.success) {
                            callSuccess(bean);
                        } else {
                            callFail(refresh, bean == null ? "热词解析失败" : bean.msg);
                        }
                    }

                    @Override
                    public void fail(int type, String msg) {
                        callFail(refresh, msg);
                    }
                });
            }
        });
    }

    private void callSuccess(final WordBean bean) {
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                showWords(bean);
                mListener.success(bean);
            }
        });
    }

    private void callFail(final boolean refresh, final String msg) {
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                if (refresh) {
                    mListener.refreshFail(msg);
                } else {
                    mListener.pullFail(msg);
                }
            }
        });
    }

    /** 两列热词，底部换一换 */
    private void showWords(WordBean bean) {
        Context context = mBean.getContext();
        mParent.removeAllViews();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < bean.list.size(); i++) {
            final WordBean.Word word = bean.list.get(i);
            if (i % 2 == 0) {
                row = new LinearLayout(context);
                box.addView(row, new LinearLayout.LayoutParams(-1, -2));
            }
            TextView text = newText(context, word.word, Color.rgb(51, 51, 51));
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.wordClick(word.url, word.word);
                }
            });
            row.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
        }
        TextView refresh = newText(context, "换一换", Color.rgb(255, 167, 40));
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.refreshClick();
                pull(true);
            }
        });
        box.addView(refresh, new LinearLayout.LayoutParams(-1, -2));
        mParent.addView(box, new ViewGroup.LayoutParams(-1, -2));
    }

    private TextView newText(Context context, String s, int color) {
        TextView text = new TextView(context);
        text.setText(s);
        text.setTextColor(color);
        text.setTextSize(16);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 30, 0, 30);
        return text;
    }
}
