/*
 * Shows a modal card with a reward header, a picture loaded from a local image file and an action
 * button, and sends taps on the picture and the button to listeners the caller sets. The
 * constructor builds the views through DialogLayout, makes the window fill the screen, finds the
 * views by id and wires the clicks. show(name, gold, des) then fills the texts and picks between
 * the gold row and a plain title. Back press and outside taps do not close the card. Inside the
 * class, only the close icon and, when a listener is set, the button dismiss it.
 */
package com.news.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.activitys.AdDetailActivity;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.utils.FileUtil;

public class AppShowGoldAdDialog extends Dialog {
	private RelativeLayout mainLayout;
	private RelativeLayout hasGoldLayout;
	private TextView textGold;
	private TextView textHasDes;
	private TextView textName;
	private ImageView imgClose;
	/**
	 * Listener for the action button. While it is null the button does nothing, not even close the
	 * dialog.
	 */
	private View.OnClickListener l;
	/**
	 * Listener for taps on the picture. A tap there leaves the dialog open.
	 */
	private View.OnClickListener imgL;
	private RelativeLayout btnGo;
	private ImageView imageView;
	/**
	 * Name passed to FileUtil.decodeFromLocalImg once, at the end of the constructor, to load the
	 * picture.
	 */
	private String imageName;
	private TextView textDes;

