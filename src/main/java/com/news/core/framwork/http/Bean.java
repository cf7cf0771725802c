/*
 * Base for response beans: keeps the raw JSON text, returned by toString, beside public code, msg
 * and success fields.
 */
package com.news.core.framwork.http;

public abstract class Bean {
    public String code;
    public String msg;
    public boolean success;
    private String json;

    public Bean(String json){
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }
}
