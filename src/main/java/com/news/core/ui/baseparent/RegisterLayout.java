/*
 * Builds the new-user registration screen in code. It has a title bar, then a stack of three white
 * input rows (phone number, verification code, password) separated by thin grey dividers, then an
 * agreement checkbox with its text and a register button. Each row and divider is placed with a
 * RelativeLayout BELOW rule that names the id of the view above it, so the stack holds together
 * only while those ids are set and distinct. The ids of the interactive views are public
 * constants. Nothing here reads input or handles clicks.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.GradientDrawable;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.framwork.ui.SpecialButton;
import com.news.core.framwork.ui.SpecialCheckBox;

/**
 * Every child goes into the inherited baseTitleLayout or backLayout containers. All sizes, margins
 * and text sizes are passed through calculationX or calculationY rather than used as raw pixels.
 */
public class RegisterLayout extends ParentLayout{

    /**
     * The divider ids exist only so the next view down can name them in a BELOW rule.
     */
    private static final int line1_id = 20002;
    private static final int line2_id = 20003;

    private static final int line3_id = 20004;

    private static final int line4_id = 20005;

    /**
     * Public, and also the anchor that line2's BELOW rule points at.
     */
    public static final int phone_num_layout_id = 20006;

    private static final int verification_layout_id = 20007;

    private static final int password_layout_id = 20008;

    /**
     * The three inputs, the code button, the agreement box and the register button expose their
     * ids as public constants.
     */
    public static final int phoneNumEdit_id = 20009;

    public static final int verificationEdit_id = 20010;

    public static final int verificationCheck_id = 20011;

    public static final int passwordEdit_id = 20012;

    public static final int queryCheck_id = 20013;

    public static final int registerBtn_id = 20014;

    /**
     * This id is assigned to the RelativeLayout that holds the agreement checkbox and its text,
     * not to the outer LinearLayout under line4.
     */
    public static final int confirmLayout_id = 20015;

    public RegisterLayout(Context context) {
        super(context);
        // The two-argument TitleLayout constructor gives this bar a white background, dark grey
        // text and the icon named back.
        TitleLayout titleLayout = new TitleLayout(context,"注册新用户");
        baseTitleLayout.addView(titleLayout);
        RelativeLayout line1 = new RelativeLayout(context);
        line1.setId(line1_id);
        line1.setBackgroundColor(Color.rgb(230, 230,230));
        // Dividers are full-width and one calculationY unit tall. Only line1 has a top margin, 70
        // units, which sets the gap between the top of backLayout and the first row.
        LayoutParams line1_params = new LayoutParams(LayoutParams.MATCH_PARENT,calculationY(1));
        line1_params.setMargins(0, calculationY(70), 0, 0);
        backLayout.addView(line1,line1_params);

        // Each input row is 135 units tall. Its 126-unit EditText is pinned to the row's bottom,
        // leaving 135 - 126 = 9 units above the text field.
        RelativeLayout phoneNumLayout = new RelativeLayout(context);
        phoneNumLayout.setId(phone_num_layout_id);
        phoneNumLayout.setBackgroundColor(Color.WHITE);
        LayoutParams phoneNumLayout_params = new LayoutParams(LayoutParams.MATCH_PARENT, calculationY(135));
        phoneNumLayout_params.addRule(RelativeLayout.BELOW,line1_id);
        backLayout.addView(phoneNumLayout,phoneNumLayout_params);

        ImageView phone  = new ImageView(context);
        phone.setImageDrawable(resourceManager.getDrawable("phone"));
        // The phone icon spans 66 to 66 + 41 = 107 units from the left, so the EditText at margin
        // 158 starts 51 units after it. The other rows reuse the 66 and 158 margins with icons 52
        // and 50 wide.
        LayoutParams phoneparams = new LayoutParams(calculationX(41),calculationY(63));
        phoneparams.addRule(RelativeLayout.CENTER_VERTICAL);
        phoneparams.setMargins(calculationX(66), 0, 0, 0);
        phoneNumLayout.addView(phone,phoneparams);
        EditText phoneNumEdit = new EditText(context);
        phoneNumEdit.setId(phoneNumEdit_id);
        phoneNumEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(45));
        phoneNumEdit.setSingleLine(true);
        phoneNumEdit.setHint("请输入手机号");
        // TYPE_CLASS_NUMBER requests a numeric keyboard for the phone field.
        phoneNumEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        GeometryHelper.setBackground(phoneNumEdit,null);
        LayoutParams phoneNumEdit_params = new LayoutParams(calculationX(550),calculationY(126));
        phoneNumEdit_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        phoneNumEdit_params.setMargins(calculationX(158),0, 0, 0);
        phoneNumLayout.addView(phoneNumEdit,phoneNumEdit_params);

