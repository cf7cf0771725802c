/*
 * Wraps a full-size BrowserDetailView with id 12001 in a BaseView. A click on the failure view
 * switches to loading and is passed to a listener the owner sets, which does the actual retry.
 */
package com.news.core.ui;

import android.content.Context;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.BrowserDetailView;

public class WebContentView extends BaseView {
	public static final int webview_id = 12001;

	public WebContentView(Context context) {
		super(context);

		BrowserDetailView mDetailWebView = new BrowserDetailView(context);
		mDetailWebView.setId(webview_id);
		addView(mDetailWebView, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onFailClickListener() {
		super.onFailClickListener();
		showLoading();
		if (failClickListener != null) {
			failClickListener.onClick(this);
		}
	}

	private OnClickListener failClickListener;

	public void setFailClickListener(OnClickListener l) {
		this.failClickListener = l;
	}
}
