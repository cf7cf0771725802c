/*
 * Fetches a news list and per-column reading counters through NetManager callbacks, and keeps the
 * results in public fields that other code polls. pull fills news and the
 * requestFinish/pullSuccess flags, and pullNum fills beanReadNum and broadcasts a refresh intent.
 * uploadNum reports a read count, may show a gold dialog, and writes the server's returned
 * counters into the cached map through updateReadNum. The per-column getters read that map only
 * while pullReadNumSuccess is true and otherwise return fixed defaults. updateReadNum changes
 * nothing until a pullNum has succeeded and the column exists in its map.
 */
package com.news.core.news;

import android.content.Context;
import android.content.Intent;

import com.news.core.AppEntry;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanNews;
import com.news.core.network.beansnew.BeanReadNum;
import com.news.core.network.beansnew.BeanReadNumUpload;
import com.news.core.ui.dialog.AppShowLookGoldDialog;
import com.news.core.utils.LogUtil;

import java.util.List;

/**
 * Pulls news and per-column read counts from the server.
 */
public class NewsManager {
    private Context context;
    public BeanNews news;
    public boolean pullSuccess;
    /**
     * Set true by both the success and the fail callback, so it marks that the request ended
     * whatever the outcome; pullSuccess tells which outcome it was.
     */
    public boolean requestFinish;
    public boolean uploadReadNumFinish = true;//true while no upload is in progress

    public void init(Context context) {
        this.context = context;
    }


    public boolean isPullSuccess() {
        return pullSuccess;
    }


