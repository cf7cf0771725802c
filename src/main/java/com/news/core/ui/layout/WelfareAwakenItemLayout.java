package com.news.core.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.RoundImageView;

/**
 * One row of the awaken list: rank, round avatar, name and time, the labelled contribution, and
 * the awaken button at the right (its text and background are set per row by the list).
 */
public class WelfareAwakenItemLayout extends RelativeLayout {

	public static final int rankText_id = 30310;
	public static final int userIcon_id = 30311;
	public static final int userIconLayout_id = 30312;
	public static final int nameText_id = 30313;
	public static final int timeText_id = 30314;
	public static final int goldText_id = 30315;
	public static final int btnAwaken_id = 30316;

	public WelfareAwakenItemLayout(Context context) {
		super(context);

		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				calculationY(188)));

		// Children live in an inner layout of fixed height 188 so vertical centring uses that
		// height even if the outer one is measured differently.
		RelativeLayout mainLayout = new RelativeLayout(context);
		addView(mainLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
				calculationY(188)));

		RelativeLayout bottomLine = new RelativeLayout(context);
		bottomLine.setBackgroundColor(Color.rgb(232, 232, 232));
		LayoutParams bottomLineLayoutParams = new LayoutParams(
				calculationX(968), calculationY(1));
		bottomLineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLineLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.addView(bottomLine, bottomLineLayoutParams);

		// 布局控件
		TextView ranktext = new TextView(context);
		ranktext.setId(rankText_id);
		ranktext.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
		// The rank spans the full width, so it can receive touches over the whole row and later
		// siblings draw over it.
		LayoutParams rankLp = new LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rankLp.addRule(CENTER_VERTICAL);
		rankLp.setMargins(calculationX(68), 0, 0, 0);
		mainLayout.addView(ranktext, rankLp);

		// 头像圆图
		RelativeLayout userIconLayout = new RelativeLayout(context);
		userIconLayout.setId(userIconLayout_id);

		// 圆形背景
		GeometryHelper.setBackground(userIconLayout, GeometryHelper.createOval(calculationX(1),
				Color.rgb(230, 230, 230), Color.WHITE));

		LayoutParams userIconLayoutLp = new LayoutParams(calculationX(80),
				calculationY(80));
		userIconLayoutLp.setMargins(calculationX(134), 0, 0, 0);
		userIconLayoutLp.addRule(RelativeLayout.CENTER_VERTICAL);
		mainLayout.addView(userIconLayout, userIconLayoutLp);

		// 圆形背景里的头像
		RoundImageView userIcon = new RoundImageView(context);
		userIcon.setId(userIcon_id);

		userIcon.setImageDrawable(AppEntry.getResourceManager().getDrawable("welfare_app_icon"));

		LayoutParams userIconLp = new LayoutParams(calculationX(80),
				calculationY(80));
		userIconLp.addRule(CENTER_IN_PARENT);
		userIconLayout.addView(userIcon, userIconLp);

		// 名字
		TextView name = new TextView(context);
		name.setId(nameText_id);
		name.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
		name.setTextColor(Color.rgb(51, 51, 51));
		name.setSingleLine();
		name.setEllipsize(TextUtils.TruncateAt.END);
		// A fixed 300 width with single line and end ellipsis keeps long names from running into
		// the contribution column at x 560.
		LayoutParams nameLp = new LayoutParams(calculationX(300),
				LayoutParams.WRAP_CONTENT);
		nameLp.setMargins(calculationX(32), calculationY(56), 0, 0);
		nameLp.addRule(RelativeLayout.RIGHT_OF, userIconLayout_id);
		mainLayout.addView(name, nameLp);

		// 升级时间
		TextView time = new TextView(context);
		time.setId(timeText_id);
		time.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(22));
		time.setTextColor(Color.rgb(153, 153, 153));
		LayoutParams timeLp = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		timeLp.setMargins(calculationX(32), calculationY(108), 0, 0);
		timeLp.addRule(RelativeLayout.RIGHT_OF, userIconLayout_id);
		mainLayout.addView(time, timeLp);
		
		// “贡献”
		TextView contribute = new TextView(context);
		contribute.setText("贡献");
		contribute.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(30));
		contribute.setTextColor(Color.rgb(102, 102, 102));
		LayoutParams contributeLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		contributeLp.addRule(CENTER_VERTICAL);
		contributeLp.setMargins(calculationX(560), 0, 0, 0);
		mainLayout.addView(contribute, contributeLp);

		// 红色贡献数字
		TextView gold = new TextView(context);
		gold.setId(goldText_id);
		gold.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(30));
		gold.setTextColor(Color.rgb(249, 100, 58));
		LayoutParams goldLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		goldLp.addRule(CENTER_VERTICAL);
		goldLp.setMargins(calculationX(632), 0, 0, 0);
		mainLayout.addView(gold, goldLp);

		// 唤醒按钮
		TextView btnAwaken = new TextView(context);
		btnAwaken.setId(btnAwaken_id);
		btnAwaken.setGravity(Gravity.CENTER);
		btnAwaken.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(30));
		btnAwaken.setTextColor(Color.WHITE);
		LayoutParams btnAwakenLp = new LayoutParams(calculationX(180),
				calculationY(70));
		btnAwakenLp.addRule(CENTER_VERTICAL);
		btnAwakenLp.addRule(ALIGN_PARENT_RIGHT);
		btnAwakenLp.setMargins(0, 0, calculationX(56), 0);
		mainLayout.addView(btnAwaken, btnAwakenLp);

	}

	public int calculationX(int x) {
		return GeometryHelper.calculationX(x);
	}

	public int calculationY(int y) {
		return GeometryHelper.calculationY(y);
	}
}
