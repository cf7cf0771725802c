/*
 * Builds a phone login form as one vertical chain inside backLayout. It runs from a thin top line,
 * to a phone-number row, to a line, to a password row, to a line, and then to a tips row and a
 * login button that both hang off the last line. Each row is a white RelativeLayout holding an
 * icon and a borderless EditText. Private ids exist only so the BELOW rules can reference the
 * anchors, while public ids mark the views outside code looks up.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.framwork.ui.SpecialButton;

public class LoginPhoneLayout extends ParentLayout {
	/**
	 * The private ids are used only as BELOW anchors within this constructor.
	 */
	final private static int line1_id = 20002;
	final private static int phone_num_layout_id = 20006;
	final private static int password_layout_id = 20008;
	final private static int line2_id = 20003;
	final private static int line3_id = 20004;
	/**
	 * The public ids are for findViewById on the fields, the button and the tips text.
	 */
	public final static int phoneNumEdit_id = 20011;
	public final static int passwordEdit_id = 20012;
	public final static int loginBtn_id = 20013;
	public final static int tipsText_id = 20014;
	

	public LoginPhoneLayout(Context context) {
		super(context);
		
		TitleLayout titleLayout = new TitleLayout(context, "登录");
		this.baseTitleLayout.addView(titleLayout);
		
		RelativeLayout line1= new RelativeLayout(context);
		line1.setId(line1_id);
		line1.setBackgroundColor(Color.rgb(230, 230, 230));
		RelativeLayout.LayoutParams line1Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
		// The top margin of calculationY(70) is measured from the top of backLayout, because this
		// first line has no BELOW rule; the title goes into baseTitleLayout instead.
		line1Params.setMargins(0, calculationY(70), 0, 0);
		backLayout.addView(line1, line1Params);
		
		RelativeLayout phoneNumLayout= new RelativeLayout(context);
		phoneNumLayout.setId(phone_num_layout_id);
		phoneNumLayout.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams phoneNumLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(135));
		// Every row and line names the view above it through BELOW, so changing the height of any
		// row moves everything beneath it.
		phoneNumLayoutParams.addRule(RelativeLayout.BELOW, line1_id);
		backLayout.addView(phoneNumLayout, phoneNumLayoutParams);
		
		ImageView phone = new ImageView(context);		
		RelativeLayout.LayoutParams phoneImgRuleParams = new RelativeLayout.LayoutParams(
				calculationX(41), calculationY(63));		
		phoneImgRuleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		phoneImgRuleParams.setMargins(calculationX(66), 0, 0, 0);
		Drawable phonedrawable = resourceManager.getDrawable("phone");
        phone.setImageDrawable(phonedrawable);
        phoneNumLayout.addView(phone, phoneImgRuleParams);
        
        EditText phoneNumText = new EditText(context);
        phoneNumText.setId(phoneNumEdit_id);
        phoneNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(45));
        phoneNumText.setSingleLine(true);
        phoneNumText.setHint("手机号");
        // TYPE_CLASS_PHONE brings up a phone-number keypad.
        phoneNumText.setInputType(InputType.TYPE_CLASS_PHONE);
        // The background is set with null through GeometryHelper.setBackground; the row's white
        // fill and the grey lines frame the field.
        GeometryHelper.setBackground(phoneNumText, null);
		RelativeLayout.LayoutParams phoneNumTextParams = new RelativeLayout.LayoutParams(
				calculationX(550), calculationY(126));
		phoneNumTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The field is calculationY(126) tall inside a row calculationY(135) tall and aligned to
		// the row's bottom, so it starts 9 units down. Its left margin of calculationX(158) clears
		// the icon at calculationX(66).
		phoneNumTextParams.setMargins(calculationX(158), 0, 0, 0);
		phoneNumLayout.addView(phoneNumText, phoneNumTextParams);
		
		RelativeLayout line2= new RelativeLayout(context);
		line2.setId(line2_id);
		line2.setBackgroundColor(Color.rgb(230, 230, 230));
		RelativeLayout.LayoutParams line12Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
		line12Params.addRule(RelativeLayout.BELOW, phone_num_layout_id);
		backLayout.addView(line2, line12Params);
		
		RelativeLayout passwordLayout= new RelativeLayout(context);
		passwordLayout.setId(password_layout_id);
		passwordLayout.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams passwordLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(135));
		passwordLayoutParams.addRule(RelativeLayout.BELOW, line2_id);
		backLayout.addView(passwordLayout, passwordLayoutParams);
		
		ImageView password = new ImageView(context);		
		RelativeLayout.LayoutParams passwordImgRuleParams = new RelativeLayout.LayoutParams(
				calculationX(50), calculationY(50));		
		passwordImgRuleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		passwordImgRuleParams.setMargins(calculationX(66), 0, 0, 0);
		Drawable passworddrawable = resourceManager.getDrawable("password");
        password.setImageDrawable(passworddrawable);
        passwordLayout.addView(password, passwordImgRuleParams);
        
        EditText passwordText = new EditText(context);
        passwordText.setId(passwordEdit_id);
        passwordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(45));
        passwordText.setSingleLine(true);
        passwordText.setHint("密码");
        // The password variation takes effect only together with TYPE_CLASS_TEXT, which is why the
        // two flags are OR-ed; the variation masks the typed characters.
        passwordText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        GeometryHelper.setBackground(passwordText, null);
		RelativeLayout.LayoutParams passwordTextParams = new RelativeLayout.LayoutParams(
				calculationX(550), calculationY(126));
		passwordTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		passwordTextParams.setMargins(calculationX(158), 0, 0, 0);
		passwordLayout.addView(passwordText, passwordTextParams);
		
		RelativeLayout line3= new RelativeLayout(context);
		line3.setId(line3_id);
		line3.setBackgroundColor(Color.rgb(230, 230, 230));
		RelativeLayout.LayoutParams line13Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
		line13Params.addRule(RelativeLayout.BELOW, password_layout_id);
		backLayout.addView(line3, line13Params);
		
		RelativeLayout layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// This row and the button are both anchored BELOW line3 independently, so the tips row's
		// height does not move the button.
		layoutParams.addRule(RelativeLayout.BELOW, line3_id);
		layoutParams.setMargins(0, calculationY(25), 0, 0);
		backLayout.addView(layout, layoutParams);

		TextView tipsTxt = new TextView(context);
		tipsTxt.setId(tipsText_id);
		tipsTxt.setText("忘记密码?");
		tipsTxt.setTextColor(Color.rgb(102, 102, 102));
		tipsTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(38));
		// The vertical padding of calculationY(10) enlarges the touch area of the tips text
		// without moving its centre.
		tipsTxt.setPadding(0 , calculationY(10), 0 , calculationY(10));
		tipsTxt.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		txtParams.addRule(RelativeLayout.CENTER_VERTICAL);
		txtParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		txtParams.setMargins(0, 0, calculationX(60), 0);
		layout.addView(tipsTxt, txtParams);
		
		SpecialButton button = new SpecialButton(context);
		button.setId(loginBtn_id);
		button.setText("登录");
		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(43));
		button.setGravity(Gravity.CENTER);
		float corner = calculationX(5 * 3);
		GeometryHelper.setBackground(button, GeometryHelper.createRectangle(0,
                Color.WHITE,new float[]{corner, corner, corner, corner, corner, corner,corner, corner},Color.rgb(0, 199, 156)));
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				calculationX(982), calculationY(42 * 3));
		buttonParams.addRule(RelativeLayout.BELOW, line3_id);
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The top offset calculationX(42 * 3) = calculationX(126) is the only thing that separates
		// the button from line3.
		buttonParams.setMargins(0, calculationX(42 * 3), 0, 0);
		backLayout.addView(button, buttonParams);
		
	}

}
