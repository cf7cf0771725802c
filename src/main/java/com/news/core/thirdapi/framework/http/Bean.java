/*
 * Base for parsed response objects; it keeps the raw JSON text it was built from and returns it
 * from toString.
 */
package com.news.core.thirdapi.framework.http;

public abstract class Bean {
    public boolean success;
    public String msg;
    public String code;
    private String json;

    public Bean(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }
}
