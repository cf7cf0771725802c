/*
 * Builds a login chooser screen. A coloured title bar and a logo sit at the top, and three equal
 * rounded buttons, for WeChat, phone and guest login, are stacked up from the bottom edge, with a
 * slogan line below them. Each button is a RelativeLayout holding an icon and a label that are
 * centred vertically and placed at fixed left margins. Only the three button containers get ids,
 * and those ids are public constants; no other view here is positioned relative to another.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentLayout;

public class LoginLayout extends ParentLayout {	
	/**
	 * The ids are not in declaration order: weixinLayout_id is 11010, phoneLayout_id 11011 and
	 * guestLayout_id 11012.
	 */
	public final static int phoneLayout_id = 11011;
	public final static int weixinLayout_id = 11010;
	public final static int guestLayout_id = 11012;
	

	public LoginLayout(Context context){
		super(context);
		
		// A plain coloured bar with a fixed height of calculationY(128), and no TitleLayout; the
		// text is centred inside it.
		RelativeLayout titleLayout = new RelativeLayout(context);
		titleLayout.setBackgroundColor(Color.rgb(0, 199, 156));
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(128));
		backLayout.addView(titleLayout, titleLayoutParams);
		
		TextView title = new TextView(context);
		title.setTextColor(Color.WHITE);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(50));
		title.setText("登录");
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleLayout.addView(title, titleParams);
		
		// Has no rule tying it to the title bar, so its vertical place comes only from the top
		// margin of calculationY(250). Its size is calculationX(966) by calculationY(804).
		ImageView imgRule = new ImageView(context);		
		RelativeLayout.LayoutParams imgRuleParams = new RelativeLayout.LayoutParams(
				calculationX(322 * 3), calculationY(268 * 3));		
		imgRuleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imgRuleParams.setMargins(0, calculationY(250), 0, 0);
		// Loaded by name through the inherited resourceManager.
		Drawable drawable = resourceManager.getDrawable("login_logo");
        imgRule.setImageDrawable(drawable);
		backLayout.addView(imgRule, imgRuleParams);
		// One radius shared by all three buttons, and used in all eight slots of each radius
		// array.
		float corner = calculationX(5 * 3);
		
		RelativeLayout weixinLayout = new RelativeLayout(context);
		weixinLayout.setId(weixinLayout_id);
		// The WeChat button differs from the other two only in the second colour argument passed
		// to createRectangle.
		GeometryHelper.setBackground(weixinLayout, GeometryHelper.createRectangle(calculationX(1),
                Color.rgb(51, 211, 177),new float[]{corner, corner, corner, corner, corner, corner,corner, corner},Color.WHITE));
		RelativeLayout.LayoutParams weixinLayoutParams = new RelativeLayout.LayoutParams(
				calculationX(982), calculationY(42 * 3));
		weixinLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		weixinLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// All three buttons use ALIGN_PARENT_BOTTOM with bottom margins of 544, 388 and 232. Each
		// button is calculationY(126) tall, so the 156 step between them leaves a gap of 30 in
		// calculationY terms.
		weixinLayoutParams.setMargins(0, 0, 0, calculationY(544));
		backLayout.addView(weixinLayout, weixinLayoutParams);
		
		ImageView weixinImgRule = new ImageView(context);		
		RelativeLayout.LayoutParams weixinImgRuleParams = new RelativeLayout.LayoutParams(
				calculationX(85), calculationY(70));		
		weixinImgRuleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The icon and label positions are fixed left margins inside the button, not placements
		// relative to each other: calculationX(292) and calculationX(398) here, and 326 and 414 in
		// the other two buttons.
		weixinImgRuleParams.setMargins(calculationX(292), 0, 0, 0);
		Drawable wxdrawable = resourceManager.getDrawable("weixin");
        weixinImgRule.setImageDrawable(wxdrawable);
        weixinLayout.addView(weixinImgRule, weixinImgRuleParams);
        
        TextView weixinText = new TextView(context);
        weixinText.setText("微信快速登录");
        weixinText.setTextColor(Color.rgb(102, 102, 102));
        weixinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(43));
		RelativeLayout.LayoutParams weixinTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		weixinTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
		weixinTextParams.setMargins(calculationX(398), 0, 0, 0);
		weixinLayout.addView(weixinText, weixinTextParams);
		
		RelativeLayout phoneLayout = new RelativeLayout(context);
		phoneLayout.setId(phoneLayout_id);
		GeometryHelper.setBackground(phoneLayout, GeometryHelper.createRectangle(calculationX(1),
                Color.rgb(229, 229, 229),new float[]{corner, corner, corner, corner, corner, corner,corner, corner},Color.WHITE));
		RelativeLayout.LayoutParams phoneLayoutParams = new RelativeLayout.LayoutParams(
				calculationX(982), calculationY(42 * 3));
		phoneLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		phoneLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Middle button, 388 above the bottom; its id lets outside code find it.
		phoneLayoutParams.setMargins(0, 0, 0, calculationY(388));
		backLayout.addView(phoneLayout, phoneLayoutParams);
		
		ImageView phoneImgRule = new ImageView(context);		
		RelativeLayout.LayoutParams phoneImgRuleParams = new RelativeLayout.LayoutParams(
				calculationX(21 * 3), calculationY(22 * 3));		
		phoneImgRuleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		phoneImgRuleParams.setMargins(calculationX(326), 0, 0, 0);
		Drawable phonedrawable = resourceManager.getDrawable("phone1");
        phoneImgRule.setImageDrawable(phonedrawable);
        phoneLayout.addView(phoneImgRule, phoneImgRuleParams);
        
        TextView phoneText = new TextView(context);
        phoneText.setText("手机登录");
        phoneText.setTextColor(Color.rgb(102, 102, 102));
        phoneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(43));
		RelativeLayout.LayoutParams phoneTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		phoneTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// 138 * 3 = 414, the same left offset the guest label uses.
		phoneTextParams.setMargins(calculationX(138 * 3), 0, 0, 0);
		phoneLayout.addView(phoneText, phoneTextParams);
		
		RelativeLayout guestLayout = new RelativeLayout(context);
		guestLayout.setId(guestLayout_id);
		GeometryHelper.setBackground(guestLayout, GeometryHelper.createRectangle(calculationX(1),
                Color.rgb(229, 229, 229),new float[]{corner, corner, corner, corner, corner, corner,corner, corner},Color.WHITE));
		RelativeLayout.LayoutParams guestLayoutParams = new RelativeLayout.LayoutParams(
				calculationX(982), calculationY(42 * 3));
		guestLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		guestLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Lowest button, 232 above the bottom edge.
		guestLayoutParams.setMargins(0, 0, 0, calculationY(232));
		backLayout.addView(guestLayout, guestLayoutParams);
		
		ImageView guestImgRule = new ImageView(context);		
		RelativeLayout.LayoutParams guestImgRuleParams = new RelativeLayout.LayoutParams(
				calculationX(21 * 3), calculationY(22 * 3));		
		guestImgRuleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		guestImgRuleParams.setMargins(calculationX(326), 0, 0, 0);
		// The guest button's icon is loaded under the name register.
		Drawable guestdrawable = resourceManager.getDrawable("register");
		guestImgRule.setImageDrawable(guestdrawable);
        guestLayout.addView(guestImgRule, guestImgRuleParams);
        
        TextView guestText = new TextView(context);
        guestText.setText("游客登录");
        guestText.setTextColor(Color.rgb(102, 102, 102));
        guestText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(43));
		RelativeLayout.LayoutParams guestTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		guestTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
		guestTextParams.setMargins(calculationX(138 * 3), 0, 0, 0);
		guestLayout.addView(guestText, guestTextParams);
		
		TextView reminder = new TextView(context);
		reminder.setText("爱赚红包 爱阅读");
		reminder.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(32));
		reminder.setTextColor(Color.rgb(153, 153, 153));
		RelativeLayout.LayoutParams reminderParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		reminderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		reminderParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// A slogan placed calculationY(82) above the bottom, under all three buttons.
		reminderParams.setMargins(0, 0, 0, calculationY(82));
		backLayout.addView(reminder, reminderParams);
	}


}
