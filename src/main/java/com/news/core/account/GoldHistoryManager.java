/*
 * Fetches six kinds of coin and cash history from the server and keeps the latest response of each
 * in public fields for other code to read. A caller passes one of the label constants to pull,
 * which starts the matching request. Each kind has three fields: a finished flag, a success flag
 * and the response bean. A request method clears both flags before sending. Its callback sets the
 * finished flag, and sets the success flag only when the bean reports success, so readers poll the
 * flags to tell when a result is ready. Four kinds are paged and take their page number from their
 * previous bean.
 */
package com.news.core.account;

import android.content.Context;

import com.news.core.framwork.http.HttpLoader;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanCashRecords;
import com.news.core.network.beansnew.BeanGoldDetail;
import com.news.core.utils.LogUtil;

public class GoldHistoryManager {
    private Context context;

    /**
     * pull compares its argument with these constants using equals, so only these exact strings
     * start a request.
     */
    public static final String quanbujilu = "全部记录";
    public static final String yaoqingjilu = "邀请记录";
    public static final String tixianjilu = "提现记录（金币）";
    public static final String lingqianjilu = "零钱记录";
    public static final String tixianlingqianjilu = "提现记录（零钱）";
    public static final String kankanzhuanjilu = "看看赚记录";

    /**
     * The same rules hold for each group of three fields. requestFinish turns false when a request
     * is sent and true when either callback runs. pullSuccess is true only after a response whose
     * success field is set.
     */
    public boolean requestFinish_tixian = false;// 网络请求是否已经结束
    public boolean pullSuccess_tixian = false;// 拉取是否成功
    public BeanCashRecords bean_tixian;// 提现记录（金币）

    public boolean requestFinish_tixian_lingqian = false;// 网络请求是否已经结束
    public boolean pullSuccess_tixian_lingqian = false;// 拉取是否成功
    public BeanCashRecords bean_tixian_lingqian;// 提现记录（零钱）

    public boolean requestFinish_yaoqing = false;// 网络请求是否已经结束
    public boolean pullSuccess_yaoqing = false;// 拉取是否成功
    public BeanGoldDetail bean_yaoqing;// 邀请记录

    public boolean requestFinish_quanbu = false;// 网络请求是否已经结束
    public boolean pullSuccess_quanbu = false;// 拉取是否成功
    public BeanGoldDetail bean_quanbu;// 全部记录

    public boolean requestFinish_lingqian = false;// 网络请求是否已经结束
    public boolean pullSuccess_lingqian = false;// 拉取是否成功
    public BeanGoldDetail bean_lingqian;

    public boolean requestFinish_kankanzhuan = false;// 网络请求是否已经结束
    public boolean pullSuccess_kankanzhuan = false;// 拉取是否成功
    public BeanGoldDetail bean_kankanzhuan;

    /**
     * Dropping every bean makes the next request of each paged kind start again at page 1. The
     * finished and success flags keep whatever values they had.
     */
    public void init(Context context) {
        this.context = context;
        bean_tixian = null;
        bean_yaoqing = null;
        bean_quanbu = null;
        bean_lingqian = null;
        bean_kankanzhuan = null;
        bean_tixian_lingqian = null;
    }

    /**
     * equals is called on the constant, so a null type matches nothing. A null or unknown type
     * sends no request and leaves every field unchanged.
     */
    public synchronized void pull(String type) {
        if (tixianjilu.equals(type)) {
            presentRecord();
        } else if (yaoqingjilu.equals(type)) {
            inviteRecord();
        } else if (quanbujilu.equals(type)) {
            allRecord();
        } else if (lingqianjilu.equals(type)) {
            smallMoneyRecord();
        } else if (kankanzhuanjilu.equals(type)) {
            lookRecord();
        } else if (tixianlingqianjilu.equals(type)) {
            presentSmallRecord();
        }
    }

    /**
     * The page comes from the last stored bean's pagenum. For example, a stored bean with pagenum
     * 3 makes this request ask for page 3, and with no bean yet it asks for page 1.
     */
    private void smallMoneyRecord() {
        this.requestFinish_lingqian = false;
        this.pullSuccess_lingqian = false;
        int reqPage = 1;
        if (bean_lingqian != null) {
            reqPage = bean_lingqian.pagenum;
        }
        NetManager.querySmallMoneyDetail(reqPage, new HttpLoader.HttpCallback() {
            public void success(Object result) {
                requestFinish_lingqian = true;
                // The bean is replaced even when its success field is false, so that response's
                // pagenum drives the next request. The code assumes a non-null BeanGoldDetail
                // here.
                bean_lingqian = (BeanGoldDetail) result;
                if (bean_lingqian.success) {
                    pullSuccess_lingqian = true;
                    LogUtil.info("<金币历史>零钱收入记录拉取成功：" + bean_lingqian.toString());
                } else {
                    LogUtil.info("<金币历史>零钱收入记录拉取失败：" + "msg = " + bean_lingqian.msg);
                }
            }

            // On failure the old bean is kept, so the next pull asks for the same page again, and
            // pullSuccess stays false.
            public void fail(int code, String msg) {
                requestFinish_lingqian = true;
                LogUtil.info("<金币历史>零钱收入记录拉取失败：" + "code = " + code + " msg = " + msg);
            }
        });
    }

