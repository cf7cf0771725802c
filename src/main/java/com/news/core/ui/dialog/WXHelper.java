/*
 * Static helpers that route share actions from a BaseActivity. They check whether the account's
 * wechat field is set and call gotoWX to prompt binding when it is empty. Otherwise they open
 * AppShareDialog and send each choice to activity.startShare or to the clipboard. share builds the
 * image bytes and invite text in a ThreadLoader background task, then posts the startShare call
 * back to the UI thread. The static awaken field holds the last entry passed to shareAwaken.
 */
package com.news.core.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.AppDialog;
import com.news.core.network.beansnew.BeanAwaken;
import com.news.core.utils.FileUtil;
import com.news.core.utils.IOUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

public class WXHelper {
    /**
     * shareAwaken sets this before the binding check, so the entry is kept even when the user is
     * sent to bind first. Nothing here clears it.
     */
    public static BeanAwaken.Awaken awaken;
    /**
     * The cancel listener is empty, and the binding button calls activity.startWX(2).
     */
    public static void gotoWX(final BaseActivity activity) {
        AppDialog dialog = new AppDialog(activity.getContext())
                .setMessage("绑定微信后才可以继续")
                .setTheme(2);
        dialog.setButton(2, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        })
        .setButton(1, "绑定微信", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startWX(2);
            }
        });
        dialog.show();
    }

    /**
     * type 2 selects one background image and invite link, and any other value selects the other
     * pair. The text always embeds the account's incode. pageType is passed through to startShare
     * unchanged.
     */
    public static void share(final BaseActivity activity, final int type, final int pageType) {
        activity.showProgress();
        ThreadLoader.submit(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... objects) throws Exception {
                // Bitmap composition and byte conversion are the slow steps, which is why they run
                // in the background task.
                byte[] bs; final String content;
                if (type == 2) {
                    bs = FileUtil.bmpToByteArray(WXHelper.genShareBitmap("share_firend_back1"), false);
                    content = "我最近在玩好赚视频这个APP，看新闻就能赚钱，我已经赚了不少，你也来试试吧！\n记得填写我的邀请码：" + AppEntry.getAccountManager().getAccount().incode +"\n\n↓↓点击这里赚钱↓↓\nhttp://share.example/ck96373/#";
                    LogUtil.info("分享到微信");
                } else {
                    bs = FileUtil.bmpToByteArray(WXHelper.genShareBitmap("share_firend_back"), false);
                    content = "我最近在玩好赚视频这个APP，看新闻就能赚钱，我已经赚了不少，你也来试试吧！\n记得填写我的邀请码：" + AppEntry.getAccountManager().getAccount().incode +"\n\n↓↓点击这里赚钱↓↓\nhttp://share.example/ck12440/#";
                    LogUtil.info("分享到朋友圈");
                }
                final byte[] finalBs = bs;
                // Values reach the UI task as constructor arguments and are read back by position:
                // 0 bytes, 1 content, 2 description, 3 type, 4 pageType. Reordering the arguments
                // without the indexes breaks the casts.
                ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask(finalBs, content, "好赚视频描述", type, pageType) {
                    @Override
                    public void doInBackground(Object... objects) throws Exception {
                        // startShare gets an empty first string, type as the fifth argument, a
                        // fixed 3 as the sixth and pageType as the last.
                        activity.startShare("", (String)objects[1], (String)objects[2], (byte[])objects[0], (int)objects[3], 3, (int)objects[4]);
                    }
                });
            }
        });
    }

    /**
     * local names a bundled image decoded as a BitmapDrawable. The headImg avatar is scaled to 212
     * by 212, cropped round and merged at y 78, centred horizontally: for a 750-wide background
     * and a 212-wide avatar, x = (750 - 212) / 2 = 269.
     */
    private static Bitmap genShareBitmap(String local) {
        Bitmap bitmap_bg = ((BitmapDrawable) FileUtil.decodeFromLocalImg(AppEntry.getContext(), local)).getBitmap();
        Bitmap bitmap_head = IOUtil.getScaleBitmap(IOUtil.getHeadIcon(AppEntry.getAccountManager().getAccount().headImg), 212, 212);
        bitmap_head = IOUtil.getCircleBitmap(bitmap_head);
        return IOUtil.mergeBitmap(bitmap_bg, bitmap_head, (bitmap_bg.getWidth() - bitmap_head.getWidth()) / 2, 78);
    }

    public static void shareApprentice(final BaseActivity activity) {
        // A null or empty wechat field sends the user to binding instead of the share sheet.
        if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) gotoWX(activity);
        else {
            AppShareDialog dialog = new AppShareDialog(activity.getContext());
            dialog.show();
            dialog.setOnShareListener(new AppShareDialog.OnShareLintener() {
                @Override
                public void shareWeixin() {
                    // The first option shares with type 2 and the second with type 1, both with
                    // pageType 0.
                    share(activity, 2, 0);
                }

                @Override
                public void shareFriend() {
                    share(activity, 1, 0);
                }

                @Override
                public void shareClipboard() {
                    // The clipboard text is the same text share builds for type 2, with the same
                    // incode.
                    String content = "我最近在玩好赚视频这个APP，看新闻就能赚钱，我已经赚了不少，你也来试试吧！\n记得填写我的邀请码：" + AppEntry.getAccountManager().getAccount().incode +"\n\n↓↓点击这里赚钱↓↓\nhttp://share.example/ck96373/#";
                    LogUtil.info("分享到粘贴板");
                    ClipboardManager cmb = (ClipboardManager) activity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text", content));
                    Toast.makeText(activity.getContext(), "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void shareAwaken(final BaseActivity activity, BeanAwaken.Awaken info) {
        awaken = info;
        if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) gotoWX(activity);
        else {
            // The task manager is told about the entry's appmid before sharing. This happens only
            // when wechat is set.
            AppEntry.getTaskManager().awaken(awaken.appmid);
            LogUtil.info("分享唤醒徒弟到微信");
            String share_des = "你不在的这些日子我已经通过好赚视频APP赚了很多零花钱了，现在邀您回归，享受回归奖励加成，一起来赚钱吧！\n↓↓点击这里赚钱↓↓\nhttp://share.example/ck96373/#";
            // cast picks the Bitmap overload of startShare
            activity.startShare("", share_des, "好赚视频描述", (Bitmap) null, 2, 2, 2);
        }
    }

    public static void shareNews(final BaseActivity activity, final String url, final String title) {
        AppShareDialog dialog = new AppShareDialog(activity.getContext(), 2);
        dialog.show();
        dialog.setOnShareListener(new AppShareDialog.OnShareLintener() {
            @Override
            public void shareWeixin() {
                LogUtil.info("分享到微信");
                Bitmap bitmap = ((BitmapDrawable) activity.getResource().getDrawable("ic_launcher_share")).getBitmap();
                // The link is Config.shareUrl plus the encoded article url and a download
                // parameter. The launcher icon bitmap is the thumbnail, and the trailing arguments
                // are fixed at 2, 1, 1.
                activity.startShare(Config.shareUrl + IOUtil.encode(url) + "&download=http://share.example/ck96373/#", title, "", bitmap, 2, 1, 1);
            }

            @Override
            public void shareFriend() {
                LogUtil.info("分享到朋友圈");
                // This option does not share the article link. It goes through share with type 1
                // and pageType 1, which sends the invite image and text.
                share(activity, 1, 1);
            }

            @Override
            public void shareClipboard() {
                LogUtil.info("分享到粘贴板");
            }
        });
    }
}
