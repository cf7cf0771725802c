/*
 * Carries a version string, an openLog switch, an int updateMode, five URL strings and the update
 * text.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

/**
 * Description 软件升级
 */
public class BeanUpdate extends Bean {

    public String version;
    public boolean openLog;
    public int updateMode;
    public String downloadUrl;
    public String updateUrl;
    public String lookUrl;
    public String alipayUrl;
    public String inviteUrl;
    public String updateContent;

    public BeanUpdate(String data) {
        super(data);
    }
}