    /**
     * Uses the same paging and flag handling as smallMoneyRecord, applied to the 看看赚记录 kind and
     * the kankanzhuan fields.
     */
    private void lookRecord() {
        this.requestFinish_kankanzhuan = false;
        this.pullSuccess_kankanzhuan = false;
        int reqPage = 1;
        if (bean_kankanzhuan != null) {
            reqPage = bean_kankanzhuan.pagenum;
        }
        NetManager.queryLookDetail(reqPage, new HttpLoader.HttpCallback() {
            public void success(Object result) {
                requestFinish_kankanzhuan = true;
                bean_kankanzhuan = (BeanGoldDetail) result;
                if (bean_kankanzhuan.success) {
                    pullSuccess_kankanzhuan = true;
                    LogUtil.info("<金币历史>看看赚收入记录拉取成功：" + bean_kankanzhuan.toString());
                } else {
                    LogUtil.info("<金币历史>看看赚收入记录拉取失败：" + "msg = " + bean_kankanzhuan.msg);
                }
            }

            public void fail(int code, String msg) {
                requestFinish_kankanzhuan = true;
                LogUtil.info("<金币历史>看看赚收入记录拉取失败：" + "code = " + code + " msg = " + msg);
            }
        });
    }

    /**
     * This kind is not paged. The coin cash-out list is requested without a page number, and each
     * successful callback replaces bean_tixian whole.
     */
    private void presentRecord() {
        this.requestFinish_tixian = false;
        this.pullSuccess_tixian = false;
        NetManager.cashDrawRecords(new HttpLoader.HttpCallback() {
            public void success(Object result) {
                requestFinish_tixian = true;
                // Cast to BeanCashRecords rather than BeanGoldDetail, because the two cash-out
                // kinds return a different response type from the four paged kinds.
                bean_tixian = (BeanCashRecords) result;
                if (bean_tixian.success) {
                    pullSuccess_tixian = true;
                    LogUtil.info("<金币历史>提现记录拉取成功：" + bean_tixian.toString());
                } else {
                    LogUtil.info("<金币历史>提现记录拉取失败：" + "msg = " + bean_tixian.msg);
                }
            }

            public void fail(int code, String msg) {
                requestFinish_tixian = true;
                LogUtil.info("<金币历史>提现记录拉取失败：" + "code = " + code + " msg = " + msg);
            }

        });
    }

    /**
     * Counterpart of presentRecord for the 零钱 cash-out records. It fills the tixian_lingqian
     * fields and is likewise unpaged.
     */
    private void presentSmallRecord() {
        this.requestFinish_tixian_lingqian = false;
        this.pullSuccess_tixian_lingqian = false;
        NetManager.cashDrawSmallRecords(new HttpLoader.HttpCallback() {
            public void success(Object result) {
                requestFinish_tixian_lingqian = true;
                bean_tixian_lingqian = (BeanCashRecords) result;
                if (bean_tixian_lingqian.success) {
                    pullSuccess_tixian_lingqian = true;
                    LogUtil.info("<金币历史>提现记录（零钱）拉取成功：" + bean_tixian_lingqian.toString());
                } else {
                    LogUtil.info("<金币历史>提现记录（零钱）拉取失败：" + "msg = " + bean_tixian_lingqian.msg);
                }
            }

            public void fail(int code, String msg) {
                requestFinish_tixian_lingqian = true;
                LogUtil.info("<金币历史>提现记录（零钱）拉取失败：" + "code = " + code + " msg = " + msg);
            }
        });
    }

    /**
     * Follows the same page rule as smallMoneyRecord, reading bean_yaoqing.pagenum, or page 1 when
     * no invite bean is stored yet.
     */
    private void inviteRecord() {
        this.requestFinish_yaoqing = false;
        this.pullSuccess_yaoqing = false;
        int reqPage = 1;
        if (bean_yaoqing != null) {
            reqPage = bean_yaoqing.pagenum;
        }
        NetManager.queryApprencticeDetail(reqPage, new HttpLoader.HttpCallback() {
            public void success(Object result) {
                requestFinish_yaoqing = true;
                bean_yaoqing = (BeanGoldDetail) result;
                if (bean_yaoqing.success) {
                    pullSuccess_yaoqing = true;
                    LogUtil.info("<金币历史>邀请记录拉取成功：" + bean_yaoqing.toString());
                } else {
                    LogUtil.info("<金币历史>邀请记录拉取失败：" + "msg = " + bean_yaoqing.msg);
                }
            }

            // The previous invite bean is left in place, so readers still see the earlier page
            // while pullSuccess_yaoqing stays false.
            public void fail(int code, String msg) {
                requestFinish_yaoqing = true;
                LogUtil.info("<金币历史>邀请记录拉取失败：" + "code = " + code + " msg = " + msg);
            }
        });
    }

    /**
     * Follows the same page and flag rules for the 全部记录 kind, using bean_quanbu for both the page
     * and the stored result.
     */
    private void allRecord() {
        this.requestFinish_quanbu = false;
        this.pullSuccess_quanbu = false;
        int reqPage = 1;
        if (bean_quanbu != null) {
            reqPage = bean_quanbu.pagenum;
        }
        NetManager.queryWholeDetail(reqPage, new HttpLoader.HttpCallback() {
            public void success(Object result) {
                requestFinish_quanbu = true;
                bean_quanbu = (BeanGoldDetail) result;
                if (bean_quanbu.success) {
                    pullSuccess_quanbu = true;
                    LogUtil.info("<金币历史>全部收入记录拉取成功：" + bean_quanbu.toString());
                } else {
                    LogUtil.info("<金币历史>全部收入记录拉取失败：" + "msg = " + bean_quanbu.msg);
                }
            }

            // The earlier whole-history bean stays in place, so the next pull asks for that same
            // page again.
            public void fail(int code, String msg) {
                requestFinish_quanbu = true;
                LogUtil.info("<金币历史>全部收入记录拉取失败：" + "code = " + code + " msg = " + msg);
            }
        });
    }
}
