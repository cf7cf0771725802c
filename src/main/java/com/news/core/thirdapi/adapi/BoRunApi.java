/*
 * Channel loader for CHANNEL_BORUN. loadData posts to the bean's URL with ParamsBoRun built from
 * the bean, parses the reply into the inherited bean field, and routes to callSuccess or callFail.
 */
package com.news.core.thirdapi.adapi;

import com.news.core.thirdapi.adapi.base.BaseApi;
import com.news.core.thirdapi.adapi.net.ParamsBoRun;
import com.news.core.thirdapi.adapi.net.ResponseBoRun;
import com.news.core.thirdapi.framework.http.HttpLoader;

public class BoRunApi extends BaseApi {

    @Override
    protected void loadData() {
        HttpLoader.request(mBean.getUrl(), new ParamsBoRun(mBean), new HttpLoader.HttpCallback() {
            @Override
            public void success(String response) {
                // The parsed result is stored in the base class field that show and callAdClick
                // read later; on an error reply its msg goes to callFail.
                bean = new ResponseBoRun().getResponse(response);
                if (bean.success) {
                    callSuccess();
                } else {
                    callFail(bean.msg);
                }
            }

            @Override
            public void fail(int failCode, String msg) {
                callFail(msg);
            }
        });

    }
}