	public AppShowGoldAdDialog(Context context, String imageName) {
		super(context );
		this.imageName = imageName;
		// Runs before setContentView, as requestWindowFeature requires.
		init();
		setContentView(new DialogLayout(context ));
		trimView();
		mainLayout = (RelativeLayout) findViewById(DialogLayout.mainLayout_id );
		hasGoldLayout = (RelativeLayout) findViewById(DialogLayout.hasGoldLayout_id );
		textHasDes = (TextView) findViewById(DialogLayout.textHasDes_id );
		textGold = (TextView) findViewById(DialogLayout.textGold_id );
		textName = (TextView) findViewById(DialogLayout.textName_id );
		imageView = (ImageView) findViewById(DialogLayout.imageView_id );
		btnGo = (RelativeLayout) findViewById(DialogLayout.btnGo_id );
		textDes = (TextView) findViewById(DialogLayout.textDes_id );
		imgClose = (ImageView) findViewById(DialogLayout.imgClose_id );

		imgClose.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(android.view.View p1 ) {
				dismiss();
			}
		} );

		// The dialog is dismissed before the listener runs, so the listener sees it already
		// closing.
		btnGo.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View p1 ) {
				if(l != null ){
					dismiss();
					l.onClick(p1 );
				}
			}
		} );

		imageView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(android.view.View p1 ) {
				if(imgL != null ){
					imgL.onClick(p1 );
				}
			}
		} );

		imageView.setImageDrawable(FileUtil.decodeFromLocalImg(context, imageName));
	}

	// 打开浏览器
	private void jumpBrowser(String url)
	{
		AppEntry.startActivity(AdDetailActivity.class, url);
		AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(1);

	}

	private void init() {
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().setDimAmount(0.5f);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);

		// Back key and outside taps no longer close the dialog. It closes only through imgClose,
		// btnGo or a caller's own dismiss call.
		setCancelable(false);

	}

	private void trimView() {
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// The window fills the screen, so the card's CENTER_IN_PARENT rule centres it on the
		// display.
		p.gravity = Gravity.CENTER;
		p.width = WindowManager.LayoutParams.MATCH_PARENT ;
		p.height = WindowManager.LayoutParams.MATCH_PARENT ;
		getWindow().setAttributes(p);
	}

	/**
	 * An empty gold (null or "") hides the gold row and shows name alone as the centred title;
	 * otherwise gold is parsed as HTML into the big red number. For example, show("Read", "",
	 * "Go") shows only the title "Read", while show("Read", "<b>50</b>", "Go") shows "Read" above
	 * "+50金币". des always labels the button, and the method returns this so calls can be chained.
	 */
	public AppShowGoldAdDialog show(String name, String gold, String des) {
		super.show();
		if(TextUtils.isEmpty(gold)){
			hasGoldLayout.setVisibility(View.GONE);
			textHasDes.setVisibility(View.VISIBLE);
			textHasDes.setText(name );
			textDes.setText(des );
		}else{
			hasGoldLayout.setVisibility(View.VISIBLE);
			textHasDes.setVisibility(View.GONE);
			textGold.setText(Html.fromHtml(gold));
			textName.setText(name);
			textDes.setText(des );
		}
		return this;
	}

	public void setOnClickListener(View.OnClickListener l ) {
		this.l = l;
	}

	public void setOnImageClickListener(View.OnClickListener l ) {
		this.imgL  = l;
	}


	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * The card: a white rounded rectangle 940 units wide whose height follows its content, centred
	 * in the screen-sized backLayout.
	 */
	public class DialogLayout extends ParentLayout {

		public static final int mainLayout_id = 11001;
		public static final int textGold_id = 11002;
		public static final int textName_id = 11003;
		public static final int imgClose_id = 11004;
		public static final int hasGoldLayout_id = 11009;
		public static final int textGoldHead_id = 11008;
		public static final int imageView_id = 11005;
		public static final int btnGo_id = 11006;
		public static final int textDes_id = 11007;
		public static final int textHasDes_id = 11010;

		public DialogLayout(Context context) {
			super(context);
			float p = GeometryHelper.calculationX(21);

			RelativeLayout mainLayout = new RelativeLayout(context);
			mainLayout.setId(mainLayout_id);
			GeometryHelper.setBackground(mainLayout, GeometryHelper.createRectangle(0, 0, new float[]{p, p, p, p, p, p, p, p}, Color.WHITE));
			// -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the card's height comes from its
			// children.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(calculationX(940), -2);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			backLayout.addView(mainLayout, params);
			{

				ImageView imgClose = new ImageView(context);
				imgClose.setId(imgClose_id);
				imgClose.setImageDrawable(resourceManager.getDrawable("gold_show_ad_close"));
				params = new RelativeLayout.LayoutParams(calculationX(60), calculationY(60));
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.setMargins(0, calculationY(21), calculationX(21), 0);
				mainLayout.addView(imgClose, params);


				// The title used when show gets no gold. It shares the top area with
				// hasGoldLayout, and show makes only one of the two visible.
				TextView textHasDes = new TextView(context);
				textHasDes.setId(textHasDes_id);
				textHasDes.setTextColor(Color.rgb(51, 51, 51));
				textHasDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(56));
				params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.setMargins(0, calculationY(102), 0, 0);
				mainLayout.addView(textHasDes, params);

				// The children of this row are placed mostly by margins from its top-left corner.
				// The icon sits at x 260, y 58, and the name at x 442, y 55, above the "+" at y
				// 151. The number follows the "+", and 金币 follows the number, aligned to its
				// bottom.
				RelativeLayout hasGoldLayout = new RelativeLayout(context);
				hasGoldLayout.setId(hasGoldLayout_id);
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				mainLayout.addView(hasGoldLayout, params);
				{

					ImageView imageView = new ImageView(context);
					imageView.setImageDrawable(resourceManager.getDrawable("zixun_bank_gold"));
					params = new RelativeLayout.LayoutParams(calculationX(152), calculationY(152));
					params.setMargins(calculationX(260), calculationY(58), 0, 0);
					hasGoldLayout.addView(imageView, params);


					TextView textGoldHead = new TextView(context);
					textGoldHead.setId(textGoldHead_id);
					textGoldHead.setText("+");
					textGoldHead.setTextColor(Color.rgb(238, 56, 60));
					textGoldHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(46));
					textGoldHead.getPaint().setFakeBoldText(true);
					params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.setMargins(calculationX(442), calculationY(151), 0, 0);
					hasGoldLayout.addView(textGoldHead, params);


					TextView textGold = new TextView(context);
					textGold.setId(textGold_id);
					textGold.setTextColor(Color.rgb(238, 56, 60));
					textGold.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(68));
					textGold.getPaint().setFakeBoldText(true);
					params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.RIGHT_OF, textGoldHead_id);
					params.setMargins(calculationX(6), calculationY(129), 0, 0);
					hasGoldLayout.addView(textGold, params);


					TextView textGoldFoot = new TextView(context);
					textGoldFoot.setText("金币");
					textGoldFoot.setTextColor(Color.rgb(238, 56, 60));
					textGoldFoot.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
					params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.RIGHT_OF, textGold_id);
					params.addRule(RelativeLayout.ALIGN_BOTTOM, textGold_id);
					params.setMargins(calculationX(5), calculationY(153), 0, 0);
					hasGoldLayout.addView(textGoldFoot, params);


					TextView textName = new TextView(context);
					textName.setId(textName_id);
					textName.setTextColor(Color.rgb(51, 51, 51));
					textName.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(52));
					params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.setMargins(calculationX(442), calculationY(55), 0, 0);
					hasGoldLayout.addView(textName, params);

				}


				// The picture starts 250 units below the card top, below both the title and the
				// gold row (the gold icon ends at 58 + 152 = 210). FIT_CENTER keeps its aspect
				// within the 865-unit width.
				ImageView imageView = new ImageView(context);
				imageView.setId(imageView_id);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				params = new RelativeLayout.LayoutParams(calculationX(865), ViewGroup.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.setMargins(0, calculationY(250), 0, 0);
				mainLayout.addView(imageView, params);


				// Placed below the picture. Its 81-unit bottom margin gives the wrap-content card
				// its bottom padding.
				RelativeLayout btnGo = new RelativeLayout(context);
				btnGo.setId(btnGo_id);
				GeometryHelper.setBackground(btnGo, resourceManager.getDrawable("gold_show_btn"));
				params = new RelativeLayout.LayoutParams(calculationX(864), calculationY(130));
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.addRule(RelativeLayout.BELOW, imageView_id);
				params.setMargins(0, calculationY(60), 0, calculationY(81));
				mainLayout.addView(btnGo, params);
				{

					TextView textDes = new TextView(context);
					textDes.setId(textDes_id);
					textDes.setTextColor(Color.rgb(255, 255, 255));
					textDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(55));
					params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					btnGo.addView(textDes, params);

				}


			}
		}
	}
}
