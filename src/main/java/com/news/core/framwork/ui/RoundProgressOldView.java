/*
 * Shows a draggable circular progress ring with a coin icon near the bottom of its parent, and a
 * text panel that slides out beside it when gold is reported. Dragging starts only after
 * setGestureGliding attaches the touch listener to the ring container. On release the ring snaps
 * to the nearer side edge, and its bounds are saved through SpUtil on a background task; the
 * constructor reads them back. The flags isShowing, needShowing and canShowing tie showGold to the
 * drag: a request made during a drag waits until release, and touches are ignored while the panel
 * animates. onLayout and modifyPosition re-place both the ring and the panel by hand from the
 * saved bounds.
 */
package com.news.core.framwork.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;
import com.news.core.utils.ThreadLoader;

import java.lang.reflect.Method;

public class RoundProgressOldView extends RelativeLayout
{
	/**
	 * Container of the ring; the touch listener moves it, and onLayout re-places it from
	 * mLeft/mTop/mRight.
	 */
	private RelativeLayout back;
	/**
	 * Outer holder of the slide-out panel, kept INVISIBLE except while the animation plays;
	 * modifyPosition overrides its margin-based position.
	 */
	private RelativeLayout layoutGoldmoleBack;
	private RelativeLayout.LayoutParams layoutGoldmoleBackParams;
	private RelativeLayout layoutGoldmole;
	/**
	 * Shadow drawn behind the panel content; modifyPosition resizes it to the content's measured
	 * width.
	 */
	private CustomShadowView layoutBackGoldmole;
	private RelativeLayout.LayoutParams layoutBackGoldmoleParams;
	private RelativeLayout layoutContentGoldmole;
	private RelativeLayout line;
	private TextView readTxt, readGainTxt;
	/**
	 * Fixed id so the separator line and readGainTxt can be placed RIGHT_OF readTxt.
	 */
	private int readTxt_id = 10000;
	private String readGold, readLevel;
	private long readGainGold;
	/**
	 * True from the start of a panel animation until its end callback; while true, touches on the
	 * ring are ignored.
	 */
	private boolean isShowing = false;
	/**
	 * Marks a showGold request that came during a drag, so the release handler plays it.
	 */
	private boolean needShowing = false;
	/**
	 * False from ACTION_DOWN to ACTION_UP, so that showGold defers instead of animating mid-drag.
	 */
	private boolean canShowing = true;
	private GradientDrawable progress;
	private OnClickListener listener;

	public RoundProgressOldView(Context context)
	{

		super(context);

		// These margins only set the first placement; later layout passes move the panel through
		// modifyPosition.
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
		RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutContentGoldmole.addView(readTxt, mParams);

		line = new RelativeLayout(context);
		line.setBackgroundColor(Color.rgb(221, 221, 221));
		mParams = new RelativeLayout.LayoutParams(getValue(1), getValue(62));
		mParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mParams.addRule(RelativeLayout.RIGHT_OF, readTxt_id);
		mParams.setMargins(getValue(17), 0, 0, 0);
		layoutContentGoldmole.addView(line, mParams);

		readGainTxt = new TextView(context);
		readGainTxt.setTextColor(Color.rgb(51, 51, 51));
		readGainTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getValue(40));
		mParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mParams.addRule(RelativeLayout.RIGHT_OF, readTxt_id);
		// Same RIGHT_OF anchor as the line, but 35 instead of 17, so the text sits after the
		// 1-unit separator.
		mParams.setMargins(getValue(35), 0, 0, 0);
		layoutContentGoldmole.addView(readGainTxt, mParams);


		back = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.setMargins(0, 0, 0, getValue(170));
		addView(back, params);


		// A 216-unit disc whose radial gradient has radius 108 (half of 216), fading from
		// translucent black at the centre to transparent at the edge, drawn as a shadow.
		GradientDrawable gradient = GeometryHelper.createOval(0, 0, 0);
		gradient.setGradientRadius(getValue(108));
		gradient.setColors(new int[]
		{Color.argb(150, 0, 0, 0), Color.argb(0, 0, 0, 0)

		});
		gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		RelativeLayout subLevel = new RelativeLayout(context);
		GeometryHelper.setBackground(subLevel, gradient);
		back.addView(subLevel, new RelativeLayout.LayoutParams(getValue(216), getValue(216)));