    /**
     * Requests the news list.
     */
    public synchronized void pull() {
        // Both flags are reset before the request goes out, so a poller cannot mistake the
        // previous request's result for this one's.
        requestFinish = false;
        pullSuccess = false;
        NetManager.requestNews(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object bean) {
                // Set before the success field is checked, so a server-side rejection also counts
                // as finished.
                requestFinish = true;
                BeanNews jsonBean = ((BeanNews) bean);
                if (jsonBean.success) {
                    pullSuccess = true;
                    // news is replaced only on a successful response; on a rejection or failure
                    // the previously stored list stays in place.
                    news = jsonBean;
                    LogUtil.error("<\u62c9\u53d6\u65b0\u95fb>\u62c9\u53d6\u6210\u529f\uff1a" + news.toString());
                } else {
                    LogUtil.info("<\u62c9\u53d6\u65b0\u95fb>\u62c9\u53d6\u5931\u8d25: " + jsonBean.msg);
                }
            }

            @Override
            public void fail(int type, String errorMsg) {
                requestFinish = true;
                LogUtil.error("<\u62c9\u53d6\u65b0\u95fb>\u62c9\u53d6\u5931\u8d25\uff1a" + type + "," + errorMsg);
            }
        });

    }


    /**
     * Uploads a read count and applies the server's updated counters.
     */
    public void uploadNum(int count) {
        // The success and fail callbacks both set this back to true, so a failed upload does not
        // leave it false.
        uploadReadNumFinish = false;
        NetManager.readNumUpload(count, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object bean) {
                BeanReadNumUpload jsonBean = ((BeanReadNumUpload) bean);
                if (jsonBean.success) {
                    LogUtil.info("<\u62c9\u53d6\u65b0\u95fb>\u4e0a\u62a5\u9605\u8bfb\u6b21\u6570\u6210\u529f");
                    // show the reward dialog when the server granted gold
                    if (jsonBean.gold > 0) {
                        LogUtil.info("<\u62c9\u53d6\u65b0\u95fb>\u670d\u52a1\u5668\u4e0b\u53d1\u91d1\u5e01");
                        // The dialog is built on the context of the activity the broadcast manager
                        // reports as topmost.
                        AppShowLookGoldDialog lookForGiftDialog = new AppShowLookGoldDialog(AppEntry.getBroadCoreManager().getTopBaseActivity().getContext());
                        lookForGiftDialog.show("\u9605\u8bfb\u5956\u52b1", String.valueOf(jsonBean.gold));
                    }
                    // The server's values are passed on, but updateReadNum applies them only if
                    // pullNum succeeded earlier and the map already holds this column.
                    updateReadNum(jsonBean.columnId, jsonBean.residueNum, jsonBean.readNum, jsonBean.circleNum, jsonBean.circleSpeed, jsonBean.secondSpeed);
                } else {
                    LogUtil.info("<\u62c9\u53d6\u65b0\u95fb>\u4e0a\u62a5\u9605\u8bfb\u6b21\u6570\u5931\u8d25: " + jsonBean.msg);
                }
                // Set only after the dialog and the counter update, so a poller sees completion
                // once the new counters are already stored.
                uploadReadNumFinish = true;
            }

            @Override
            public void fail(int type, String errorMsg) {
                uploadReadNumFinish = true;
                LogUtil.error("<\u62c9\u53d6\u65b0\u95fb>\u4e0a\u62a5\u9605\u8bfb\u6b21\u6570\u5931\u8d25\uff1a" + type + "," + errorMsg);
            }
        });
    }


    /**
     * Holds the last successful read-count response; its readNums map is keyed by column id and is
     * read by the getters and updated in place by updateReadNum.
     */
    public BeanReadNum beanReadNum;
    public boolean pullReadNumSuccess;

    public void pullNum() {
        // Cleared at the start, so every getter returns its default while this request is in
        // flight, even if an earlier pull succeeded.
        pullReadNumSuccess = false;
        NetManager.readNum(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object bean) {
                BeanReadNum jsonBean = (BeanReadNum) bean;
                if (jsonBean.success) {
                    pullReadNumSuccess = true;
                    beanReadNum = jsonBean;
                    LogUtil.info("<\u62c9\u53d6\u65b0\u95fb>\u62c9\u53d6\u9605\u8bfb\u6b21\u6570\u6210\u529f\uff0c\u53d1\u9001\u5e7f\u64ad\u5237\u65b0");
                    // The same broadcast action is sent by updateReadNum, so receivers refresh
                    // after a full pull and after a single-column update alike.
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.read.num.refresh.rightnow"));
                } else {
                    pullReadNumSuccess = false;
                    LogUtil.info("<\u62c9\u53d6\u65b0\u95fb>\u62c9\u53d6\u9605\u8bfb\u6b21\u6570\u5931\u8d25: " + jsonBean.msg);
                }
            }

            @Override
            public void fail(int type, String errorMsg) {
                pullReadNumSuccess = false;
                LogUtil.error("<\u62c9\u53d6\u65b0\u95fb>\u62c9\u53d6\u9605\u8bfb\u6b21\u6570\u5931\u8d25\uff1a" + type + "," + errorMsg);
            }
        });

    }

    /**
     * Returns 0 when no pull has succeeded or the column is absent; for example, with a successful
     * pull that holds no entry for column 5, getAllCircleNum(5) returns 0.
     */
    public int getAllCircleNum(int columnId) {
        if (pullReadNumSuccess) {
            BeanReadNum.ReadNum readNum = beanReadNum.readNums.get(columnId);
            if (readNum != null) {
                return readNum.circleNum;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Remaining rounds, or -1 when unknown.
     */
    public int getResidueNum(int columnId) {
        // -1 lets callers tell an unknown count apart from a real count of zero rounds left.
        if (pullReadNumSuccess) {
            BeanReadNum.ReadNum readNum = beanReadNum.readNums.get(columnId);
            if (readNum != null) {
                return readNum.residueNum;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    public int getReadNum(int columnId) {
        if (pullReadNumSuccess) {
            BeanReadNum.ReadNum readNum = beanReadNum.readNums.get(columnId);
            if (readNum != null) {
                return readNum.readNum;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Falls back to 3 when the counters are not loaded or the column is missing.
     */
    public int getCircleSpeed(int columnId) {
        if (pullReadNumSuccess) {
            BeanReadNum.ReadNum readNum = beanReadNum.readNums.get(columnId);
            if (readNum != null) {
                return readNum.circleSpeed;
            } else {
                return 3;
            }
        } else {
            return 3;
        }
    }


    /**
     * Returns the column's secondSpeed value, with 5 as the fallback when nothing is loaded for
     * the column.
     */
    public int getTouchSpeedTime(int columnId) {
        if (pullReadNumSuccess) {
            BeanReadNum.ReadNum readNum = beanReadNum.readNums.get(columnId);
            if (readNum != null) {
                return readNum.secondSpeed;
            } else {
                return 5;
            }
        } else {
            return 5;
        }
    }

    /**
     * Updates the stored counters of a column and broadcasts a refresh.
     */
    public void updateReadNum(int columnId, int residueNum, int readNum, int circleNum, int circleSpeed, int secondSpeed) {


        // Counters that arrive from uploadNum before any successful pullNum are logged and
        // dropped.
        if (pullReadNumSuccess) {
            BeanReadNum.ReadNum readInface = beanReadNum.readNums.get(columnId);
            if (readInface == null) {
                LogUtil.error("<\u62c9\u53d6\u65b0\u95fb>\u672a\u53d1\u73b0id\u4e3a " + columnId + " \u7684\u9605\u8bfb\u6b21\u6570\uff0c\u4e0d\u66f4\u65b0\u9605\u8bfbmap");
            } else {
                // The map's own object is modified in place, so the put below stores the same
                // reference under the same key again.
                readInface.residueNum = residueNum;
                readInface.readNum = readNum;
                readInface.circleNum = circleNum;
                readInface.circleSpeed = circleSpeed;
                readInface.secondSpeed = secondSpeed;

                beanReadNum.readNums.put(columnId, readInface);

                LogUtil.info("<\u62c9\u53d6\u65b0\u95fb>\u4fee\u6539\u9605\u8bfb\u6b21\u6570\u6210\u529f=" + readNum + " / " + circleNum + " \u5269\u4f59\u8f6e\u6570 = " + residueNum + " \u6bcf\u79d2\u7684\u523b\u5ea6\uff1a" + circleSpeed + " \u6bcf\u6ed1\u52a8\u4e00\u6b21\u65f6\u95f4= " + secondSpeed + "\uff0c\u53d1\u9001\u5e7f\u64ad\u5237\u65b0");

                // The broadcast is sent after the fields are written, so receivers that call the
                // getters read the new values.
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.read.num.refresh.rightnow"));
            }
        } else {
            LogUtil.error("<\u62c9\u53d6\u65b0\u95fb>\u672a\u62c9\u53d6\u6210\u529f\u9605\u8bfb\u6b21\u6570\uff0c\u4e0d\u66f4\u65b0\u9605\u8bfbmap");

        }
    }

    /**
     * Index of the first video entry of type 2, or 1 if none.
     */
    public int getVideoPosition() {
        // Entries are checked in list order and the first with type 2 wins; for example, types [1,
        // 1, 2, 2] give 2. With no type-2 entry, or without a successful pull, the result is 1.
        if (news != null && news.success) {
            List<BeanNews.News> dataList = news.video;
            for (int i = 0; i < dataList.size(); i++) {
                BeanNews.News bean = dataList.get(i);
                if (bean.type == 2) {
                    return i;
                }
            }
        }
        return 1;
    }
}