        RelativeLayout line2 = new RelativeLayout(context);
        line2 .setId(line2_id);
        line2.setBackgroundColor(Color.rgb(230, 230,230));
        LayoutParams line2_params = new LayoutParams(LayoutParams.MATCH_PARENT,calculationY(1));
        line2_params.addRule(RelativeLayout.BELOW,phone_num_layout_id);
        backLayout.addView(line2,line2_params);

        RelativeLayout verificationLayout = new RelativeLayout(context);
        verificationLayout.setId(verification_layout_id);
        verificationLayout.setBackgroundColor(Color.WHITE);
        LayoutParams verificationLayout_params = new LayoutParams(LayoutParams.MATCH_PARENT, calculationY(135));
        verificationLayout_params.addRule(RelativeLayout.BELOW,line2_id);
        backLayout.addView(verificationLayout,verificationLayout_params);

        ImageView verification  = new ImageView(context);
        verification.setImageDrawable(resourceManager.getDrawable("verification"));
        LayoutParams verificationparams = new LayoutParams(calculationX(52),calculationY(58));
        verificationparams.addRule(RelativeLayout.CENTER_VERTICAL);
        verificationparams.setMargins(calculationX(66), 0, 0, 0);
        verificationLayout.addView(verification,verificationparams);
        EditText verificationEdit = new EditText(context);
        verificationEdit.setId(verificationEdit_id);
        verificationEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(45));
        verificationEdit.setSingleLine(true);
        verificationEdit.setHint("请输入验证码");
        // LengthFilter(6) truncates typed or pasted text so the code field never holds more than
        // six characters.
        verificationEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        verificationEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        GeometryHelper.setBackground(verificationEdit,null);
        LayoutParams verificationEdit_params = new LayoutParams(calculationX(550),calculationY(126));
        verificationEdit_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        verificationEdit_params.setMargins(calculationX(158),0, 0, 0);
        verificationLayout.addView(verificationEdit,verificationEdit_params);

        // The code button is right-aligned in the verification row with a 42-unit right margin and
        // vertically centred. At 304 by 98 units it is shorter than the 135-unit row.
        SpecialCheckBox verificationCheck  = new SpecialCheckBox(context);
        verificationCheck.setId(verificationCheck_id);
        // Eight equal entries of calculationX(10) are shared by both the pressed and unpressed
        // rectangles.
        float[] rediui2 = new float[]{
                calculationX(10),calculationX(10),calculationX(10),calculationX(10),
                calculationX(10),calculationX(10),calculationX(10),calculationX(10)};
        GradientDrawable unpress2 = GeometryHelper.createRectangle(0,0,rediui2,
                Color.LTGRAY);
        GradientDrawable pressed2 = GeometryHelper.createRectangle(0,0,rediui2,
                Color.rgb(255, 156, 0));
        // The orange-filled rectangle is passed first and the light grey one second.
        verificationCheck.setDrawables(pressed2,unpress2);
        // setInterval receives the button label, a text size of calculationX(40) and 30*1000 =
        // 30000 as its third argument.
        verificationCheck.setInterval("获取验证码", calculationX(40), 30*1000);
        LayoutParams verificationCheckParams = new LayoutParams(calculationX(304), calculationY(98));
        verificationCheckParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        verificationCheckParams.addRule(RelativeLayout.CENTER_VERTICAL);
        verificationCheckParams.setMargins(0, 0, calculationX(42), 0);
        verificationLayout.addView(verificationCheck,verificationCheckParams);

        RelativeLayout line3 = new RelativeLayout(context);
        line3  .setId(line3_id);
        line3.setBackgroundColor(Color.rgb(230, 230,230));
        LayoutParams line3_params = new LayoutParams(LayoutParams.MATCH_PARENT,calculationY(1));
        line3_params.addRule(RelativeLayout.BELOW,verification_layout_id);
        backLayout.addView(line3,line3_params);

        RelativeLayout passwordLayout = new RelativeLayout(context);
        passwordLayout.setId(password_layout_id);
        passwordLayout.setBackgroundColor(Color.WHITE);
        LayoutParams passwordLayout_params = new LayoutParams(LayoutParams.MATCH_PARENT, calculationY(135));
        passwordLayout_params.addRule(RelativeLayout.BELOW,line3_id);
        backLayout.addView(passwordLayout,passwordLayout_params);

        ImageView password  = new ImageView(context);
        password.setImageDrawable(resourceManager.getDrawable("password"));
        LayoutParams passwordparams = new LayoutParams(calculationX(50),calculationY(50));
        passwordparams.addRule(RelativeLayout.CENTER_VERTICAL);
        passwordparams.setMargins(calculationX(66), 0, 0, 0);
        passwordLayout.addView(password,passwordparams);
        EditText passwordEdit = new EditText(context);
        passwordEdit.setId(passwordEdit_id);
        passwordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(45));
        passwordEdit.setSingleLine(true);
        passwordEdit.setHint("请输入密码");
        // The password variation takes effect only together with TYPE_CLASS_TEXT, which is why
        // both bits are OR-ed. The combination masks the typed characters.
        passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD| InputType.TYPE_CLASS_TEXT);
        GeometryHelper.setBackground(passwordEdit,null);
        // LengthFilter(20) caps the password at 20 characters and cuts longer pastes down to that
        // length.
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        LayoutParams passwordEdit_params = new LayoutParams(calculationX(550),calculationY(126));
        passwordEdit_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        passwordEdit_params.setMargins(calculationX(158),0, 0, 0);
        passwordLayout.addView(passwordEdit,passwordEdit_params);

        RelativeLayout line4 = new RelativeLayout(context);
        line4  .setId(line4_id);
        line4.setBackgroundColor(Color.rgb(230, 230,230));
        LayoutParams line4_params = new LayoutParams(LayoutParams.MATCH_PARENT,calculationY(1));
        line4_params.addRule(RelativeLayout.BELOW,password_layout_id);
        backLayout.addView(line4,line4_params);

        // A vertical LinearLayout under line4 holds the agreement row and the register button.
        // CENTER_HORIZONTAL gravity centres the fixed 982-wide button. The full-width agreement
        // row instead places its children by left margin.
        LinearLayout confirmLayout = new LinearLayout(context);
        confirmLayout.setOrientation(LinearLayout.VERTICAL);
        confirmLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams confirmLayout_params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        confirmLayout_params.addRule(RelativeLayout.BELOW,line4_id);
        backLayout.addView(confirmLayout,confirmLayout_params);

        RelativeLayout queryLayout = new RelativeLayout(context);
        queryLayout.setId(confirmLayout_id);
        LinearLayout.LayoutParams queryLayout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        queryLayout_params.setMargins(0,calculationX(25), 0, 0);
        confirmLayout.addView(queryLayout,queryLayout_params);
        SpecialCheckBox queryCheck  = new SpecialCheckBox(context);
        queryCheck.setId(queryCheck_id);
        queryCheck.setDrawables(resourceManager.getDrawable("unchecked"),resourceManager.getDrawable("checked"));
        // The agreement box starts out checked.
        queryCheck.setChecked(true);
        LayoutParams queryCheckParams = new LayoutParams(calculationX(38),calculationY(38));
        queryCheckParams.addRule(RelativeLayout.CENTER_VERTICAL);
        queryCheckParams.setMargins(calculationX(69), 0, 0, 0);
        queryLayout.addView(queryCheck,queryCheckParams);
        TextView confirmText  = new TextView(context);
        confirmText.setText("我已阅读并同意【好赚视频用户协议】");
        confirmText.setTextColor(Color.rgb(0x66, 0x66,0x66));
        confirmText.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(38));
        LayoutParams confirmTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        confirmTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The checkbox spans 69 to 69 + 38 = 107 units from the left, so starting the text at 136
        // leaves 29 units between them.
        confirmTextParams.setMargins(calculationX(136), 0, 0, 0);
        queryLayout.addView(confirmText,confirmTextParams);

        // The button gets one rounded rectangle background with calculationX(15) radius entries
        // and an orange fill.
        SpecialButton registerBtn = new SpecialButton(context);
        registerBtn.setId(registerBtn_id);
        registerBtn.setText("注册");
        registerBtn.setTextColor(Color.WHITE);
        registerBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(43));
        registerBtn.setGravity(Gravity.CENTER);
        float[] regisdraui = new float[]{ calculationX(15),calculationX(15),calculationX(15),calculationX(15),
                calculationX(15),calculationX(15),calculationX(15),calculationX(15)};
        GradientDrawable regisPressedDRawable = GeometryHelper.createRectangle(0,Color.WHITE,regisdraui, Color.rgb(255, 78, 0));
        GeometryHelper.setBackground(registerBtn,regisPressedDRawable);
        // The button is 982 by 126 units, with a calculationX(52) top margin below the agreement
        // row.
        LinearLayout.LayoutParams registerLayout_params = new LinearLayout.LayoutParams(calculationX(982),calculationY(126));
        registerLayout_params.setMargins(0, calculationX(52), 0, 0);
        confirmLayout.addView(registerBtn,registerLayout_params);
    }

}
