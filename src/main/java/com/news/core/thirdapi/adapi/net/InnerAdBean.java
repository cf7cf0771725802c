/*
 * Plain data holder for one ad reply: a status code and message plus a list of ads, each with
 * image creatives, tracker URL lists, optional app details and two kinds of optional video blocks.
 * ResponseBoRun builds it: it passes the raw reply text to the constructor and then sets the
 * public fields one by one. The fields are mutable and unchecked, so readers must handle empty
 * strings, empty lists and null nested objects as the parser leaves them.
 */
package com.news.core.thirdapi.adapi.net;

import com.news.core.thirdapi.framework.http.Bean;

import java.util.List;

public class InnerAdBean extends Bean {
	/**
	 * ResponseBoRun treats 0 as success and fills data only in that case.
	 */
	public int code;
	public String msg;
	/**
	 * Null when the reply code is non-zero; an empty list when a successful reply has no data
	 * array.
	 */
	public List<Data> data;
	
	/**
	 * String fields fall back to "" and int fields to 0 when a key is absent, because the parser
	 * reads them with optString and optInt.
	 */
	public static class Data {
		public String adId;
		public String clickUrl;
		public String adTitle;
		public String adDescription;
		public String showFrom;
		public String adStyle;
		public String adt;//000-大图、001-小图、01-视频原生、10-视频原生，视频暂时传的是空的
		public List<Creative> creatives;
		public List<String> impression_trackers;
		public List<String> click_tracker;
		/**
		 * Null when the ad has no appInfo object, unlike list fields, which are never null after
		 * parsing.
		 */
		public AppInfo appInfo;
		public IncVideo incVideo;
		public Video video;
	}
	public static class Creative {
		public String url;
		public int width;
		public int height;
	}
	public static class AppInfo {
		//apk包信息
		public String name;
		public List<String> dsul;
		public List<String> dful;
		public List<String> sful;
		public String pkgName;
		public int size;
		public String md5;
		public String version;
		//Deeplink包信息
		public String deeplink;
		public List<String> dpul;
	}
	public static class IncVideo {
		public String videoUrl;
		public boolean prefetch;//是否需要预缓存
		public String endCardHtml;
		public String endCardUr;
		public String endCardImg;
		public int videoWidth;
		public int videoHeight;
		public int duration;
		public long videoSize;
		public List<String> callbackTrackers;
		public List<String> loadedTrackers;
		public List<String> errorTrackers;
		//endCardInfo为end卡片的相关信息
		public EndCardInfo	endCardInfo;
		//playTrackers数组为播放过程中事件和进度上报地址
		public PlayTrackers playTrackers;
	}
	public static class EndCardInfo {
		public String endImgUrl;
		public String endIconUrl;
		public String endDesc;
		public String endTitle;
		public int endComments;
		public String endButton;
		
		public int endRating;
		public String endButtonUrl;
	}
	public static class PlayTrackers {
		public List<String> mute;
		public List<String> unmute;
		public List<String> videoClose;
		public List<PlayPercentage> playPercentage;
	}
	/**
	 * One progress checkpoint with its tracker URLs; PlayTrackers and Vpt both hold lists of this
	 * type.
	 */
	public static class PlayPercentage {
		public double checkpoint;
		public List<String> trackers;
	}
	public static class Video {
		public String videoUrl;
		public String ctaText;
		public List<String> ctaTrackers;
		public List<String> errorUrl;
		public Vpt vpt;
	}
	public static class Vpt {
		public List<String> play;
		public List<String> pause;
		public List<String> replay;
		public List<String> unfullscreen;
		public List<String> fullscreen;
		public List<PlayPercentage> playPercentage;
		public List<String> unfullscreenunfullscreen;
		public List<String> downScroll;
	}


	/**
	 * ResponseBoRun passes the full reply text here before filling any field.
	 */
	public InnerAdBean(String fromCache) {
		super(fromCache);
	}
}