		GradientDrawable innerCircle = GeometryHelper.createOval(0, 0, Color.WHITE);
		RelativeLayout inner = new RelativeLayout(context);
		GeometryHelper.setBackground(inner, innerCircle);
		mParams = new RelativeLayout.LayoutParams(getValue(185), getValue(185));
		mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		subLevel.addView(inner, mParams);

		GradientDrawable shape = GeometryHelper.createRing(0, 0, Color.rgb(254, 244, 244), getValue(16));
		RelativeLayout shapeRound = new RelativeLayout(context);
		GeometryHelper.setBackground(shapeRound, shape);
		mParams = new RelativeLayout.LayoutParams(getValue(162), getValue(162));
		mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		inner.addView(shapeRound, mParams);

		// Foreground ring sharing size and stroke with the pale track above it; setElectricity
		// changes its level.
		progress = GeometryHelper.createRing(0, 0, Color.rgb(255, 95, 83), getValue(16));
		RelativeLayout pro = new RelativeLayout(context);
		GeometryHelper.setBackground(pro, progress);
		mParams = new RelativeLayout.LayoutParams(getValue(162), getValue(162));
		mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		inner.addView(pro, mParams);
		progress.setUseLevelForShape(true);


		ImageView iv = new ImageView(context);
		iv.setImageDrawable(AppEntry.getResourceManager().getDrawable("albetec_txt"));
		RelativeLayout.LayoutParams __params = new RelativeLayout.LayoutParams(getValue(97), getValue(29));
		__params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		__params.setMargins(0, getValue(58), 0, 0);
		inner.addView(iv, __params);

		iv = new ImageView(context);
		iv.setImageDrawable(AppEntry.getResourceManager().getDrawable("coin"));
		__params = new RelativeLayout.LayoutParams(getValue(55), getValue(55));
		__params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		__params.setMargins(0, getValue(92), 0, 0);
		inner.addView(iv, __params);

		// Saved bounds from a previous drag; the check below treats -1 as nothing stored.
		mLeft = SpUtil.getPosition(getContext(), "l_up");
		mRight = SpUtil.getPosition(getContext(), "r_up");
		mBottom = SpUtil.getPosition(getContext(), "b_up");
		mTop = SpUtil.getPosition(getContext(), "t_up");

