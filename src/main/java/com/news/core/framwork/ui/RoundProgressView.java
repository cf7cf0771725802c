/*
 * Builds a draggable floating widget. It has a round ball that shows a level-driven progress ring
 * with centre text, and a hidden drawer strip that slides out beside the ball to show
 * reading-reward text. A touch on the ball moves it inside the parent, snaps it to the nearer side
 * on release, saves its edges through SpUtil on a background thread, and fires the stored click
 * listener for short taps. After RelativeLayout's own pass, onLayout puts the ball back on the
 * saved edges, and modifyPosition places the drawer on the ball's side. The isShowing, needShowing
 * and canShowing flags let a drawer requested mid-drag wait until the finger lifts.
 */
package com.news.core.framwork.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;
import com.news.core.utils.ThreadLoader;

import java.lang.reflect.Method;

public class RoundProgressView extends RelativeLayout {
	/**
	 * firstX/firstY keep the raw touch-down point for tap detection. lastX/lastY keep the previous
	 * event's raw point, so each move applies only the new delta.
	 */
	private int firstX;
	private int firstY;
	private int lastX;
	private int lastY;

	/**
	 * Set through the overridden setOnClickListener and fired only from ACTION_UP on the ball,
	 * never by the base View click handling.
	 */
	private OnClickListener listener;

	private TextView textView;
	private RelativeLayout back;
	private GradientDrawable progress;
	private RelativeLayout layoutGoldmoleBack;
	private RelativeLayout.LayoutParams layoutGoldmoleBackParams;
	private RelativeLayout layoutGoldmole;
	private CustomShadowView layoutBackGoldmole;
	private RelativeLayout.LayoutParams layoutBackGoldmoleParams;
	private RelativeLayout layoutContentGoldmole;
	private TextView readTxt;
	private RelativeLayout line;
	private TextView readGainTxt;

	/**
	 * Fixed id given to readTxt so the divider and readGainTxt can use RIGHT_OF rules against it.
	 */
	private int readTxt_id = 10000;
	private String readGold;
	private long readGainGold;
	private String readLevel;

	/**
	 * isShowing is true while the drawer animation runs, and touches are ignored then. needShowing
	 * marks a showGold call that arrived mid-drag. canShowing is false from touch-down until
	 * release.
	 */
	private boolean isShowing = false;
	private boolean needShowing = false;
	private boolean canShowing = true;

	/**
	 * mLeft..mBottom are the ball's edges in this view's coordinates. While mNeedLayout or mFirst
	 * is true, onLayout forces the ball onto them.
	 */
	boolean mNeedLayout = false;
	boolean mFirst = false;
	int mLeft = 0;
	int mTop = 0;
	int mRight = 0;
	int mBottom = 0;

	/**
	 * getIdentifier returns 0 for an unknown name, getDimensionPixelSize then throws
	 * Resources.NotFoundException, and the catch turns that into a result of 0.
	 */
	protected int getStatusBarHeight(Context context) {
		int result = 0;
		try {
			Resources resources = context.getResources();
			int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
			int statusBarHeight = resources.getDimensionPixelSize(resourceId);
			if (statusBarHeight >= 0) {
				result = statusBarHeight;
			}
		} catch (Exception e) {
			LogUtil.error("获取导航栏高度失败", e);
		}

		return result;
	}

	/**
	 * Returns 0 when no navigation bar is detected or the system dimen is missing, so callers can
	 * subtract the result unconditionally.
	 */
	public static int getNavigationBarHeight(Context context) {
		if (hasNavBar(context)) {
			Resources resources = context.getResources();
			int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
			if (resourceId > 0) {
				return resources.getDimensionPixelSize(resourceId);
			}
		}
		return 0;
	}

