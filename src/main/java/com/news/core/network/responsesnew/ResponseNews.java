/*
 * Parses the channel reply into a BeanNews with two lists: news, taken from result.news, and
 * video, taken from result.videos. Both lists are created on any "2000" reply before the arrays
 * are read, so a missing array leaves its list empty. Each channel becomes a BeanNews.News with
 * id, name, channelId, codeId, appId, type, useSwitch and url. The two loops differ only in how
 * url is set and how many entries they take.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanNews;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseNews extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanNews bean = new BeanNews(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            bean.news = new ArrayList<>();
            bean.video = new ArrayList<>();

            JSONObject object1 = object.optJSONObject("result");

            // Both arrays are read from result directly, so a success reply is expected to contain
            // a result object.
            JSONArray array = object1.optJSONArray("news");
            JSONArray videos = object1.optJSONArray("videos");
            if (array != null) {
                // only the first news channel is used, with a fixed content page url
                for (int i = 0; i < 1 && i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    BeanNews.News news = new BeanNews.News();
                    if (i == 0){
                        news.url = "https://cpu.baidu.com/1005/YOUR_APP_ID?scid=YOUR_SCID";
                    } else {
                        news.url = jsonObject.optString("url", "");
                    }
                    news.id = jsonObject.optInt("id");
                    news.name = jsonObject.optString("name");
                    news.channelId = jsonObject.optString("channelId");
                    news.codeId = jsonObject.optString("codeId");
                    news.appId = jsonObject.optString("appId");
                    // type defaults to 1 when absent. id and useSwitch default to 0, and the text
                    // fields to empty strings.
                    news.type = jsonObject.optInt("type", 1);
                    news.useSwitch = jsonObject.optInt("useSwitch");
                    bean.news.add(news);
                }
            }
            if (videos != null) {
                // Unlike news, every video channel is kept, in array order, each with the url sent
                // by the server.
                for (int i = 0; i < videos.length(); i++) {
                    // getJSONObject throws JSONException for an element that is not an object,
                    // which aborts the whole parse.
                    JSONObject jsonObject = videos.getJSONObject(i);
                    BeanNews.News news = new BeanNews.News();
                    news.id = jsonObject.optInt("id");
                    news.name = jsonObject.optString("name");
                    news.channelId = jsonObject.optString("channelId");
                    news.codeId = jsonObject.optString("codeId");
                    news.appId = jsonObject.optString("appId");
                    news.type = jsonObject.optInt("type", 1);
                    news.useSwitch = jsonObject.optInt("useSwitch");
                    news.url = jsonObject.optString("url", "");
                    bean.video.add(news);
                }
            }
        } else {
            bean.success = false;
        }
        return bean;
    }

}
