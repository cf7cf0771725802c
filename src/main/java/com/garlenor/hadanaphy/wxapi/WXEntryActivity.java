/*
 * Handles WeChat Open SDK callbacks by turning each response into a broadcast on the action
 * com.ttvideo.hotheadlines.WXintent and then closing. Both onCreate and onNewIntent pass the
 * launching intent to the IWXAPI, which calls back onReq or onResp on this activity. If the SDK
 * does not accept an intent, the activity finishes at once. onResp reads the shared WXHelper
 * singleton's login flag, loginType and shareType to choose the extras, sends them through
 * ShellBroad, shows a toast on failure and finishes afterwards.
 */
package com.garlenor.hadanaphy.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.news.hotheadlines.framwork.CoreActivity;
import com.news.hotheadlines.framwork.ShellBroad;
import com.news.hotheadlines.framwork.WXHelper;
import com.news.core.permissions.utils.LogUtil;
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
     * Created in onCreate; onNewIntent dereferences it without a null check, so it must already be
     * set.
     */
    private IWXAPI api;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.info("WXEntryActivity onCreate");
        // The same id goes to both the factory and registerApp; the false argument turns off the
        // SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // handleIntent returns false when the intent carries nothing the SDK can dispatch, so
        // there is no callback to wait for and the activity closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback when an existing instance is
        // reused, rather than with the intent that first created it.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }


    }

    /**
     * Requests coming from WeChat are accepted but ignored; only responses produce broadcasts.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }


    @Override
    public void onResp(BaseResp resp) {
        // The type is checked before errCode, so a mini-program launch result always reports login
        // 3 with status true, whatever its error code.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData =launchMiniProResp.extMsg;
            LogUtil.info("微信拉起小程序回调:" +extraData);

            // extMsg is only logged here and is not forwarded in the broadcast.
            Intent intent = new Intent("com.ttvideo.hotheadlines.WXintent");
            intent.putExtra("login", 3);
            intent.putExtra("status", true);
            ShellBroad.getInstance().sendCoreBraod(intent);


        }else{
            // Every other response type lands here. In each errCode branch the login extra is 1
            // when WXHelper.login is set and 2 otherwise, and status is true only for ERR_OK.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:

                    if (WXHelper.getInstance().login) {
                        //获取code登陆
                        LogUtil.info("发送微信登录成功广播");
                        Intent intent = new Intent("com.ttvideo.hotheadlines.WXintent");
                        intent.putExtra("login", 1);
                        intent.putExtra("status", true);
                        // Login responses are cast to SendAuth.Resp so that the authorization code
                        // can be read into the code extra.
                        intent.putExtra("code", ((SendAuth.Resp) resp).code);
                        intent.putExtra("type", WXHelper.getInstance().loginType);
                        ShellBroad.getInstance().sendCoreBraod(intent);


                    } else {
                        LogUtil.info("发送微信分享成功广播");
                        Intent intent = new Intent("com.ttvideo.hotheadlines.WXintent");
                        intent.putExtra("login", 2);
                        intent.putExtra("status", true);
                        intent.putExtra("shareType", WXHelper.getInstance().shareType);
                        ShellBroad.getInstance().sendCoreBraod(intent);
                    }

                    break;

                // A user cancel sends the same extras as success, without the code, but with
                // status false and a toast.
                case BaseResp.ErrCode.ERR_USER_CANCEL:

                    if (WXHelper.getInstance().login) {
                        Toast.makeText(this, "取消授权，登录失败", Toast.LENGTH_LONG).show();

                        Intent intent = new Intent("com.ttvideo.hotheadlines.WXintent");
                        intent.putExtra("login", 1);
                        intent.putExtra("status", false);
                        intent.putExtra("type", WXHelper.getInstance().loginType);
                        ShellBroad.getInstance().sendCoreBraod(intent);

                    } else {
                        Toast.makeText(this, "取消分享,分享失败", Toast.LENGTH_LONG).show();

                        Intent intent = new Intent("com.ttvideo.hotheadlines.WXintent");
                        intent.putExtra("login", 2);
                        intent.putExtra("status", false);
                        intent.putExtra("shareType", WXHelper.getInstance().shareType);
                        ShellBroad.getInstance().sendCoreBraod(intent);


                    }

                    break;

                // Denied authorization follows the cancel path exactly, except for the toast text.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    if (WXHelper.getInstance().login) {
                        Toast.makeText(this, "拒绝授权，登录失败", Toast.LENGTH_LONG).show();

                        Intent intent = new Intent("com.ttvideo.hotheadlines.WXintent");
                        intent.putExtra("login", 1);
                        intent.putExtra("status", false);
                        intent.putExtra("type", WXHelper.getInstance().loginType);
                        ShellBroad.getInstance().sendCoreBraod(intent);

                    } else {
                        Toast.makeText(this, "分享失败，拒绝授权", Toast.LENGTH_LONG).show();

                        Intent intent = new Intent("com.ttvideo.hotheadlines.WXintent");
                        intent.putExtra("login", 2);
                        intent.putExtra("status", false);
                        intent.putExtra("shareType", WXHelper.getInstance().shareType);
                        ShellBroad.getInstance().sendCoreBraod(intent);
                    }

                    break;

                default:
                    if (WXHelper.getInstance().login) {
                        // The raw errCode is prefixed to the toast, so an errCode of -1 shows as
                        // -1 followed by the failure text.
                        Toast.makeText(this, resp.errCode + ":登录失败", Toast.LENGTH_LONG).show();

                        Intent intent = new Intent("com.ttvideo.hotheadlines.WXintent");
                        intent.putExtra("login", 1);
                        intent.putExtra("status", false);
                        intent.putExtra("type", WXHelper.getInstance().loginType);

                        ShellBroad.getInstance().sendCoreBraod(intent);

                    } else {
                        Toast.makeText(this, resp.errCode + "分享失败", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent("com.ttvideo.hotheadlines.WXintent");
                        intent.putExtra("login", 2);
                        intent.putExtra("status", false);
                        intent.putExtra("shareType", WXHelper.getInstance().shareType);
                        ShellBroad.getInstance().sendCoreBraod(intent);
                    }

                    break;
            }
        }
        // Runs after every branch, so the activity closes once a single response has been
        // broadcast.
        finish();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Logged after the superclass teardown, which traces that the finish call has taken
        // effect.
        LogUtil.info("WXEntryActivity onDestroy");
    }



}
