/*
 * Builds a user-info screen as a vertical list in backLayout: a divider, a WeChat binding row, a
 * divider, a phone row, a divider, a change-password row, a divider, and a rounded logout button.
 * Every item after the first divider is placed with RelativeLayout.BELOW on the previous item's
 * id. The ids therefore form a chain that fixes the order; renumbering or reusing one moves or
 * overlaps rows. The WeChat and phone rows hold grey value TextViews that this class leaves empty
 * and exposes by id.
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
import com.news.core.framwork.ui.SpecialButton;

public class UserInfoLayout extends ParentLayout {
    /**
     * The four divider ids stay private because they serve only to chain the BELOW rules inside
     * this constructor.
     */
    private static final int line1_id=20002;
    private static final int line2_id=20003;
    private static final int line3_id=20004;
    private static final int line4_id=20005;
    /**
     * The public ids let other code fetch the three rows, the logout button and the two value
     * TextViews with findViewById.
     */
    public static final int bind_layout_id=20006;
    public static final int phone_layout_id=20007;
    public static final int password_layout_id=20008;
    public static final int loginout_btn_id=20009;
    public static final int phoneNumText_id=20010;
    public static final int wexinNumText_id=20011;

    public UserInfoLayout(Context context) {
        super(context);
        //顶部title
        TitleLayout titleLayout=new TitleLayout(context,"用户信息");
        baseTitleLayout.addView(titleLayout);

        RelativeLayout rl2=new RelativeLayout(context);
        rl2.setId(line1_id);
        rl2.setBackgroundColor(Color.rgb(230,230,230));
        // Each divider is full width and one calculationY unit high; its grey 230 fill between
        // white rows draws the separating line.
        RelativeLayout.LayoutParams rllp2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,calculationY(1));
        // The first divider has no BELOW rule, so its top margin of 70 sets the gap above the
        // whole list, and every later item hangs off it.
        rllp2.setMargins(0,calculationY(70),0,0);
        backLayout.addView(rl2,rllp2);
        //绑定微信布局
        RelativeLayout bindWexinLayout=new RelativeLayout(context);
        bindWexinLayout.setId(bind_layout_id);
        bindWexinLayout.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams bindLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,calculationY(138));
        // The BELOW rule finds its anchor by sibling id, so line1_id must match the id set on rl2
        // for this row to sit under the first divider.
        bindLp.addRule(RelativeLayout.BELOW, line1_id);
        backLayout.addView(bindWexinLayout,bindLp);

        TextView bindText=new TextView(context);
        bindText.setText("绑定微信");
        bindText.setTextColor(Color.rgb(51,51,51));
        // The size is given in raw pixels, so the value from calculationX is used as is, without
        // sp scaling.
        bindText.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(46));
        RelativeLayout.LayoutParams bindLp2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        bindLp2.addRule(RelativeLayout.CENTER_VERTICAL);
        bindLp2.setMargins(calculationX(58),0,0,0);
        bindWexinLayout.addView(bindText,bindLp2);

        // No text is set here; anything this view shows has to be set through wexinNumText_id.
        TextView wexinNumText=new TextView(context);
        wexinNumText.setId(wexinNumText_id);
        wexinNumText.setTextColor(Color.rgb(150,150,150));
        wexinNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(41));
        RelativeLayout.LayoutParams wNumLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        wNumLp.addRule(RelativeLayout.CENTER_VERTICAL);
        wNumLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The right margin of 100 keeps the value text clear of the arrow. The arrow sits at right
        // margin 41 and is 28 wide, so it ends at 69, leaving a gap of 31.
        wNumLp.setMargins(0,0,calculationX(100),0);
        bindWexinLayout.addView(wexinNumText,wNumLp);
        //微信箭头图片
        ImageView wexinImg=new ImageView(context);
        wexinImg.setImageDrawable(resourceManager.getDrawable("next"));
        // All three arrows share the 28 by 51 size and the 41 right margin, so they line up in one
        // column down the rows.
        RelativeLayout.LayoutParams wexinImgLp=new RelativeLayout.LayoutParams(calculationX(28),calculationY(51));
        wexinImgLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        wexinImgLp.addRule(RelativeLayout.CENTER_VERTICAL);
        wexinImgLp.setMargins(0,0,calculationX(41),0);
        bindWexinLayout.addView(wexinImg,wexinImgLp);
        //横线
        RelativeLayout rl3=new RelativeLayout(context);
        rl3.setId(line2_id);
        rl3.setBackgroundColor(Color.rgb(230,230,230));
        RelativeLayout.LayoutParams rllp3=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,calculationY(1));
        // Dividers and rows alternate: each divider sits BELOW the row before it, and the next row
        // sits BELOW that divider.
        rllp3.addRule(RelativeLayout.BELOW, bind_layout_id);
        backLayout.addView(rl3,rllp3);

        //绑定手机布局
        RelativeLayout bindPhoneLayout=new RelativeLayout(context);
        bindPhoneLayout.setId(phone_layout_id);
        bindPhoneLayout.setBackgroundColor(Color.WHITE);
        // All three rows are 138 tall, so the list measures 3 x 138 + 4 x 1 = 418 in calculationY
        // inputs, starting 70 from the top.
        RelativeLayout.LayoutParams bindPhoneLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,calculationY(138));
        bindPhoneLp.addRule(RelativeLayout.BELOW, line2_id);
        backLayout.addView(bindPhoneLayout,bindPhoneLp);

        TextView bindPhoneText=new TextView(context);
        bindPhoneText.setText("手机号");
        bindPhoneText.setTextColor(Color.rgb(51,51,51));
        bindPhoneText.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(46));
        RelativeLayout.LayoutParams phoneLp2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        phoneLp2.addRule(RelativeLayout.CENTER_VERTICAL);
        phoneLp2.setMargins(calculationX(58),0,0,0);
        bindPhoneLayout.addView(bindPhoneText,phoneLp2);

        // Like wexinNumText, this view is left empty here and reached through phoneNumText_id.
        TextView phoneNumText=new TextView(context);
        phoneNumText.setId(phoneNumText_id);
        phoneNumText.setTextColor(Color.rgb(150,150,150));
        phoneNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(41));
        RelativeLayout.LayoutParams phoneNumLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        phoneNumLp.addRule(RelativeLayout.CENTER_VERTICAL);
        phoneNumLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        phoneNumLp.setMargins(0,0,calculationX(100),0);
        bindPhoneLayout.addView(phoneNumText,phoneNumLp);
        //手机号箭头图片
        ImageView phoneImg=new ImageView(context);
        phoneImg.setImageDrawable(resourceManager.getDrawable("next"));
        RelativeLayout.LayoutParams phoneImgLp=new RelativeLayout.LayoutParams(calculationX(28),calculationY(51));
        phoneImgLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        phoneImgLp.addRule(RelativeLayout.CENTER_VERTICAL);
        phoneImgLp.setMargins(0,0,calculationX(41),0);
        bindPhoneLayout.addView(phoneImg,phoneImgLp);
        //横线
        RelativeLayout rl4=new RelativeLayout(context);
        rl4.setId(line3_id);
        rl4.setBackgroundColor(Color.rgb(230,230,230));
        RelativeLayout.LayoutParams rllp4=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,calculationY(1));
        rllp4.addRule(RelativeLayout.BELOW, phone_layout_id);
        backLayout.addView(rl4,rllp4);
        //修改密码布局
        RelativeLayout changePasswordLayout=new RelativeLayout(context);
        // The password row has only a label and an arrow; it has no value TextView.
        changePasswordLayout.setId(password_layout_id);
        changePasswordLayout.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams changePassLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,calculationY(138));
        changePassLp.addRule(RelativeLayout.BELOW, line3_id);
        backLayout.addView(changePasswordLayout,changePassLp);

        TextView changeText=new TextView(context);
        changeText.setText("修改密码");
        changeText.setTextColor(Color.rgb(51,51,51));
        changeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(46));
        RelativeLayout.LayoutParams changeTxtLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        changeTxtLp.addRule(RelativeLayout.CENTER_VERTICAL);
        changeTxtLp.setMargins(calculationX(58),0,0,0);
        changePasswordLayout.addView(changeText,changeTxtLp);
        //修改密码箭头图片
        ImageView changeImg=new ImageView(context);
        changeImg.setImageDrawable(resourceManager.getDrawable("next"));
        RelativeLayout.LayoutParams changeImgLp=new RelativeLayout.LayoutParams(calculationX(28),calculationY(51));
        changeImgLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        changeImgLp.addRule(RelativeLayout.CENTER_VERTICAL);
        changeImgLp.setMargins(0,0,calculationX(41),0);
        changePasswordLayout.addView(changeImg,changeImgLp);
        //横线
        RelativeLayout rl5=new RelativeLayout(context);
        rl5.setId(line4_id);
        rl5.setBackgroundColor(Color.rgb(230,230,230));
        RelativeLayout.LayoutParams rllp5=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,calculationY(1));
        // The last divider closes the list and is the anchor the logout button hangs below.
        rllp5.addRule(RelativeLayout.BELOW, password_layout_id);
        backLayout.addView(rl5,rllp5);
        //退出按钮
        SpecialButton loginoutBtn=new SpecialButton(context);
        loginoutBtn.setId(loginout_btn_id);
        loginoutBtn.setText("退出");
        loginoutBtn.setTextColor(Color.WHITE);
        loginoutBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(45));
        // cos1 is the corner radius; all eight entries of the array are cos1, so every corner is
        // rounded equally.
        float cos1 = calculationX(16);
        float[] toutiao2 = new float[] { cos1, cos1, cos1, cos1, // 四个角的圆角半径，每个角两个值
                cos1, cos1, cos1, cos1 };
        Drawable back1= GeometryHelper.createRectangle(0,0, toutiao2, Color.rgb(0,199,156));
        // The rounded teal fill (0,199,156) is applied as a drawable. A plain setBackgroundColor
        // would replace it with a flat colour and lose the corners.
        GeometryHelper.setBackground(loginoutBtn,back1);
        // The button is 968 by 126, centred horizontally and 60 below the last divider.
        RelativeLayout.LayoutParams loginoutLp=new RelativeLayout.LayoutParams(calculationX(968),calculationY(126));
        loginoutLp.addRule(RelativeLayout.BELOW, line4_id);
        loginoutLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loginoutLp.setMargins(0,calculationY(60),0,0);
        backLayout.addView(loginoutBtn,loginoutLp);
    }
}
