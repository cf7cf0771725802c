package com.news.core.thirdapi.searchapi.net;

import com.news.core.thirdapi.framework.http.Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot words answered by the search host.
 */
public class WordBean extends Bean {

    public List<Word> list = new ArrayList<>();

    public WordBean(String response) {
        super(response);
    }

    public static class Word {
        public String word;
        /** 点击后打开的链接 */
        public String url;
    }
}
