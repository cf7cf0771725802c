package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Node statistics: column ids, operator key and count.
 */
public class ParamsStatistics extends Params {
    private final String column_id;
    private final String column_article_id;
    private final String operator;
    private final long num;

    public ParamsStatistics(String column_id, String column_article_id, String operator, long num) {
        this.column_id = column_id;
        this.column_article_id = column_article_id;
        this.operator = operator;
        this.num = num;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("column_id", column_id);
        mParams.put("column_article_id", column_article_id);
        mParams.put("operator", operator);
        mParams.put("num", num);
        return mParams;
    }
}