	/**
	 * Prefers the framework's config_showNavigationBar flag, overridden by the qemu.hw.mainkeys
	 * property ("1" forces false, "0" forces true). Without the flag, the absence of a permanent
	 * menu key is taken to mean a bar is shown.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static boolean hasNavBar(Context context) {
		Resources res = context.getResources();
		int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
		if (resourceId != 0) {
			boolean hasNav = res.getBoolean(resourceId);
			String sNavBarOverride = getNavBarOverride();
			if ("1".equals(sNavBarOverride)) {
				hasNav = false;
			} else if ("0".equals(sNavBarOverride)) {
				hasNav = true;
			}
			return hasNav;
		} else {
			return !ViewConfiguration.get(context).hasPermanentMenuKey();
		}
	}

	/**
	 * Reads the hidden SystemProperties.get through reflection on API 19 and above. Any failure,
	 * or an older API, yields null, which leaves hasNavBar's config value unchanged.
	 */
	private static String getNavBarOverride() {
		String sNavBarOverride = null;
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				Class c = Class.forName("android.os.SystemProperties");
				Method m = c.getDeclaredMethod("get", String.class);
				m.setAccessible(true);
				sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable e) {
			}
		}
		return sNavBarOverride;
	}


	/**
	 * Builds two subtrees. One is the drawer: layoutGoldmoleBack holds the shadow view and the
	 * content row (readTxt, a 1-wide divider, readGainTxt), and starts INVISIBLE. The other is the
	 * ball: back holds a radial shadow, a white disc, a pale ring track, the progress ring and
	 * textView. Saved edges are then loaded for the first onLayout.
	 */
	public RoundProgressView(Context context) {
		super(context);
		layoutGoldmoleBack = new RelativeLayout(context);
		layoutGoldmoleBack.setVisibility(INVISIBLE);
		layoutGoldmoleBackParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutGoldmoleBackParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutGoldmoleBackParams.setMargins(getValue(108), 0, 0, getValue(203));
		layoutGoldmoleBack.setLayoutParams(layoutGoldmoleBackParams);
		addView(layoutGoldmoleBack);
		layoutGoldmole = new RelativeLayout(context);
		layoutGoldmoleBack.addView(layoutGoldmole, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getValue(150)));

		layoutBackGoldmole = new CustomShadowView(context);
		layoutBackGoldmoleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getValue(150));
		layoutBackGoldmole.setLayoutParams(layoutBackGoldmoleParams);
		layoutGoldmole.addView(layoutBackGoldmole);

		layoutContentGoldmole = new RelativeLayout(context);
		layoutGoldmole.addView(layoutContentGoldmole, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getValue(150)));

		readTxt = new TextView(context);
		readTxt.setId(readTxt_id);
		readTxt.setTextColor(Color.rgb(51, 51, 51));
		readTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getValue(40));
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutContentGoldmole.addView(readTxt, p);

		line = new RelativeLayout(context);
		line.setBackgroundColor(Color.rgb(221, 221, 221));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getValue(1), getValue(62));
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.addRule(RelativeLayout.RIGHT_OF, readTxt_id);
		lp.setMargins(getValue(17), 0, 0, 0);
		layoutContentGoldmole.addView(line, lp);

		readGainTxt = new TextView(context);
		readGainTxt.setTextColor(Color.rgb(51, 51, 51));
		readGainTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getValue(40));
		RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		p2.addRule(RelativeLayout.CENTER_VERTICAL);
		// Shares readTxt as its RIGHT_OF anchor with the divider. The 35 margin against the
		// divider's 17 puts the text 17 units past the 1-unit-wide line.
		p2.addRule(RelativeLayout.RIGHT_OF, readTxt_id);
		p2.setMargins(getValue(35), 0, 0, 0);
		layoutContentGoldmole.addView(readGainTxt, p2);

		back = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.setMargins(0, 0, 0, getValue(170));
		// Added after the drawer, so the ball draws on top of it wherever they overlap.
		addView(back, layoutParams);

		GradientDrawable drawable = GeometryHelper.createOval(0, 0, 0);
		// Radius 108 is half of backLayout's 216 size, so the shadow fades from alpha 150 at the
		// centre to transparent at the edge.
		drawable.setGradientRadius(getValue(216 / 2));
		drawable.setColors(new int[]{Color.argb(150, 0, 0, 0), Color.argb(0, 0, 0, 0)});
		drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);

		RelativeLayout backLayout = new RelativeLayout(context);
		GeometryHelper.setBackground(backLayout, drawable);
		back.addView(backLayout, new RelativeLayout.LayoutParams(getValue(216), getValue(216)));

		GradientDrawable d0 = GeometryHelper.createOval(0, 0, Color.rgb(255, 255, 255));
		RelativeLayout r0 = new RelativeLayout(context);
		GeometryHelper.setBackground(r0, d0);
		RelativeLayout.LayoutParams r0lp = new RelativeLayout.LayoutParams(getValue(185), getValue(185));
		r0lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		backLayout.addView(r0, r0lp);

		GradientDrawable d1 = GeometryHelper.createRing(0, 0, Color.rgb(254, 244, 244), getValue(16));
		RelativeLayout r1 = new RelativeLayout(context);
		GeometryHelper.setBackground(r1, d1);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(getValue(162), getValue(162));
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		r0.addView(r1, rlp);

		// Same 162 size and centring as the pale track r1. Being added later, it is painted over
		// the track.
		progress = GeometryHelper.createRing(0, 0, Color.rgb(255, 95, 83), getValue(16));
		RelativeLayout r2 = new RelativeLayout(context);
		GeometryHelper.setBackground(r2, progress);
		RelativeLayout.LayoutParams r2lp = new RelativeLayout.LayoutParams(getValue(162), getValue(162));
		r2lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		r0.addView(r2, r2lp);

		// With this flag the ring is drawn only as an arc proportional to the drawable level
		// (0–10000), which setElectricity drives.
		progress.setUseLevelForShape(true);

		textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getValue(40));
		textView.setTextColor(Color.rgb(51, 51, 51));
		RelativeLayout.LayoutParams textviewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textviewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		r0.addView(textView, textviewParams);

		// A value of -1 from SpUtil is treated as no saved position.
		mLeft = SpUtil.getPosition(getContext(), "l_up");
		mRight = SpUtil.getPosition(getContext(), "r_up");
		mBottom = SpUtil.getPosition(getContext(), "b_up");
		mTop = SpUtil.getPosition(getContext(), "t_up");

		// no saved position yet: start at the bottom left
		if (mLeft == -1 || mTop == -1 || mBottom == -1 || mTop == -1) {
			// Despite the name, w holds the screen height in pixels. mTop subtracts the ball's
			// bottom margin, its 216 size, further fixed offsets and the navigation bar height
			// from it.
			int w = AppEntry.getContext().getResources().getDisplayMetrics().heightPixels;
			mLeft = 0;
			mTop = w - getValue(170) - getValue(216) - getValue(128) - getValue(50) - getNavigationBarHeight(context);
		}

		// Makes the first onLayout apply mLeft/mTop even before any drag has happened.
		mFirst = true;

	}


	/**
	 * Maps a percentage onto the drawable's 0–10000 level. For example, 45 becomes 4500, which
	 * draws 45% of the ring. Inputs above 100 are clamped to 100.
	 */
	public void setElectricity(int electricity) {
		if (electricity > 100) {
			electricity = 100;
		}
		progress.setLevel(electricity * 100);
	}

	/**
	 * Integer division reverses setElectricity, for example level 4500 gives 45.
	 */
	public int getElectricity() {
		return progress.getLevel() / 100;
	}

	/**
	 * Every size in the layout passes through here, so the design numbers in this class are in
	 * GeometryHelper.calculationX units rather than raw pixels.
	 */
	private int getValue(int value) {
		return GeometryHelper.calculationX(value);
	}

	private View.OnTouchListener shopCarSettleTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(final View v, MotionEvent event) {
			int action = event.getAction();
			// While the drawer animates, returning false leaves the event unconsumed and the ball
			// does not move.
			if (isShowing) {
				return false;
			}
			switch (action) {
				case MotionEvent.ACTION_DOWN: {
					mNeedLayout = false;
					firstX = lastX = (int) event.getRawX();
					firstY = lastY = (int) event.getRawY();
					// Blocks showGold from starting the drawer during the drag. Because last
					// equals raw here, the fall-through re-lays the ball with a zero delta.
					canShowing = false;
					// falls through to lay out the view at the touch-down position
				}
				case MotionEvent.ACTION_MOVE: {
					int raw_x = (int) event.getRawX();
					int raw_y = (int) event.getRawY();
					int dx = raw_x - lastX;
					int dy = raw_y - lastY;

					// Shifts all four edges by the delta since the last event, keeping width and
					// height unchanged.
					int left = v.getLeft() + dx;
					int bottom = v.getBottom() + dy;
					int right = v.getRight() + dx;
					int top = v.getTop() + dy;

					if (left < 0) {
						left = 0;
						right = left + v.getWidth();
					}

					if (top < 0) {
						top = 0;
						bottom = top + v.getHeight();
					}

					// Example: parent width 1080, ball width 216, dragged to left 900. Then right
					// is 1116, which is over 1080, so right becomes 1080 and left becomes 864.
					if (right > ((View) v.getParent()).getWidth()) {
						right = ((View) v.getParent()).getWidth();
						left = right - v.getWidth();
					}

					if (bottom > ((View) v.getParent()).getHeight()) {
						bottom = ((View) v.getParent()).getHeight();
						top = bottom - v.getHeight();
					}


					v.layout(left, top, right, bottom);

					lastX = (int) event.getRawX();
					lastY = (int) event.getRawY();
					v.postInvalidate();
					break;
				}
				case MotionEvent.ACTION_UP: {
					int left = v.getLeft();
					int bottom = v.getBottom();
					int right = v.getRight();
					int top = v.getTop();


					// Snaps to whichever half holds the ball's centre. With parent width 1080 and
					// ball width 216 the threshold is 432: left 400 snaps to 0, and left 500 snaps
					// to right 1080, left 864.
					if (left <= ((View) v.getParent()).getWidth() / 2 - v.getWidth() / 2) { //靠左侧
						left = 0;
						right = left + v.getWidth();
					} else {
						right = ((View) v.getParent()).getWidth();
						left = right - v.getWidth();
					}
					v.layout(left, top, right, bottom);
					v.postInvalidate();
					// Without this flag, the next onLayout would let RelativeLayout put the ball
					// back at its rule position (bottom, left).
					mNeedLayout = true;
					mLeft = left;
					mRight = right;
					mBottom = bottom;
					mTop = top;
					// Preferences are written off the UI thread. The task reads the fields when it
					// runs, not when it is submitted.
					ThreadLoader.submit(new ThreadLoader.ThreadTask() {
						@Override
						public void doInBackground(Object... objects) throws Exception {
							LogUtil.info("mLeft = " + mLeft + " mRight = " + mRight + " mBottom = " + mBottom + " mTop = " + mTop);
							SpUtil.putPosition(getContext(), "l_up", mLeft);
							SpUtil.putPosition(getContext(), "r_up", mRight);
							SpUtil.putPosition(getContext(), "b_up", mBottom);
							SpUtil.putPosition(getContext(), "t_up", mTop);
						}
					});

					// startAnimation returns at once unless showGold set needShowing during the
					// drag.
					canShowing = true;
					if (!isShowing) {
						startAnimation();
					}

					int dx = (int) event.getRawX() - firstX;
					int dy = (int) event.getRawY() - firstY;
					// A tap is a total movement since touch-down under 10 scaled units on both
					// axes, measured from the raw down point rather than the last move.
					if (Math.abs(dx) < GeometryHelper.calculationX(10) && Math.abs(dy) < GeometryHelper.calculationY(10)) {
						if (listener != null) {
							listener.onClick(back);
						}
					}
					break;
				}
			}
			return true;
		}
	};

	/**
	 * Until this is called the ball has no touch listener, so it can neither be dragged nor fire
	 * the click listener.
	 */
	public void setGestureGliding() {
		back.setOnTouchListener(shopCarSettleTouch);
	}

	public void setCenterText(String str) {
		textView.setText(str);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		LogUtil.info("onLayout");
		// super.onLayout has just placed children by their rules. The saved edges override that
		// for the ball, then the drawer is re-placed next to it.
		if (mNeedLayout || mFirst) {
			// mLeft of 0 means docked left, so right comes from the ball's width. Otherwise the
			// ball is docked right and left is derived from the saved right edge.
			if (mLeft == 0) {
				mRight = back.getWidth();
			} else {
				mLeft = mRight - back.getWidth();
			}
			back.layout(mLeft, mTop, mRight, mTop + back.getHeight());
			back.postInvalidate();
			modifyPosition();
		}
	}

	/**
	 * Stores the listener instead of registering it on this view, so clicks arrive only through
	 * the ball's touch handler.
	 */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Stores the texts first, so a deferred show still uses the latest values when ACTION_UP
	 * triggers startAnimation.
	 */
	public void showGold(String readGold, long readGainGold, String readLevel) {
		this.readGold = readGold;
		this.readGainGold = readGainGold;
		this.readLevel = readLevel;
		if (canShowing) {
			isShowing = true;
			startAnimation();
		} else {
			needShowing = true;
		}
	}

	private void startAnimation() {
		// Proceeds only if showGold requested a show, either immediately (isShowing) or deferred
		// (needShowing).
		if (!needShowing && !isShowing) {
			return;
		}
		isShowing = true;
		// A zero gain hides both the divider and the gain text, so the row shows readTxt alone.
		if (readGainGold == 0) {
			line.setVisibility(GONE);
			readGainTxt.setVisibility(GONE);
		} else {
			line.setVisibility(VISIBLE);
			readGainTxt.setVisibility(VISIBLE);
			// For example, a gain of 5 renders readLevel followed by "+5" in orange.
			readGainTxt.setText(Html.fromHtml(readLevel + "<font color='#FF4E00'>+" + readGainGold + "</font>"));
		}
		readTxt.setText(Html.fromHtml(readGold));
		Animation a = getTranslateAnimation();

		// Padding and drawer position depend on the ball's side, and both are set before the
		// drawer is made visible and animated.
		mofidyBack();
		modifyPosition();

		LogUtil.info("启动抽屉动画");
		layoutGoldmoleBack.setVisibility(VISIBLE);
		layoutGoldmole.setAnimation(a);
		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
					@Override
					public void doInBackground(Object... objects) throws Exception {
						// Clears both flags and hides the drawer on the UI thread, which
						// re-enables dragging and lets later showGold calls start a new animation.
						needShowing = false;
						isShowing = false;
						layoutGoldmoleBack.setVisibility(INVISIBLE);
						LogUtil.info("结束抽屉动画");
					}
				});

				animation.cancel();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	/**
	 * 获取浮动动画
	 */
	private Animation getTranslateAnimation() {
		// Uses the same side test as the padding and position, so the slide direction matches the
		// side the drawer opens toward.
		if (showLeft()) {
			return AppEntry.getResourceManager().getAnim(getContext(), "translate_l_r");
		} else {
			return AppEntry.getResourceManager().getAnim(getContext(), "translate_r_l");
		}
	}

	/**
	 * 修改背景样式
	 */

	private void mofidyBack() {
		// The wider 120 padding sits on the ball's side. The drawer begins 108 units in, half the
		// 216-wide ball, and the ball is drawn over that part of it.
		if (showLeft()) {
			layoutContentGoldmole.setPadding( getValue(120), 0, getValue(50), 0);
		} else {
			layoutContentGoldmole.setPadding(getValue(50), 0, getValue(120), 0);
		}
	}

	/**
	 * 修改坐标位置
	 */
	private void modifyPosition() {
		if (showLeft()) {
			// Sizes the shadow view to the measured content row and passes that size with 15 units
			// to setRect. The drawer starts 108 past mLeft and 33 below mTop, and 33 is (216 −
			// 150) / 2, so the 150-high drawer is centred vertically on the ball.
			layoutBackGoldmoleParams.width = layoutContentGoldmole.getWidth();//直接把params改掉
			layoutBackGoldmole.setLayoutParams(layoutBackGoldmoleParams);//把params设置掉
			layoutBackGoldmole.layout(0, 0, layoutContentGoldmole.getWidth(), layoutContentGoldmole.getHeight());//把控件relayout到指定大小
			layoutBackGoldmole.postInvalidate();
			layoutBackGoldmole.setRect(layoutContentGoldmole.getWidth(), layoutContentGoldmole.getHeight(), getValue(15));//设置轮廓

			//设置位置
			layoutGoldmoleBack.layout(mLeft + getValue(108), mTop + getValue(33), mLeft + getValue(108) + layoutGoldmole.getWidth(), mTop + getValue(33) + getValue(150));//根据mLeft确定位置大小
			layoutGoldmoleBack.postInvalidate();
		} else {
			// Mirror of the left case: the drawer's right edge is 108 inside mRight, and its left
			// edge is that minus layoutGoldmole's width.
			layoutBackGoldmoleParams.width = layoutContentGoldmole.getWidth();//直接把params改掉
			layoutBackGoldmole.setLayoutParams(layoutBackGoldmoleParams);//把params设置掉
			layoutBackGoldmole.layout(0, 0, layoutContentGoldmole.getWidth(), layoutContentGoldmole.getHeight());//把控件relayout到指定大小
			layoutBackGoldmole.postInvalidate();
			layoutBackGoldmole.setRect(layoutContentGoldmole.getWidth(), layoutContentGoldmole.getHeight(), getValue(15));//设置轮廓

			//设置位置
			layoutGoldmoleBack.layout(mRight - getValue(108) - layoutGoldmole.getWidth(), mTop + getValue(33), mRight - getValue(108), mTop + getValue(33) + getValue(150));//根据mRight确定位置大小
			layoutGoldmoleBack.postInvalidate();
		}
	}

	/**
	 * 是否左边显示
	 */
	private boolean showLeft() {
		// Same threshold as the ACTION_UP snap: true when the ball's left edge is no further right
		// than the parent's centre minus half the ball's width.
		return mLeft <= ((View) back.getParent()).getWidth() / 2 - back.getWidth() / 2;
	}
}
