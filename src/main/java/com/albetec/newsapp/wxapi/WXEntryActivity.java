/*
 * Receives WeChat SDK results for login, sharing and mini-program launches and passes each one on
 * as an Intent with action "com.news.hotheadlines.WXintent", sent through the ShellBroad
 * singleton. Both onCreate and onNewIntent give the incoming intent to the IWXAPI, which calls
 * onResp with the result. For login and share results, WxSession.isLogin picks the kind of
 * broadcast: login broadcasts set login=1 with type, and share broadcasts set login=2 with
 * shareType. Callers therefore have to set that singleton state before the WeChat request starts.
 * Every handled response, and every intent the API cannot handle, ends with finish().
 */
package com.albetec.newsapp.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.news.hotheadlines.framwork.CoreActivity;
import com.news.hotheadlines.framwork.ShellBroad;
import com.news.hotheadlines.framwork.WxSession;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends CoreActivity implements IWXAPIEventHandler {

    /**
     * Created and registered in onCreate, so onNewIntent relies on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.i("NewsSupporter", "WXEntryActivity onCreate");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // When handleIntent returns false, no onResp callback will arrive, so the activity
        // finishes at once rather than staying open and empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent() returns this one rather than the
        // launch intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }


    @Override
    public void onResp(BaseResp baseResp) {
        // Mini-program launch results always report success with "status" true, whatever their
        // error code, and this branch finishes the activity after dispatching.
        if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            // The type check above makes this cast to the launch response valid; extMsg is only
            // logged and is not put into the broadcast.
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData =launchMiniProgramResp.extMsg;
            Log.i("NewsSupporter","微信拉起小程序回调:"+extraData);


            Intent intent = new Intent("com.news.hotheadlines.WXintent");
            // Mini-program results use login=3, which lets receivers tell them apart from login
            // (1) and share (2) results.
            intent.putExtra("login", 3);
            intent.putExtra("status", true);
            ShellBroad.getInstance().dispatch(intent);
            finish();
        }else{
            // Any response type other than a mini-program launch comes here, and the same errCode
            // chain handles both login and share.
            int code = baseResp.errCode;
            if (code == BaseResp.ErrCode.ERR_OK) {
                // isLogin is read again in every branch, so its value at callback time decides the
                // outcome, whatever it was when the request was sent.
                if(WxSession.getInstance().isLogin) {
                    Log.i("NewsSupporter","发送微信登录成功广播");
                    Intent intent = new Intent("com.news.hotheadlines.WXintent");
                    intent.putExtra("login", 1);
                    intent.putExtra("status", true);
                    // The cast assumes the response is a SendAuth.Resp whenever isLogin is set;
                    // the auth code from it is passed on for the login exchange.
                    String code1 = ((SendAuth.Resp) baseResp).code;
                    intent.putExtra("code", code1);
                    // Passing loginType back lets the receiver match this result to the login flow
                    // that requested it.
                    intent.putExtra("type", WxSession.getInstance().loginType);
                    ShellBroad.getInstance().dispatch(intent);
                }else {
                    Log.i("NewsSupporter","发送微信分享成功广播");
                    Intent intent = new Intent("com.news.hotheadlines.WXintent");
                    intent.putExtra("login", 2);
                    intent.putExtra("status", true);
                    intent.putExtra("shareType", WxSession.getInstance().shareType);
                    ShellBroad.getInstance().dispatch(intent);
                }
            } else if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // A cancel sends status=false with the same login/type or shareType extras as a
                // success, and shows a toast first.
                if(WxSession.getInstance().isLogin) {
                    Toast.makeText(WXEntryActivity.this, "取消授权，登录失败", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent("com.news.hotheadlines.WXintent");
                    intent.putExtra("login", 1);
                    intent.putExtra("status", false);
                    intent.putExtra("type", WxSession.getInstance().loginType);
                    ShellBroad.getInstance().dispatch(intent);
                }else {
                    Toast.makeText(WXEntryActivity.this, "取消分享,分享失败", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent("com.news.hotheadlines.WXintent");
                    intent.putExtra("login", 2);
                    intent.putExtra("status", false);
                    intent.putExtra("shareType", WxSession.getInstance().shareType);
                    ShellBroad.getInstance().dispatch(intent);
                }
            } else if (code == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                if(WxSession.getInstance().isLogin) {
                    Toast.makeText(WXEntryActivity.this, "拒绝授权，登录失败", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent("com.news.hotheadlines.WXintent");
                    intent.putExtra("login", 1);
                    intent.putExtra("status", false);
                    intent.putExtra("type", WxSession.getInstance().loginType);
                    ShellBroad.getInstance().dispatch(intent);
                }else {
                    Toast.makeText(WXEntryActivity.this, "分享失败，拒绝授权", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent("com.news.hotheadlines.WXintent");
                    intent.putExtra("login", 2);
                    intent.putExtra("status", false);
                    intent.putExtra("shareType", WxSession.getInstance().shareType);
                    ShellBroad.getInstance().dispatch(intent);
                }
            } else {
                // Error codes not matched above land here, and the toast shows the raw numeric
                // code, for example "-5:" followed by the text.
                if(WxSession.getInstance().isLogin) {
                    Toast.makeText(WXEntryActivity.this, baseResp.errCode + ":" + "登录失败", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent("com.news.hotheadlines.WXintent");
                    intent.putExtra("login", 1);
                    intent.putExtra("status", false);
                    intent.putExtra("type", WxSession.getInstance().loginType);
                    ShellBroad.getInstance().dispatch(intent);
                }else {
                    Toast.makeText(WXEntryActivity.this, baseResp.errCode + "分享失败", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent("com.news.hotheadlines.WXintent");
                    intent.putExtra("login", 2);
                    intent.putExtra("status", false);
                    intent.putExtra("shareType", WxSession.getInstance().shareType);
                    ShellBroad.getInstance().dispatch(intent);
                }
            }
            // Runs after every branch of this errCode chain, so the activity closes once exactly
            // one broadcast has been sent.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("NewsSupporter", "WXEntryActivity onDestroy");
    }

    /**
     * Requests that WeChat starts are ignored, so such an intent leaves the activity open.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }
}
