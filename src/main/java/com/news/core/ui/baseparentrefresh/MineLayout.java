/*
 * Builds a profile-style screen in code, all inside the constructor. It stacks a tall header, a
 * strip of three buttons, a collapsible ad slot, a banner image and a column of tappable rows into
 * the inherited backLayout. No listeners or data loading are attached here: the class only creates
 * views, fills them with placeholder text or with images from the inherited resourceManager and
 * from FileUtil, and gives the views other code may need fixed numeric ids. Below the header, each
 * view in backLayout is placed with a BELOW rule that names the id of the view above it, so the
 * rows form one chain from the header down to the last divider. Every pixel size, margin and text
 * size is first passed through calculationX or calculationY.
 */
package com.news.core.ui.baseparentrefresh;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentRefreshLayout;
import com.news.core.framwork.ui.RoundImageView;
import com.news.core.utils.FileUtil;

/**
 * Has no methods beyond the constructor, so the whole tree is built once per instance. Later
 * changes, such as filling in amounts, showing hidden sections or wiring clicks, can only reach
 * these views through the ids published below.
 */
public class MineLayout extends ParentRefreshLayout {

	/**
	 * Each id is a plain int given to a view with setId. Ids must stay unique within this tree,
	 * because both the BELOW and RIGHT_OF rules here and any findViewById lookup resolve views by
	 * them. Public ids can be read from outside the class.
	 */
	public static final int withdrawals_layout_id = 11001 ;

	public static final int nameText_id = 11009 ;
	public static final int setting_layout_id = 11019 ;
	public static final int top_layout_id = 11000 ;

	public static final int coindetialText_id = 11048 ;
	public static final int coinMoneyLayout_id = 11057 ;
	public static final int coinTxt_id = 11024 ;
	public static final int smallMoneyLayout_id = 11058 ;
	public static final int small_money_Txt_id = 11056 ;
	public static final int readLevelLayout_id = 11034 ;
	public static final int readLevelNameText_id = 11036 ;
	public static final int coindetialLayout_id = 11010 ;
	public static final int coindetialImg_id = 11050 ;
	public static final int coindetialImg1_id = 11051 ;
	public static final int inviteLayout_id = 11025 ;
	public static final int coinCurrentLayout_id = 11023 ;
	public static final int about_layout_id = 11008 ;
	public static final int checkupdate_layout_id = 11007 ;
	public static final int problem_layout_id = 11006 ;

	public static final int moneyText_id = 11049 ;
	public static final int adLayout_id = 11031 ;
	public static final int userMiddleLayout_id = 11020 ;
	public static final int binTipsText_id = 11026 ;
	public static final int inviteEditeTipsText_id = 11027 ;
	public static final int userIcon_id = 11028 ;
	public static final int bodyLayout_id = 11039 ;
	public static final int bodyAdLayout_id = 11040 ;
	public static final int invite_edite_layout_id = 11015 ;
	public static final int bind_layout_id = 11014 ;

	public static final int line1_id = 11041 ;
	/**
	 * These ids are private, so only this class can name them. Of them, line3_id is set on the
	 * divider under bind_layout.
	 */
	private static final int line2_id = 11002 ;
	private static final int line3_id = 11003 ;
	private static final int line4_id = 11004 ;
	private static final int line5_id = 11005 ;

	public static final int line7_id = 11016 ;
	public static final int line8_id = 11017 ;
	public static final int line9_id = 11018 ;
	public static final int line10_id = 11055 ;
	public static final int line12_id = 11062 ;
	public static final int line11_id = 11030 ;
	public static final int line15_id = 11052 ;
	public static final int line14_id = 11033 ;
	public static final int line16_id = 11059 ;
	public static final int line20_id = 11064 ;

	public static final int user_argeement_layout_id = 11054 ;
	public static final int privacy_policy_layout_id = 11063 ;
	public static final int readTipsText_id = 11061 ;
	public static final int read_layout_id = 11060 ;
	public static final int inviteViewLayout_id = 11053 ;

	public MineLayout(Context context) {
		super(context) ;

		// A bottom padding of calculationY(100) leaves empty space under the final row inside
		// backLayout.
		backLayout.setPadding(0,0,0,calculationY(100)) ;
		RelativeLayout top_layout = new RelativeLayout(context) ;
		top_layout.setId(top_layout_id) ;
		top_layout.setBackgroundColor(Color.rgb(0 , 199 , 156)) ;

		GeometryHelper.setBackground(top_layout , FileUtil.decodeFromLocalImg(context , "mine_top_img")) ;

		// The header has a fixed height of calculationY(460), and its children are placed against
		// that height. The coin panel is pinned to the header's bottom and is 180 tall, so it
		// starts at 460 - 180 = 280 units. That is below the coin-detail pill, which spans 100 to
		// 180.
		LinearLayout.LayoutParams topLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , calculationY(460)) ;
		backLayout.addView(top_layout , topLP) ;

		RelativeLayout userIconLayout = new RelativeLayout(context) ;

