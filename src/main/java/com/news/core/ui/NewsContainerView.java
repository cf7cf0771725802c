/*
 * Hosts a BrowserWebView under a hidden tips bar and turns link taps into native detail pages. A
 * touch on the web view sets its tag to true. The next URL change consumes that flag, stores the
 * URL and the column id in the account manager, and starts DetailNewActivity with the type id,
 * while the web view keeps its current page. A load error sets isError and shows the fail state
 * after a delay; progress above 20 hides the loading state unless isError is set.
 */
package com.news.core.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.activitys.DetailNewActivity;
import com.news.core.framwork.ui.BrowserWebView;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.utils.IOUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

public class NewsContainerView extends BaseView {
	
	private BrowserWebView view;
	
	private RelativeLayout layout_tips;
	
	/**
	 * Every instance gives its icon this same id. RIGHT_OF is resolved only among layout_2's
	 * children, so instances do not clash.
	 */
	private static int imageView_id = 60000;
	
	private boolean isError;
	private int mType;
	private int mId;
	
	/**
	 * columnId and typeId are only stored, never used for sizing. A caller that passes layout
	 * constants, as MineView does, ends up with -1 in both.
	 */
	public NewsContainerView(final Context context,int columnId,int typeId) {
		super(context);
		mType = columnId;
		mId = typeId;
		RelativeLayout rootView = new RelativeLayout(context);
		addView(rootView);
		view = new BrowserWebView(context);
		view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		rootView.addView(view);
		
        layout_tips = new RelativeLayout(context);
		// Starts GONE, and nothing in this class shows it; getTips hands it to callers.
		layout_tips.setVisibility(View.GONE);
		layout_tips.setBackgroundColor(Color.parseColor("#fef9f4"));
		rootView.addView(layout_tips  , new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		RelativeLayout layout_2 = new RelativeLayout(context);
		RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		layout_params.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout_tips.addView(layout_2, layout_params);
		
		ImageView imageview_1 = new ImageView(context);
		imageview_1.setId(imageView_id);
		imageview_1.setImageDrawable(AppEntry.getResourceManager().getDrawable("notice"));
		RelativeLayout.LayoutParams imageview_1Params = new RelativeLayout.LayoutParams(GeometryHelper.calculationX(46),GeometryHelper.calculationY(44));
		imageview_1Params.addRule(RelativeLayout.CENTER_VERTICAL);
		layout_2.addView(imageview_1, imageview_1Params);
		
		
		TextView textview_1 = new TextView(context);
		textview_1.setText("为您推荐30篇最新资讯");
		textview_1.setTextColor(Color.rgb(0x33, 0x33, 0x33));
		textview_1.setTextSize(TypedValue.COMPLEX_UNIT_PX,GeometryHelper.calculationX(40));
		RelativeLayout.LayoutParams textview_1Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		textview_1Params.addRule(RelativeLayout.RIGHT_OF, imageView_id);
		textview_1Params.addRule(RelativeLayout.CENTER_VERTICAL);
		textview_1Params.setMargins(GeometryHelper.calculationX(10), GeometryHelper.calculationY(24), 0, GeometryHelper.calculationY(24));
		layout_2.addView(textview_1, textview_1Params);
	
		showLoading();
		
		view.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the web view handle the touch as usual. The tag only
				// records that a touch happened.
				v.setTag(true);
				return false;
			}
		}); 
		
		view.setGoBackDisable();
		view.setCallback(new BrowserWebView.Callback(){
			@Override
			public void onPageStarted(String url) {
			}
			@Override
			public void onPageFinished(String url) {
			}
			@Override
			public void onReceivedError(int errorCode, String description,String failingUrl) {
				isError = true;
				ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
					@Override
					public void doInBackground(Object... datas) throws Exception {
						LogUtil.info("<webview> 接收到错误数据");
						showFail();
					}
				}, 500);
			}
			@Override
			public void onProgressChanged(int progress) {
				if(progress>20&&!isError){
					hideProgress();
				}
			}
			@Override
			public void onReceivedTitle(String title) {
			}
			@Override
			public boolean onUrlChange(String url) {
				// Any non-null tag stops the web view from loading the URL. True means a fresh
				// tap, which opens the detail page once; false means that tap was already used, so
				// a later redirect is dropped without opening anything. Before the first touch the
				// tag is null, so the initial page and its redirects load normally.
				if(view.getTag()!=null){
					if(Boolean.parseBoolean(view.getTag().toString())){
						LogUtil.info("webview onUrlChange 事件  :false");
						view.setTag(false);
						if(IOUtil.isNetworkConnected(getContext())){
							LogUtil.info("跳转详情页："+url);
							AppEntry.getAccountManager().url = url;
							AppEntry.getAccountManager().type = mType;
							int cnt=mId;
							AppEntry.startActivity(DetailNewActivity.class,cnt+"");
							((Activity)context).overridePendingTransition(1,1);
						}else{
							Toast.makeText(getContext(), "请连接网络", Toast.LENGTH_SHORT).show();
						}
					}
					return true;	//true 不再加载 url
				}else{
					LogUtil.info("webview onUrlChange 跳转url："+url);
				}
				return false;
			}
			@Override
			public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype, long contentLength) {
				
			}
		});
	}

	@Override
	public void onFailClickListener() {
		super.onFailClickListener();
		// isError is cleared before reload so that the new load's progress can hide the loading
		// state again.
		isError = false;
		showLoading();
		view.reload();
	}
	
	public BrowserWebView getView(){
		return view;
	}
	
	public RelativeLayout getTips(){
		return layout_tips;
	}
	
	
}
