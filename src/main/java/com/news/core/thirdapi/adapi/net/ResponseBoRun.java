/*
 * Turns the reply text into an InnerAdBean. The top-level code decides success, and only then is
 * each entry in data mapped. One private helper per nested type follows InnerAdBean's shape: data
 * entries, creatives, app info, the two video blocks, end card, trackers and checkpoints. Each
 * helper reads keys with org.json opt methods. An absent scalar becomes "" or 0, and an absent
 * array becomes an empty list. An absent nested object becomes null. resolve_list_String turns
 * every tracker array into a list of strings. resolvePlayPercentage is shared by both video
 * tracker blocks.
 */
package com.news.core.thirdapi.adapi.net;

import com.news.core.thirdapi.framework.http.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseBoRun extends Response<InnerAdBean> {

	@Override
	protected InnerAdBean resolveParams(String params) throws JSONException {
		InnerAdBean bean = new InnerAdBean(params);
		JSONObject json = new JSONObject(params);
		bean.code = json.optInt("code");
		if(bean.code == 0) {
			bean.success = true;
			bean.data = resolveData(json.optJSONArray("data"));
		} else {
			// On failure, data stays null and msg is not read.
			bean.success = false;
		}
		return bean;
	}
	
	/**
	 * Returns an empty list for a missing array rather than null. Entries keep the reply's order,
	 * and each is read with optJSONObject(i).
	 */
	private ArrayList<InnerAdBean.Data> resolveData(JSONArray array) {
		ArrayList<InnerAdBean.Data> list = new ArrayList<InnerAdBean.Data>();
		if (array == null) {
			return list;
		}

		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			InnerAdBean.Data bean = new InnerAdBean.Data();
			bean.adId = json.optString("adId");
			bean.clickUrl = json.optString("clickUrl");
			bean.adTitle = json.optString("adTitle");
			bean.adDescription = json.optString("adDescription");
			bean.showFrom = json.optString("showFrom");	
			bean.adStyle = json.optString("adStyle");
			bean.adt = json.optString("adt");
			
			// Lists are filled before the nested objects, which may be null; the order does not
			// matter because no step reads another's result.
			bean.creatives = resolveCreative(json.optJSONArray("creatives"));
			bean.impression_trackers = resolve_list_String(json.optJSONArray("impression_trackers"));
			bean.click_tracker = resolve_list_String(json.optJSONArray("click_tracker"));
			
			bean.appInfo = resolveAppInfo(json.optJSONObject("appInfo"));
			bean.incVideo = resolveIncVideo(json.optJSONObject("recolveIncVideo"));
			bean.video = resolveVideo(json.optJSONObject("video"));

			list.add(bean);
		}

		return list;
	}
	
	/**
	 * Width and height become 0 when absent, so callers cannot tell a missing size from a zero
	 * size.
	 */
	private ArrayList<InnerAdBean.Creative> resolveCreative(JSONArray array) {
		ArrayList<InnerAdBean.Creative> list = new ArrayList<InnerAdBean.Creative>();
		if (array == null) {
			return list;
		}

		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			InnerAdBean.Creative bean = new InnerAdBean.Creative();
			bean.url = json.optString("url");
			bean.width = json.optInt("width");
			bean.height = json.optInt("height");
			list.add(bean);
		}

		return list;
	}
	
	/**
	 * Returns null for a missing object, so callers must null-check appInfo. Its four string lists
	 * become empty lists when absent.
	 */
	private InnerAdBean.AppInfo resolveAppInfo(JSONObject json) {
		if (json == null) {
			return null;
		}

		InnerAdBean.AppInfo bean = new InnerAdBean.AppInfo();
		bean.name = json.optString("name");
		bean.dsul = resolve_list_String(json.optJSONArray("dsul"));
		bean.dful = resolve_list_String(json.optJSONArray("dful"));
		bean.sful = resolve_list_String(json.optJSONArray("sful"));
		bean.pkgName = json.optString("pkgName");	
		bean.size = json.optInt("size");
		bean.md5 = json.optString("md5");
		bean.version = json.optString("version");
		bean.deeplink = json.optString("deeplink");
		bean.dpul = resolve_list_String(json.optJSONArray("dpul"));
		return bean;
	}
	
	/**
	 * A missing prefetch reads as false. videoSize is read with optLong, unlike the int fields.
	 * Both nested objects may come back null.
	 */
	private InnerAdBean.IncVideo resolveIncVideo(JSONObject json) {
		if (json == null) {
			return null;
		}

		InnerAdBean.IncVideo bean = new InnerAdBean.IncVideo();
		bean.videoUrl = json.optString("videoUrl");
		bean.prefetch = json.optBoolean("prefetch");
		bean.endCardHtml = json.optString("endCardHtml");
		bean.endCardUr = json.optString("endCardUr");
		bean.endCardImg = json.optString("endCardImg");
		bean.videoWidth = json.optInt("videoWidth");
		bean.videoHeight = json.optInt("videoHeight");
		bean.duration = json.optInt("duration");
		bean.videoSize = json.optLong("videoSize");
		bean.callbackTrackers = resolve_list_String(json.optJSONArray("callbackTrackers"));
		bean.loadedTrackers = resolve_list_String(json.optJSONArray("loadedTrackers"));
		bean.errorTrackers = resolve_list_String(json.optJSONArray("errorTrackers"));
		bean.endCardInfo = resolveEndCardInfo(json.optJSONObject("endCardInfo"));
		bean.playTrackers = resolvePlayTrackers(json.optJSONObject("playTrackers"));
		
		return bean;
	}
	
	/**
	 * Returns null when there is no end card; its counts and rating default to 0.
	 */
	private InnerAdBean.EndCardInfo resolveEndCardInfo(JSONObject json) {
		if (json == null) {
			return null;
		}

		InnerAdBean.EndCardInfo bean = new InnerAdBean.EndCardInfo();
		bean.endImgUrl = json.optString("endImgUrl");
		bean.endIconUrl = json.optString("endIconUrl");
		bean.endDesc = json.optString("endDesc");
		bean.endTitle = json.optString("endTitle");
		bean.endComments = json.optInt("endComments");
		bean.endButton = json.optString("endButton");
		bean.endRating = json.optInt("endRating");
		bean.endButtonUrl = json.optString("endButtonUrl");

		return bean;
	}
	
	/**
	 * Returns null when absent; its tracker lists and checkpoint list are never null once the
	 * object exists.
	 */
	private InnerAdBean.PlayTrackers resolvePlayTrackers(JSONObject json) {
		if (json == null) {
			return null;
		}

		InnerAdBean.PlayTrackers bean = new InnerAdBean.PlayTrackers();
		bean.mute = resolve_list_String(json.optJSONArray("mute"));
		bean.unmute = resolve_list_String(json.optJSONArray("unmute"));
		bean.videoClose = resolve_list_String(json.optJSONArray("videoClose"));
		bean.playPercentage = resolvePlayPercentage(json.optJSONArray("playPercentage"));
		
		return bean;
	}
	
	/**
	 * Shared by PlayTrackers and Vpt. Checkpoints keep the array order, and each has its trackers
	 * list filled, even if empty.
	 */
	private ArrayList<InnerAdBean.PlayPercentage> resolvePlayPercentage(JSONArray array) {
		ArrayList<InnerAdBean.PlayPercentage> list = new ArrayList<InnerAdBean.PlayPercentage>();
		if (array == null) {
			return list;
		}

		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			InnerAdBean.PlayPercentage bean = new InnerAdBean.PlayPercentage();
			// optInt is assigned to the double field, so a checkpoint of 50 is stored as 50.0.
			bean.checkpoint = json.optInt("checkpoint");
			bean.trackers = resolve_list_String(json.optJSONArray("trackers"));
			list.add(bean);
		}

		return list;
	}

	private InnerAdBean.Video resolveVideo(JSONObject json) {
		if (json == null) {
			return null;
		}

		InnerAdBean.Video bean = new InnerAdBean.Video();
		bean.videoUrl = json.optString("videoUrl");
		bean.ctaText = json.optString("ctaText");
		bean.ctaTrackers = resolve_list_String(json.optJSONArray("ctaTrackers"));
		bean.errorUrl = resolve_list_String(json.optJSONArray("errorUrl"));
		bean.vpt = resolveVpt(json.optJSONObject("vpt"));

		return bean;
	}

	/**
	 * Returns null when absent. Every list field it sets is non-null, even when the reply lacks
	 * that key.
	 */
	private InnerAdBean.Vpt resolveVpt(JSONObject json) {
		if (json == null) {
			return null;
		}

		InnerAdBean.Vpt bean = new InnerAdBean.Vpt();
		bean.play = resolve_list_String(json.optJSONArray("play"));
		bean.pause = resolve_list_String(json.optJSONArray("pause"));
		bean.replay = resolve_list_String(json.optJSONArray("replay"));
		bean.fullscreen = resolve_list_String(json.optJSONArray("fullscreen"));
		bean.unfullscreen = resolve_list_String(json.optJSONArray("unfullscreen"));
		bean.unfullscreen = resolve_list_String(json.optJSONArray("unfullscreen"));
		bean.unfullscreenunfullscreen = resolve_list_String(json.optJSONArray("unfullscreenunfullscreen"));
		bean.downScroll = resolve_list_String(json.optJSONArray("downScroll"));
		bean.playPercentage = resolvePlayPercentage(json.optJSONArray("playPercentage"));
		return bean;
	}
	
	/**
	 * Returns an empty list for a missing array. optString turns non-string elements into text, so
	 * a number 5 becomes "5".
	 */
	private ArrayList<String> resolve_list_String(JSONArray array) {
		ArrayList<String> list = new ArrayList<String>();
		if (array == null) {
			return list;
		}

		for (int i = 0; i < array.length(); i++) {
			list.add(array.optString(i));
		}

		return list;
	}
	
	@Override
	protected String tag() {
		return "博润";
	}
}