		// The frame behind the avatar gets its background from GeometryHelper.createOval, called
		// with a calculationX(1) value, the light grey and white. The frame is 146 by 146 units at
		// left 52, top 65. The 142-unit image is centred inside it, leaving 2 units of frame
		// showing on each side.
		int solid = Color.rgb(230 , 230 , 230) ;
		GeometryHelper.setBackground(userIconLayout , GeometryHelper.createOval(calculationX(1) , solid , Color.WHITE)) ;
		RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(calculationX(146) , calculationY(146)) ;
		LP.setMargins(calculationX(52) , calculationY(65) , 0 , 0) ;
		top_layout.addView(userIconLayout , LP) ;

		RoundImageView userIcon = new RoundImageView(context) ;
		userIcon.setId(userIcon_id) ;
		// The avatar starts as resourceManager's "user_icon" drawable. Outside code can reach it
		// through the public userIcon_id.
		userIcon.setImageDrawable(resourceManager.getDrawable("user_icon")) ;
		LP = new RelativeLayout.LayoutParams(calculationX(142) , calculationY(142)) ;
		LP.addRule(RelativeLayout.CENTER_IN_PARENT) ;
		userIconLayout.addView(userIcon , LP) ;

		TextView nameText = new TextView(context) ;
		nameText.setId(nameText_id) ;
		// Every text size in this class uses COMPLEX_UNIT_PX. The calculationX result is therefore
		// applied as raw pixels, and the system font-size setting does not scale it.
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(50)) ;
		nameText.setTextColor(Color.WHITE) ;
		// Single line, END ellipsize and a maxWidth of calculationX(500) together keep a long name
		// from wrapping: the name is cut and ends with an ellipsis. The name starts at left 242,
		// which is 44 units right of the avatar frame's right edge (52 + 146 = 198).
		nameText.setSingleLine();
		nameText.setEllipsize(TextUtils.TruncateAt.END);
		nameText.setMaxWidth(calculationX(500));
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;

		LP.setMargins(calculationX(242) , calculationY(110) , 0 , 0) ;
		top_layout.addView(nameText , LP) ;

		RelativeLayout coindetialLayout = new RelativeLayout(context) ;
		coindetialLayout.setId(coindetialLayout_id) ;
		// The pill is WRAP_CONTENT wide, so it grows with its text, and the right padding of 19
		// keeps the arrow off the pill's edge. Inside it, the coin image starts at 9 and is 64
		// wide, so it ends at 73. The text starts at 84, leaving an 11-unit gap. The arrow sits
		// RIGHT_OF the text with an 8-unit margin, so a longer value pushes the arrow right and
		// widens the pill.
		coindetialLayout.setPadding(0 , 0 , calculationX(19) , 0) ;
		float radius = calculationX(40) ;

		// createRectangle receives an eight-value radius array, read as four corner pairs. Here
		// the first and last pairs are calculationX(40) and the middle two are zero, so only two
		// corners are rounded.
		GeometryHelper.setBackground(coindetialLayout , GeometryHelper.createRectangle(0 , 0 , new float[]{radius , radius , 0 , 0 , 0 , 0 , radius , radius} , Color.rgb(255,255,255))) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , calculationY(80)) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.setMargins(0 , calculationY(100) , 0 , 0) ;

		top_layout.addView(coindetialLayout , LP) ;

		ImageView coindetialImg = new ImageView(context) ;
		coindetialImg.setId(coindetialImg_id) ;
		coindetialImg.setImageDrawable(resourceManager.getDrawable("mine_sign_coin")) ;

		LP = new RelativeLayout.LayoutParams(calculationX(64) , calculationY(64)) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(calculationX(9) , 0 ,0, 0) ;
		coindetialLayout.addView(coindetialImg , LP) ;

		TextView coindetialText = new TextView(context) ;
		coindetialText.setId(coindetialText_id) ;
		// The dash is placeholder text. Nothing in this class replaces it, so it stays until a
		// value is written through coindetialText_id.
		coindetialText.setText("——") ;
		coindetialText.setSingleLine(true);
		coindetialText.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(38)) ;
		coindetialText.setTextColor(Color.rgb(48 , 48 , 48)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(calculationX(84) , 0 ,0, 0) ;
		coindetialLayout.addView(coindetialText , LP) ;

		ImageView coindetialImg1 = new ImageView(context) ;
		coindetialImg1.setId(coindetialImg1_id) ;
		coindetialImg1.setImageDrawable(resourceManager.getDrawable("mine_arrow")) ;

		LP = new RelativeLayout.LayoutParams(calculationX(17) , calculationY(30)) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		// The RIGHT_OF rule points at coindetialText_id. If the text view's id changed without
		// this rule changing too, RelativeLayout would find no anchor and place the arrow at the
		// pill's left side, over the image.
		LP.addRule(RelativeLayout.RIGHT_OF , coindetialText_id) ;
		LP.setMargins(calculationX(8) , 0 ,0, 0) ;
		coindetialLayout.addView(coindetialImg1 , LP) ;

		RelativeLayout coinPanel = new RelativeLayout(context) ;
		// The coin panel is MATCH_PARENT wide and calculationY(180) tall. It holds two columns,
		// each calculationX(540) wide: one at the left edge and one aligned to the right edge. The
		// columns meet exactly in the middle only when calculationX(1080) equals the panel's
		// width.
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(180)) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) ;
		top_layout.addView(coinPanel , LP) ;

		RelativeLayout coinLayout = new RelativeLayout(context) ;
		coinLayout.setId(coinMoneyLayout_id) ;
		coinPanel.addView(coinLayout , new RelativeLayout.LayoutParams(calculationX(540) , RelativeLayout.LayoutParams.MATCH_PARENT)) ;

		// Both large numbers in the panel use calculationX(72) with fake bold. Fake bold is a
		// paint flag that thickens the glyphs while drawing, rather than switching to a bold
		// typeface. The text starts as a dash placeholder, like the other value fields.
		TextView coinTxt = new TextView(context) ;
		coinTxt.setId(coinTxt_id) ;
		coinTxt.setText("——") ;
		coinTxt.setTextColor(Color.rgb(255 , 255 , 255)) ;
		coinTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(72)) ;
		coinTxt.getPaint().setFakeBoldText(true) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_HORIZONTAL) ;
		LP.setMargins(0 , calculationY(26) , 0 ,0) ;
		coinLayout.addView(coinTxt , LP) ;

		// The small tag sits RIGHT_OF coinTxt, 5 units to its right and 10 units from the top, so
		// it moves with the width of whatever number coinTxt shows. Its radius array rounds the
		// first three corner pairs and leaves the last one square.
		RelativeLayout moneyLayout = new RelativeLayout(context) ;

		radius = calculationX(40) ;
		GeometryHelper.setBackground(moneyLayout , GeometryHelper.createRectangle(0 , 0 , new float[]{radius , radius , radius , radius , radius , radius , 0 , 0} , Color.rgb(254 , 229 , 57))) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , calculationY(44)) ;
		LP.setMargins(calculationX(5) , calculationY(10) , 0 ,0) ;
		LP.addRule(RelativeLayout.RIGHT_OF , coinTxt_id) ;
		coinLayout.addView(moneyLayout , LP) ;

		TextView moneyText = new TextView(context) ;
		moneyText.setText("——") ;
		moneyText.setId(moneyText_id) ;
		moneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(26)) ;
		moneyText.setTextColor(Color.rgb(251 , 60 , 24)) ;
		moneyText.setSingleLine(true);
		// With zero padding, the 11-unit left and right margins alone set the tag's inner spacing.
		// The tag's height is fixed at calculationY(44), and CENTER_VERTICAL keeps the text at
		// mid-height within it.
		moneyText.setPadding(0 , 0 , 0 , 0) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(calculationX(11) , 0 ,calculationX(11), 0) ;
		moneyLayout.addView(moneyText , LP) ;

		TextView coin_text = new TextView(context) ;
		coin_text.setText("金币收入") ;
		// An alpha of 153 out of 255 draws the caption in white at 60% opacity. The caption's top
		// margin of 112 places it under the number, whose top margin is 26. Both are placed by
		// margin alone, so resizing the number does not move the caption.
		coin_text.setTextColor(Color.argb(153 , 255 , 255 , 255)) ;
		coin_text.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(34)) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_HORIZONTAL) ;
		LP.setMargins(0 , calculationY(112) , 0 ,0) ;
		coinLayout.addView(coin_text , LP) ;

		// The right column mirrors the left one: the same 540 width, 26 and 112 top margins, and
		// 72 and 34 text sizes, so the two numbers and captions line up across the panel.
		RelativeLayout small_money_layout = new RelativeLayout(context) ;
		small_money_layout.setId(smallMoneyLayout_id) ;
		LP = new RelativeLayout.LayoutParams(calculationX(540) , RelativeLayout.LayoutParams.MATCH_PARENT) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		coinPanel.addView(small_money_layout , LP) ;

		TextView small_money_txt = new TextView(context) ;
		small_money_txt.setId(small_money_Txt_id) ;
		small_money_txt.setText("——") ;
		small_money_txt.setTextColor(Color.rgb(255 , 255 , 255)) ;
		small_money_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(72)) ;
		small_money_txt.getPaint().setFakeBoldText(true) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_HORIZONTAL) ;
		LP.setMargins(0 , calculationY(26) , 0 ,0) ;
		small_money_layout.addView(small_money_txt , LP) ;

		TextView small_money_text = new TextView(context) ;
		small_money_text.setText("进贡收入（元）") ;
		small_money_text.setTextColor(Color.argb(153 , 255 , 255 , 255)) ;
		small_money_text.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(34)) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_HORIZONTAL) ;
		LP.setMargins(0 , calculationY(112) , 0 ,0) ;
		small_money_layout.addView(small_money_text , LP) ;

		// A LinearLayout with no orientation set, so it is horizontal by default, holding three
		// cells of weight 1 each. Each cell is MATCH_PARENT wide. For a 1080-pixel strip, the
		// three cells first measure 1080 each, for 3240 in total. The excess of 2160 is taken back
		// in equal shares of 720, so each cell ends up 360 wide.
		LinearLayout userMiddleLayout = new LinearLayout(context) ;
		userMiddleLayout.setId(userMiddleLayout_id) ;
		userMiddleLayout.setBackgroundColor(Color.rgb(255 , 255 , 255)) ;
		userMiddleLayout.setGravity(Gravity.CENTER_VERTICAL) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(210)) ;
		// This is the first link of backLayout's BELOW chain. Every later row and divider hangs
		// from the view above it, starting from top_layout_id.
		LP.addRule(RelativeLayout.BELOW , top_layout_id) ;
		backLayout.addView(userMiddleLayout , LP) ;


		final RelativeLayout coinCurrentLayout = new RelativeLayout(context) ;
		coinCurrentLayout.setId(coinCurrentLayout_id) ;
		LinearLayout.LayoutParams LP1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT) ;
		LP1.weight = 1 ;

		userMiddleLayout.addView(coinCurrentLayout , LP1) ;
		ImageView coinImg = new ImageView(context) ;
		coinImg.setImageDrawable(resourceManager.getDrawable("mine_gold_icon")) ;
		// Each cell puts its icon at top margin 25, centred horizontally. The label is placed only
		// by its own top margin of 130, not by a BELOW rule, so changing an icon's height does not
		// shift the label.
		LP = new RelativeLayout.LayoutParams(calculationX(110) , calculationY(114)) ;
		LP.addRule(RelativeLayout.CENTER_HORIZONTAL) ;
		LP.setMargins(0 , calculationY(25) ,0 ,0) ;
		coinCurrentLayout.addView(coinImg , LP) ;
		TextView coinText = new TextView(context) ;
		coinText.setText("收入明细") ;
		coinText.setTextColor(Color.rgb(51 , 51 , 51)) ;
		coinText.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(38)) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_HORIZONTAL) ;
		LP.setMargins(0 , calculationY(130) ,0 ,0) ;
		coinCurrentLayout.addView(coinText , LP) ;


		// The withdrawals cell repeats the first cell's layout with a 109-unit-wide icon. Only the
		// id, the image and the label differ.
		final RelativeLayout withdrawals_layout = new RelativeLayout(context) ;
		withdrawals_layout.setId(withdrawals_layout_id) ;
		LP1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT) ;
		LP1.weight = 1 ;

		userMiddleLayout.addView(withdrawals_layout , LP1) ;
		ImageView withdrawals_img = new ImageView(context) ;
		withdrawals_img.setImageDrawable(resourceManager.getDrawable("mine_withdrawals_icon")) ;
		LP = new RelativeLayout.LayoutParams(calculationX(109) , calculationY(114)) ;
		LP.addRule(RelativeLayout.CENTER_HORIZONTAL) ;
		LP.setMargins(0 , calculationY(25) ,0 ,0) ;
		withdrawals_layout.addView(withdrawals_img , LP) ;

		TextView withdrawals_text = new TextView(context) ;
		withdrawals_text.setText("提现中心") ;
		withdrawals_text.setTextColor(Color.rgb(51 , 51 , 51)) ;
		withdrawals_text.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(38)) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_HORIZONTAL) ;
		LP.setMargins(0 , calculationY(130) ,0 ,0) ;
		withdrawals_layout.addView(withdrawals_text , LP) ;


		final RelativeLayout inviteLayout = new RelativeLayout(context) ;
		inviteLayout.setId(inviteLayout_id) ;
		LP1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT) ;
		LP1.weight = 1 ;

		userMiddleLayout.addView(inviteLayout , LP1) ;
		ImageView inviteImg = new ImageView(context) ;
		inviteImg.setImageDrawable(resourceManager.getDrawable("mine_invite_icon")) ;
		LP = new RelativeLayout.LayoutParams(calculationX(113) , calculationY(114)) ;
		LP.addRule(RelativeLayout.CENTER_HORIZONTAL) ;
		LP.setMargins(0 , calculationY(25) ,0 ,0) ;
		inviteLayout.addView(inviteImg , LP) ;


		// The badge is a 117 by 41 box in the invite cell's top right corner, 22 units down and 30
		// units in from the right. It uses the "mine_tips_icon" drawable as its background, with
		// the text centred inside. Because it is added after the icon, it draws above the icon
		// wherever the two overlap.
		final RelativeLayout inviteTextLayout = new RelativeLayout(context) ;
		GeometryHelper.setBackground(inviteTextLayout , resourceManager.getDrawable("mine_tips_icon")) ;
		LP = new RelativeLayout.LayoutParams(calculationX(117) , calculationY(41)) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.setMargins(0 , calculationY(22) ,calculationX(30) ,0) ;
		inviteLayout.addView(inviteTextLayout , LP) ;
		TextView inviteText = new TextView(context) ;
		inviteText.setText("丰厚奖励") ;
		inviteText.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(22)) ;
		inviteText.setTextColor(Color.rgb(255 , 255 , 255)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_IN_PARENT) ;
		inviteTextLayout.addView(inviteText , LP) ;

		TextView inviteFriendTexr = new TextView(context) ;
		inviteFriendTexr.setText("邀请好友") ;
		inviteFriendTexr.setTextColor(Color.rgb(51 , 51 , 51)) ;
		inviteFriendTexr.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(38)) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_HORIZONTAL) ;
		LP.setMargins(0 , calculationY(130) ,0 ,0) ;
		inviteLayout.addView(inviteFriendTexr , LP) ;

		// From here down, rows are separated by grey dividers one calculationY unit tall. Each
		// divider is itself a link in the BELOW chain, so removing one means pointing the next
		// view's rule at the view above it.
		RelativeLayout line1 = new RelativeLayout(context) ;
		line1.setId(line1_id) ;
		line1.setBackgroundColor(Color.rgb(230 , 230 , 230)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(1)) ;
		LP.addRule(RelativeLayout.BELOW , userMiddleLayout_id) ;
		backLayout.addView(line1 , LP) ;

		// bodyAdLayout always sits in the chain, but its only child, bodyLayout, starts GONE.
		// While bodyLayout stays GONE, this wrap-content slot measures zero height, and
		// inviteViewLayout appears directly under line1.
		final RelativeLayout bodyAdLayout = new RelativeLayout(context) ;
		bodyAdLayout.setId(bodyAdLayout_id) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.BELOW , line1_id) ;
		backLayout.addView(bodyAdLayout , LP) ;

		final RelativeLayout bodyLayout = new RelativeLayout(context) ;
		bodyLayout.setId(bodyLayout_id) ;
		bodyLayout.setVisibility(View.GONE) ;
		bodyAdLayout.addView(bodyLayout , new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , RelativeLayout.LayoutParams.WRAP_CONTENT)) ;

		// adLayout is an empty white container with WRAP_CONTENT height, so it takes the height of
		// whatever gets added to it. With nothing added it is zero tall, and once bodyLayout is
		// visible only the divider below it shows.
		final RelativeLayout adLayout = new RelativeLayout(context) ;
		adLayout.setId(adLayout_id) ;
		adLayout.setBackgroundColor(Color.WHITE) ;
		bodyLayout.addView(adLayout , new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , RelativeLayout.LayoutParams.WRAP_CONTENT)) ;

		RelativeLayout line2 = new RelativeLayout(context) ;
		// This divider is placed BELOW adLayout_id inside bodyLayout, not in backLayout's chain.
		// It is the view that carries line12_id.
		line2.setId(line12_id) ;
		line2.setBackgroundColor(Color.rgb(230 , 230 , 230)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(1)) ;
		LP.addRule(RelativeLayout.BELOW , adLayout_id) ;
		bodyLayout.addView(line2 , LP) ;

		RelativeLayout inviteViewLayout = new RelativeLayout(context) ;
		inviteViewLayout.setId(inviteViewLayout_id) ;
		// The banner's background is decoded from the local image "task_every_task2", with an
		// extra 1080 argument passed to the decoder. The view has no children and WRAP_CONTENT
		// height, so its height comes from the background drawable's minimum height.
		GeometryHelper.setBackground(inviteViewLayout , FileUtil.decodeFromLocalImg(context , "task_every_task2" , 1080)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.BELOW , bodyAdLayout_id) ;
		backLayout.addView(inviteViewLayout , LP) ;

		RelativeLayout line15 = new RelativeLayout(context) ;
		line15.setId(line15_id) ;
		line15.setBackgroundColor(Color.rgb(230 , 230 , 230)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(1)) ;
		LP.addRule(RelativeLayout.BELOW , inviteViewLayout_id) ;
		LP.setMargins(0 , calculationY(0) , 0,0) ;
		backLayout.addView(line15 , LP) ;

		// The rows from here on share one template. Each is calculationY(135) tall and white, with
		// a label at left 55 in size 46 and a 28 by 51 "next" arrow 41 units from the right edge.
		// Some rows also have a red tip text ending 92 units from the right. Since the arrow spans
		// 41 to 69 units from the right, the tip text ends 23 units to the arrow's left.
		RelativeLayout bind_layout = new RelativeLayout(context) ;
		bind_layout.setId(bind_layout_id) ;
		bind_layout.setBackgroundColor(Color.WHITE) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(135)) ;
		LP.addRule(RelativeLayout.BELOW , line15_id) ;
		backLayout.addView(bind_layout , LP) ;


		TextView bind_text = new TextView(context) ;
		bind_text.setText("红包福利") ;
		bind_text.setTextColor(Color.rgb(51 , 51 , 51)) ;
		bind_text.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(46)) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(calculationX(55) , 0 ,0 ,0) ;
		bind_layout.addView(bind_text , LP) ;

		TextView binTipsText = new TextView(context) ;
		binTipsText.setId(binTipsText_id) ;
		binTipsText.setGravity(Gravity.RIGHT) ;
		// This starting string is fixed, and binTipsText_id lets outside code find the view and
		// change it. Gravity RIGHT only aligns text inside the view; ALIGN_PARENT_RIGHT with the
		// 92-unit margin decides where the view sits.
		binTipsText.setText("+1000金币") ;
		binTipsText.setTextColor(Color.rgb(255 , 96 , 84)) ;
		binTipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(35)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(0 , 0 , calculationX(92) ,0) ;
		bind_layout.addView(binTipsText , LP) ;

		ImageView bind_right_arrow = new ImageView(context) ;
		bind_right_arrow.setImageDrawable(resourceManager.getDrawable("next")) ;
		LP = new RelativeLayout.LayoutParams(calculationX(28) , calculationY(51)) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(0 , 0 , calculationX(41) ,0) ;
		bind_layout.addView(bind_right_arrow , LP) ;

		RelativeLayout line3 = new RelativeLayout(context) ;
		line3.setId(line3_id) ;
		line3.setBackgroundColor(Color.rgb(230 , 230 , 230)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(1)) ;
		LP.addRule(RelativeLayout.BELOW , bind_layout_id) ;
		backLayout.addView(line3 , LP) ;


		RelativeLayout read_layout = new RelativeLayout(context) ;
		read_layout.setId(read_layout_id) ;
		read_layout.setBackgroundColor(Color.WHITE) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(135)) ;
		LP.addRule(RelativeLayout.BELOW , line3_id) ;
		backLayout.addView(read_layout , LP) ;


		TextView read_text = new TextView(context) ;
		read_text.setText("免费红包小说") ;
		read_text.setTextColor(Color.rgb(51 , 51 , 51)) ;
		read_text.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(46)) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(calculationX(55) , 0 ,0 ,0) ;
		read_layout.addView(read_text , LP) ;

		TextView readTipsText = new TextView(context) ;
		readTipsText.setId(readTipsText_id) ;
		readTipsText.setGravity(Gravity.RIGHT) ;
		// As with binTipsText, this starts as a fixed string and can be looked up through
		// readTipsText_id.
		readTipsText.setText("+9999") ;
		readTipsText.setTextColor(Color.rgb(255 , 96 , 84)) ;
		readTipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(35)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(0 , 0 , calculationX(92) ,0) ;
		read_layout.addView(readTipsText , LP) ;

		ImageView read_right_arrow = new ImageView(context) ;
		read_right_arrow.setImageDrawable(resourceManager.getDrawable("next")) ;
		LP = new RelativeLayout.LayoutParams(calculationX(28) , calculationY(51)) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(0 , 0 , calculationX(41) ,0) ;
		read_layout.addView(read_right_arrow , LP) ;

		RelativeLayout line16 = new RelativeLayout(context) ;
		line16.setId(line16_id) ;
		line16.setBackgroundColor(Color.rgb(230 , 230 , 230)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(1)) ;
		LP.addRule(RelativeLayout.BELOW , read_layout_id) ;
		backLayout.addView(line16 , LP) ;


		// This row uses the same label text as the invite cell in the middle strip. Its red tip
		// starts as a fixed string that can be reached through readLevelNameText_id.
		RelativeLayout readLevelLayout = new RelativeLayout(context) ;
		readLevelLayout.setId(readLevelLayout_id) ;
		readLevelLayout.setBackgroundColor(Color.WHITE) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(135)) ;
		LP.addRule(RelativeLayout.BELOW , line16_id) ;
		backLayout.addView(readLevelLayout , LP) ;

		TextView readLevelText = new TextView(context) ;
		readLevelText.setText("邀请好友") ;
		readLevelText.setTextColor(Color.rgb(51 , 51 , 51)) ;
		readLevelText.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(46)) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(calculationX(55) , 0 ,0 ,0) ;
		readLevelLayout.addView(readLevelText , LP) ;

		TextView readLevelNameText = new TextView(context) ;
		readLevelNameText.setId(readLevelNameText_id) ;
		readLevelNameText.setGravity(Gravity.RIGHT) ;
		readLevelNameText.setText("+14元") ;
		readLevelNameText.setTextColor(Color.rgb(255 , 96 , 84)) ;
		readLevelNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(35)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(0 , 0 , calculationX(92) ,0) ;
		readLevelLayout.addView(readLevelNameText , LP) ;

		ImageView level_right_arrow = new ImageView(context) ;
		level_right_arrow.setImageDrawable(resourceManager.getDrawable("next")) ;
		LP = new RelativeLayout.LayoutParams(calculationX(28) , calculationY(51)) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(0 , 0 , calculationX(41) ,0) ;
		readLevelLayout.addView(level_right_arrow , LP) ;


		RelativeLayout line8 = new RelativeLayout(context) ;
		line8.setId(line8_id) ;
		line8.setBackgroundColor(Color.rgb(230 , 230 , 230)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(1)) ;
		LP.addRule(RelativeLayout.BELOW , readLevelLayout_id) ;
		backLayout.addView(line8 , LP) ;

		// The problem, about, agreement and privacy rows follow the row template without a tip
		// text: just the label and the arrow.
		final RelativeLayout problemLayout = new RelativeLayout(context) ;
		problemLayout.setId(problem_layout_id) ;
		problemLayout.setBackgroundColor(Color.WHITE) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(135)) ;
		LP.addRule(RelativeLayout.BELOW , line8_id) ;
		backLayout.addView(problemLayout , LP) ;

		TextView problemText = new TextView(context) ;
		problemText.setText("赚钱秘籍") ;
		problemText.setTextColor(Color.rgb(51 , 51 , 51)) ;
		problemText.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(46)) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(calculationX(55) , 0 ,0 ,0) ;
		problemLayout.addView(problemText , LP) ;


		ImageView problem_right_arrow = new ImageView(context) ;
		problem_right_arrow.setImageDrawable(resourceManager.getDrawable("next")) ;
		LP = new RelativeLayout.LayoutParams(calculationX(28) , calculationY(51)) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(0 , 0 , calculationX(41) ,0) ;
		problemLayout.addView(problem_right_arrow , LP) ;


		RelativeLayout line7 = new RelativeLayout(context) ;
		line7.setId(line7_id) ;
		line7.setBackgroundColor(Color.rgb(230 , 230 , 230)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(1)) ;
		LP.addRule(RelativeLayout.BELOW , problem_layout_id) ;
		backLayout.addView(line7 , LP) ;

		final RelativeLayout about_layout = new RelativeLayout(context) ;
		about_layout.setId(about_layout_id) ;
		about_layout.setBackgroundColor(Color.WHITE) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(135)) ;
		LP.addRule(RelativeLayout.BELOW , line7_id) ;
		backLayout.addView(about_layout , LP) ;

		TextView aboutText = new TextView(context) ;
		aboutText.setText("关于我们") ;
		aboutText.setTextColor(Color.rgb(51 , 51 , 51)) ;
		aboutText.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(46)) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(calculationX(55) , 0 ,0 ,0) ;
		about_layout.addView(aboutText , LP) ;

		ImageView about_right_arrow = new ImageView(context) ;
		about_right_arrow.setImageDrawable(resourceManager.getDrawable("next")) ;
		LP = new RelativeLayout.LayoutParams(calculationX(28) , calculationY(51)) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(0 , 0 , calculationX(41) ,0) ;
		about_layout.addView(about_right_arrow , LP) ;


		RelativeLayout line9 = new RelativeLayout(context) ;
		line9.setId(line9_id) ;
		line9.setBackgroundColor(Color.rgb(230 , 230 , 230)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(1)) ;
		LP.addRule(RelativeLayout.BELOW , about_layout_id) ;
		backLayout.addView(line9 , LP) ;

		// Here the chain runs line9, user_argeement_layout, line11, privacy_policy_layout, line20,
		// then checkupdate_layout. Inserting a row means adding it with its own divider and
		// re-pointing the BELOW rule of the view that follows.
		RelativeLayout user_argeement_layout = new RelativeLayout(context) ;
		user_argeement_layout.setId(user_argeement_layout_id) ;
		user_argeement_layout.setBackgroundColor(Color.WHITE) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(135)) ;
		LP.addRule(RelativeLayout.BELOW , line9_id) ;
		backLayout.addView(user_argeement_layout , LP) ;


		TextView user_argeement_Text = new TextView(context) ;
		user_argeement_Text.setText("用户协议") ;
		user_argeement_Text.setTextColor(Color.rgb(51 , 51 , 51)) ;
		user_argeement_Text.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(46)) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(calculationX(55) , 0 ,0 ,0) ;
		user_argeement_layout.addView(user_argeement_Text , LP) ;


		ImageView user_argeement_ArrowIcon = new ImageView(context) ;
		user_argeement_ArrowIcon.setImageDrawable(resourceManager.getDrawable("next")) ;
		LP = new RelativeLayout.LayoutParams(calculationX(28) , calculationY(51)) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(0 , 0 , calculationX(41) ,0) ;
		user_argeement_layout.addView(user_argeement_ArrowIcon , LP) ;


		RelativeLayout line11 = new RelativeLayout(context) ;
		line11.setId(line11_id) ;
		line11.setBackgroundColor(Color.rgb(230 , 230 , 230)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(1)) ;
		LP.addRule(RelativeLayout.BELOW , user_argeement_layout_id) ;
		backLayout.addView(line11 , LP) ;

		RelativeLayout privacy_policy_layout = new RelativeLayout(context) ;
		privacy_policy_layout.setId(privacy_policy_layout_id) ;
		privacy_policy_layout.setBackgroundColor(Color.WHITE) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(135)) ;
		LP.addRule(RelativeLayout.BELOW , line11_id) ;
		backLayout.addView(privacy_policy_layout , LP) ;


		TextView privacy_policyText = new TextView(context) ;
		privacy_policyText.setText("隐私协议") ;
		privacy_policyText.setTextColor(Color.rgb(51 , 51 , 51)) ;
		privacy_policyText.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(46)) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(calculationX(55) , 0 ,0 ,0) ;
		privacy_policy_layout.addView(privacy_policyText , LP) ;


		ImageView privacy_policyArrowIcon = new ImageView(context) ;
		privacy_policyArrowIcon.setImageDrawable(resourceManager.getDrawable("next")) ;
		LP = new RelativeLayout.LayoutParams(calculationX(28) , calculationY(51)) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(0 , 0 , calculationX(41) ,0) ;
		privacy_policy_layout.addView(privacy_policyArrowIcon , LP) ;

		RelativeLayout line20 = new RelativeLayout(context) ;
		line20.setId(line20_id) ;
		line20.setBackgroundColor(Color.rgb(230 , 230 , 230)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(1)) ;
		LP.addRule(RelativeLayout.BELOW , privacy_policy_layout_id) ;
		backLayout.addView(line20 , LP) ;

		final RelativeLayout checkupdate_layout = new RelativeLayout(context) ;
		checkupdate_layout.setId(checkupdate_layout_id) ;
		checkupdate_layout.setBackgroundColor(Color.WHITE) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(135)) ;
		LP.addRule(RelativeLayout.BELOW , line20_id) ;
		backLayout.addView(checkupdate_layout , LP) ;


		TextView checkupdateText = new TextView(context) ;

		checkupdateText.setText("检查更新") ;
		checkupdateText.setTextColor(Color.rgb(51 , 51 , 51)) ;
		checkupdateText.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(46)) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(calculationX(55) , 0 ,0 ,0) ;
		checkupdate_layout.addView(checkupdateText , LP) ;
		TextView versionTipsText = new TextView(context) ;
		versionTipsText.setGravity(Gravity.RIGHT) ;
		// The version text is whatever resourceManager.getVersionName() returns when the layout is
		// built. This class reads it only once and draws it in grey, unlike the red tips above.
		versionTipsText.setText(resourceManager.getVersionName()) ;
		versionTipsText.setTextColor(Color.rgb(166 , 166 , 166)) ;
		versionTipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(35)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(0 , 0 , calculationX(92) ,0) ;
		checkupdate_layout.addView(versionTipsText , LP) ;
		ImageView check_right_arrow = new ImageView(context) ;
		check_right_arrow.setImageDrawable(resourceManager.getDrawable("next")) ;
		LP = new RelativeLayout.LayoutParams(calculationX(28) , calculationY(51)) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(0 , 0 , calculationX(41) ,0) ;
		checkupdate_layout.addView(check_right_arrow , LP) ;


		RelativeLayout line14 = new RelativeLayout(context) ;
		line14.setId(line14_id) ;
		line14.setBackgroundColor(Color.rgb(230 , 230 , 230)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(1)) ;
		LP.addRule(RelativeLayout.BELOW , checkupdate_layout_id) ;
		backLayout.addView(line14 , LP) ;

		// setting_layout and line10 start GONE and are the last two links of the chain. While both
		// stay GONE, the visible list ends at line14.
		RelativeLayout setting_layout = new RelativeLayout(context) ;
		setting_layout.setId(setting_layout_id) ;
		setting_layout.setVisibility(View.GONE) ;
		setting_layout.setBackgroundColor(Color.WHITE) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(135)) ;
		LP.addRule(RelativeLayout.BELOW , line14_id) ;
		backLayout.addView(setting_layout , LP) ;


		TextView setting_Text = new TextView(context) ;
		setting_Text.setText("设置") ;
		setting_Text.setTextColor(Color.rgb(51 , 51 , 51)) ;
		setting_Text.setTextSize(TypedValue.COMPLEX_UNIT_PX , calculationX(46)) ;

		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(calculationX(55) , 0 ,0 ,0) ;
		setting_layout.addView(setting_Text , LP) ;


		ImageView setting_ArrowIcon = new ImageView(context) ;
		setting_ArrowIcon.setImageDrawable(resourceManager.getDrawable("next")) ;
		LP = new RelativeLayout.LayoutParams(calculationX(28) , calculationY(51)) ;
		LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
		LP.addRule(RelativeLayout.CENTER_VERTICAL) ;
		LP.setMargins(0 , 0 , calculationX(41) ,0) ;
		setting_layout.addView(setting_ArrowIcon , LP) ;


		RelativeLayout line10 = new RelativeLayout(context) ;
		line10.setId(line10_id) ;
		// This divider hangs BELOW setting_layout_id and starts GONE along with it. If
		// setting_layout is shown, this divider needs to be shown too for the row to end with a
		// divider like the others.
		line10.setVisibility(View.GONE) ;
		line10.setBackgroundColor(Color.rgb(230 , 230 , 230)) ;
		LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , calculationY(1)) ;
		LP.addRule(RelativeLayout.BELOW , setting_layout_id) ;
		backLayout.addView(line10 , LP) ;
	}

}