		// Default placement: flush with the right screen edge, with the top raised from the screen
		// height by 170, 216, 128 and 50 scaled units plus the navigation bar height.
		if (mLeft == -1 || mTop == -1 || mBottom == -1 || mTop == -1)
		{
			DisplayMetrics metris = AppEntry.getContext().getResources().getDisplayMetrics();
			int h = metris.heightPixels;
			mRight = metris.widthPixels;

			mLeft = mRight - getValue(216);
			mTop = h - getValue(170) - getValue(216) - getValue(128) - getValue(50) - getNavigationBarHeight(context);
			mFirst = true;

		} else
		{
			mFirst = true;
		}
	}

	/**
	 * Looks up the platform status_bar_height dimension and returns 0 if the lookup throws or
	 * yields a negative size.
	 */
	protected int getStatusBarHeight(Context context)
	{
		int result = 0;
		try
		{
			Resources mResources = context.getResources();
			int resourceId = mResources.getIdentifier("status_bar_height", "dimen", "android");
			result = mResources.getDimensionPixelSize(resourceId);
			if (result < 0)
				result = 0;
		} catch (Exception e)
		{
			LogUtil.error("获取导航栏高度失败", e);
		}
		return result;
	}

	/**
	 * Returns 0 when hasNavBar says there is no bar or the navigation_bar_height dimension id is
	 * not found.
	 */
	public static int getNavigationBarHeight(Context context)
	{
		if (hasNavBar(context))
		{
			Resources resources = context.getResources();
			int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
			int height;
			if (id > 0)
			{
				height = resources.getDimensionPixelSize(id);
				return height;
			}
		}
		return 0;
	}

	/**
	 * Starts from the platform bool config_showNavigationBar and lets the qemu.hw.mainkeys
	 * property override it: "1" means hardware keys and no bar, "0" forces a bar. Without that
	 * config resource it assumes a bar whenever there is no permanent menu key.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static boolean hasNavBar(Context context)
	{
		Resources res = context.getResources();
		int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
		if (resourceId != 0)
		{
			boolean hasNav = res.getBoolean(resourceId);
			// check override flag
			String sNavBarOverride = getNavBarOverride();
			if ("1".equals(sNavBarOverride))
			{
				hasNav = false;
			} else if ("0".equals(sNavBarOverride))
			{
				hasNav = true;
			}
			return hasNav;
		}
		else
		{
			return !ViewConfiguration.get(context).hasPermanentMenuKey();
		}
	}

	/**
	 * Reads the system property through reflection on KITKAT and later; any failure, or an older
	 * SDK, gives null, which leaves hasNavBar's config value unchanged.
	 */
	private static String getNavBarOverride()
	{
		String sNavBarOverride = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			try
			{
				Class c = Class.forName("android.os.SystemProperties");
				Method m = c.getDeclaredMethod("get", String.class);
				m.setAccessible(true);
				sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable e)
			{
			}
		}
		return sNavBarOverride;
	}

	/**
	 * Only values above 100 are clamped. Each percent becomes 100 level units, so 57 is stored as
	 * 5700.
	 */
	public void setElectricity(int level)
	{

		if (level > 100)
			level = 100;
		progress.setLevel(level * 100);
	}

	public int getElectricity()
	{
		// Integer division undoes setElectricity's scaling and drops any remainder, so a level of
		// 5750 reads back as 57.
		int p = progress.getLevel() / 100;
		return p;
	}

	/**
	 * Scales a design-unit size to pixels; it is used for vertical sizes as well as horizontal
	 * ones.
	 */
	private int getValue(int v)
	{
		return GeometryHelper.calculationX(v);
	}

	public void setGestureGliding()
	{
		back.setOnTouchListener(shopCarSettleTouch);
	}

	/**
	 * Set on release so that later layout passes keep the ring at its saved bounds; cleared on
	 * ACTION_DOWN.
	 */
	boolean mNeedLayout = false;

	/**
	 * Last known bounds of the ring within this view, saved on release and reused by onLayout,
	 * showLeft and modifyPosition.
	 */
	int mLeft = 0;
	int mTop = 0;
	int mRight = 0;
	int mBottom = 0;

	boolean mFirst = false;

	private View.OnTouchListener shopCarSettleTouch = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			int action = event.getAction();
			if (isShowing)
			{
				// Returning false while the panel animates means no drag, snap or click is
				// handled.
				return false;
			}
			switch (action)
			{
				case MotionEvent.ACTION_DOWN:
					mNeedLayout = false;
					firstX = lastX = (int) event.getRawX();
					firstY = lastY = (int) event.getRawY();
					canShowing = false;

					// falls through: lays the view out again at its clamped current position
				case MotionEvent.ACTION_MOVE:

					// Movement is measured from the previous event. On ACTION_DOWN, lastX/lastY
					// were just set, so dx and dy are 0 and the ring is only re-laid at its
					// clamped current bounds.
					int dx = (int) event.getRawX() - lastX;
					int dy = (int) event.getRawY() - lastY;
					int l = v.getLeft() + dx;
					int b = v.getBottom() + dy;
					int r = v.getRight() + dx;
					int t = v.getTop() + dy;
					// 下面判断移动是否超出屏幕
					if (l < 0)
					{
						l = 0;
						r = l + v.getWidth();
					}
					if (t < 0)
					{
						t = 0;
						b = t + v.getHeight();
					}
					// Each clamp keeps the ring's size. With a parent 1080 wide and a ring 216
					// wide, r = 1100 becomes r = 1080 and l = 864.
					if (r > ((View) v.getParent()).getWidth())
					{
						r = ((View) v.getParent()).getWidth();
						l = r - v.getWidth();
					}
					if (b > ((View) v.getParent()).getHeight())
					{
						b = ((View) v.getParent()).getHeight();
						t = b - v.getHeight();
					}
					v.layout(l, t, r, b);

					lastX = (int) event.getRawX();
					lastY = (int) event.getRawY();
					v.postInvalidate();
					break;
				case MotionEvent.ACTION_UP:

					int left = v.getLeft();
					int bottom = v.getBottom();
					int right = v.getRight();
					int top = v.getTop();
					// Snaps by comparing the left edge with the parent's centre minus half the
					// ring width. With 1080 and 216 the threshold is 432: left 400 snaps to
					// 0..216, while left 500 snaps to 864..1080.
					if (left <= ((View) v.getParent()).getWidth() / 2 - v.getWidth() / 2)
					{
						left = 0;
						right = left + v.getWidth();

					} else
					{
						right = ((View) v.getParent()).getWidth();
						left = right - v.getWidth();
					}

					v.layout(left, top, right, bottom);
					v.postInvalidate();

					// Makes onLayout re-apply the snapped bounds instead of the margin position
					// from super.onLayout.
					mNeedLayout = true;

					RoundProgressOldView.this.mLeft = left;
					RoundProgressOldView.this.mRight = right;
					RoundProgressOldView.this.mBottom = bottom;
					RoundProgressOldView.this.mTop = top;
					// The background task reads the fields when it runs, storing the four edges
					// under the same keys the constructor reads.
					ThreadLoader.submit(new ThreadLoader.ThreadTask()
					{
						@Override
						public void doInBackground(Object... params) throws Exception
						{
							SpUtil.putPosition(getContext(), "l_up", mLeft);
							SpUtil.putPosition(getContext(), "r_up", mRight);
							SpUtil.putPosition(getContext(), "b_up", mBottom);
							SpUtil.putPosition(getContext(), "t_up", mTop);
						}
					});

					canShowing = true;
					// startAnimation plays only if showGold asked for it during the drag
					// (needShowing).
					if (!isShowing)
					{
						startAnimation();
					}
					// A press that moves less than 10 scaled units on both axes in total counts as
					// a tap, and the click fires after the snap and save.
					int moveX = (int) event.getRawX() - firstX;
					int moveY = (int) event.getRawY() - firstY;
					if (Math.abs(moveX) < GeometryHelper.calculationX(10) && Math.abs(moveY) < GeometryHelper.calculationY(10))
					{
						if (listener != null)
						{
							listener.onClick(RoundProgressOldView.this);
						}
					}
					break;
			}

			// Consuming ACTION_DOWN is what makes the ring receive the following MOVE and UP
			// events.
			return true;
		}
	};
	private int lastX, lastY, firstX, firstY;

	/**
	 * super.onLayout first places children by their margins; the ring is then moved back to its
	 * saved bounds. A left edge of 0 means it is pinned left and the right edge follows its width;
	 * otherwise the right edge stays and the left edge is derived from it.
	 */
	@Override
	protected void onLayout(boolean changed, int lef, int top, int right, int bottom)
	{
		super.onLayout(changed, lef, top, right, bottom);

		LogUtil.info("onLayout");
		if (mNeedLayout || mFirst)
		{

			if (mLeft == 0)
			{
				mRight = back.getWidth();
			} else
			{
				mLeft = mRight - back.getWidth();
			}

			back.layout(mLeft, mTop, mRight, mTop + back.getHeight());
			back.postInvalidate();

			// Keeps the panel aligned to the ring after the ring has been moved.
			modifyPosition();

		}
	}

	/**
	 * Only stores the listener; it is called from the tap check in the touch listener, not through
	 * View's own click handling.
	 */
	@Override
	public void setOnClickListener(OnClickListener l)
	{
		this.listener = l;
	}

	/**
	 * Stores the texts first, so a deferred request still shows the latest values when the drag
	 * ends.
	 */
	public void showGold(String text, long readGainGold, String readLevel)
	{
		this.readGold = text;
		this.readGainGold = readGainGold;
		this.readLevel = readLevel;
		if (canShowing)
		{
			isShowing = true;
			startAnimation();
		} else
		{
			needShowing = true;
		}

	}

	private void startAnimation()
	{
		// Returns unless showGold asked for a display, which also makes the call on drag release a
		// no-op when nothing is pending.
		if (!needShowing && !isShowing)
			return;
		isShowing = true;
		// A zero gain hides both the separator and the gain text, leaving only readTxt.
		if (readGainGold == 0L)
		{
			line.setVisibility(GONE);
			readGainTxt.setVisibility(GONE);
		} else
		{
			line.setVisibility(VISIBLE);
			readGainTxt.setVisibility(VISIBLE);

			// For example, readLevel "Lv2" and a gain of 30 give "Lv2<font
			// color='#FF4E00'>+30</font>", which shows +30 in orange.
			readGainTxt.setText(Html.fromHtml(readLevel + "<font color='#FF4E00'>+" + readGainGold + "</font>"));
		}


		readTxt.setText(Html.fromHtml(readGold));


		Animation translateAnimation = getTranslateAnimation();
		// Padding is set before positioning so the gap lies on the side next to the ring.
		mofidyBack();
		modifyPosition();
		LogUtil.info("启动抽屉动画");
		layoutGoldmoleBack.setVisibility(VISIBLE);
		layoutGoldmole.setAnimation(translateAnimation);
		translateAnimation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Resets both flags and hides the panel through the UI-thread runner, which lets
				// the ring be dragged again.
				ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask()
				{
					@Override
					public void doInBackground(Object... params) throws Exception
					{
						needShowing = false;
						isShowing = false;
						layoutGoldmoleBack.setVisibility(INVISIBLE);
						LogUtil.info("结束抽屉动画");
					}
				});

				animation.cancel();
			}
		});
	}

	private Animation getTranslateAnimation()
	{
		Animation anim;

		if (showLeft())
		{
			// The animation resource is chosen by side, so the panel slides outward from whichever
			// edge the ring is on.
			anim = AppEntry.getResourceManager().getAnim(getContext(), "translate_l_r");
		} else
		{
			anim = AppEntry.getResourceManager().getAnim(getContext(), "translate_r_l");
		}
		return anim;
	}

	/**
	 * Uses the same centre threshold as the release snap, so a snapped ring at left 0 always
	 * counts as left.
	 */
	private boolean showLeft()
	{
		return mLeft <= ((View) back.getParent()).getWidth() / 2 - back.getWidth() / 2;
	}

	private void mofidyBack()
	{

		// The panel starts at the ring's centre, 108 units (half of 216) in from its edge, so the
		// 120-unit padding on that side clears the ring's outer half with 12 units to spare.
		if (showLeft())
		{
			layoutContentGoldmole.setPadding(getValue(120), 0, getValue(50), 0);

		} else
		{
			layoutContentGoldmole.setPadding(getValue(50), 0, getValue(120), 0);
		}
	}


	/**
	 * Sizes the shadow to the content's current width and height, then lays the panel out by hand.
	 * On the left side it starts at mLeft + 108, on the right it ends at mRight - 108. Its top is
	 * 33 below the ring's top, which centres the 150-unit panel on the 216-unit ring, since (216 -
	 * 150) / 2 = 33.
	 */
	private void modifyPosition()
	{
		if (showLeft())
		{
			layoutBackGoldmoleParams.width = layoutContentGoldmole.getWidth();
			layoutBackGoldmole.setLayoutParams(layoutBackGoldmoleParams);
			layoutBackGoldmole.layout(0, 0, layoutContentGoldmole.getWidth(), layoutContentGoldmole.getHeight());
			layoutBackGoldmole.postInvalidate();
			layoutBackGoldmole.setRect(layoutContentGoldmole.getWidth(), layoutContentGoldmole.getHeight(), getValue(15));
			layoutGoldmoleBack.layout(mLeft + getValue(108), mTop + getValue(33), mLeft + getValue(108) + layoutGoldmole.getWidth(), mTop + getValue(33) + getValue(150));
			layoutGoldmoleBack.postInvalidate();
		} else
		{

			layoutBackGoldmoleParams.width = layoutContentGoldmole.getWidth();
			layoutBackGoldmole.setLayoutParams(layoutBackGoldmoleParams);
			layoutBackGoldmole.layout(0, 0, layoutContentGoldmole.getWidth(), layoutContentGoldmole.getHeight());
			layoutBackGoldmole.postInvalidate();

			layoutBackGoldmole.setRect(layoutContentGoldmole.getWidth(), layoutContentGoldmole.getHeight(), getValue(15));
			layoutGoldmoleBack.layout(mRight - getValue(108) - layoutGoldmole.getWidth(), mTop + getValue(33), mRight - getValue(108), mTop + getValue(33) + getValue(150));
			layoutGoldmoleBack.postInvalidate();
		}
	}
}
