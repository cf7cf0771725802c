package com.news.hotheadlines.framwork;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.news.core.permissions.utils.LogUtil;
import com.news.hotheadlines.Config;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 壳子中的微信登录、分享、小程序调用；WXEntryActivity 读取 login、loginType、shareType
 */
public class WXHelper {
    private static WXHelper instance;
    private IWXAPI api;

    /** true: 当前请求为登录，false: 分享 */
    public boolean login;
    public int loginType;
    public int shareType;

    public static WXHelper getInstance() {
        if (null == instance) {
            instance = new WXHelper();
        }
        return instance;
    }

    public void init(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, Config.APP_ID, true);
            api.registerApp(Config.APP_ID);
        }
    }

    public void login(Context context, Intent intent) {
        init(context);
        login = true;
        loginType = intent.getIntExtra("type", 0);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        LogUtil.info("请求微信登录 type:" + loginType + " -> " + api.sendReq(req));
    }

    /**
     * url 不为空分享网页；否则有图片分享图片，没有图片分享文字。type 2 分享给好友，其余分享到朋友圈；type 即回传内核的 shareType
     */
    public void startShare(Context context, Intent intent) {
        init(context);
        login = false;
        shareType = intent.getIntExtra("type", 0);
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        byte[] bitmap = intent.getByteArrayExtra("bitmap");
        WXMediaMessage msg = new WXMediaMessage();
        if (!TextUtils.isEmpty(url)) {
            msg.mediaObject = new WXWebpageObject(url);
            msg.thumbData = bitmap;
        } else if (bitmap != null && bitmap.length > 0) {
            msg.mediaObject = new WXImageObject(bitmap);
        } else {
            msg.mediaObject = new WXTextObject(title);
        }
        msg.title = title;
        msg.description = intent.getStringExtra("des");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        req.scene = intent.getIntExtra("type", 2) == 2 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        LogUtil.info("请求微信分享 shareType:" + shareType + " -> " + api.sendReq(req));
    }

    public void startMiniprogram(Context context, Intent intent) {
        init(context);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = intent.getStringExtra("userName");
        req.path = intent.getStringExtra("path");
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        LogUtil.info("请求打开微信小程序 " + req.userName + " -> " + api.sendReq(req));
    }
}
