/*
 * Builds a fixed "about" screen: a title bar, the app's launcher icon centered near the top, the
 * app name and installed version below it, and then two contact rows separated by a thin divider.
 * Every child goes into the inherited backLayout and is placed only by top margins plus horizontal
 * rules. Because of that, the vertical order comes from the margin values, not from the order of
 * the addView calls. No views are kept in fields, so nothing on this screen changes after
 * construction.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.ParentLayout;

public class AboutLayout extends ParentLayout {

    public AboutLayout(Context context) {
        super(context);

        baseTitleLayout.addView(new TitleLayout(context, "关于我们"));

        // icon
        ImageView icon = new ImageView(context);
        // The image is the installed package's own launcher icon, loaded through PackageManager,
        // rather than a drawable from resourceManager.
        icon.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        // FIT_XY stretches the icon to fill the 253 by 253 box below, whatever the icon's own
        // aspect ratio is.
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(calculationX(253), calculationY(253));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, calculationY(258), 0, 0);
        backLayout.addView(icon, layoutParams);

        // 版本号
        TextView version = new TextView(context);
        // If the package lookup throws, the error is swallowed and the version text stays empty,
        // so the rest of the screen is still built.
        try {
            String localVersion=context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
            version.setText("版本：V"+localVersion);
        }catch (Throwable e){

        }

        version.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(44));
        version.setTextColor(Color.rgb(153,153,153));
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The top margin of 668 places the version line under the app name at 586, even though the
        // name is added afterwards.
        layoutParams1.setMargins(0, calculationY(668), 0, 0);
        backLayout.addView(version,layoutParams1);


        // 应用名称
        TextView appName = new TextView(context);
        appName.setText("爱赚红包 爱阅读");
        appName.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(52));
        appName.setTextColor(Color.rgb(51,51,51));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams2.setMargins(0, calculationY(586), 0, 0);
        backLayout.addView(appName,layoutParams2);

        // QQ群图标
        ImageView wechatIcon = new ImageView(context);
        wechatIcon.setImageDrawable(resourceManager.getDrawable("group"));
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(calculationX(48),calculationY(52));
        // This starts a three-column row: the 48-wide icon sits at x 82, the label at 163 sits
        // just past the icon's right edge at 130, and the value is pinned to the right edge with
        // an 80 right margin.
        layoutParams3.setMargins(calculationX(82), calculationY(1138), 0,0);
        backLayout.addView(wechatIcon,layoutParams3);

        // QQ群标签
        TextView wechatTv = new TextView(context);
        wechatTv.setText("粉丝QQ群");
        wechatTv.setTextColor(Color.rgb(51,51,51));
        wechatTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(48));
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(calculationX(163), calculationY(1135), 0,0);
        backLayout.addView(wechatTv,layoutParams4);

        // QQ群号
        TextView wechatNum = new TextView(context);
        wechatNum.setText("100000001");
        wechatNum.setTextColor(Color.rgb(51,51,51));
        wechatNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(48));
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // ALIGN_PARENT_RIGHT plus a right margin makes the value's right edge line up with the
        // next row's value, however long the text is.
        layoutParams5.setMargins(0, calculationY(1135), calculationX(80),0);
        backLayout.addView(wechatNum,layoutParams5);

        // 线
        RelativeLayout line = new RelativeLayout(context);
        line.setBackgroundColor(Color.rgb(230,230,230));
        // A height of calculationY(1) draws a one-unit rule, 904 wide and centered, at 1248. That
        // falls between the first row (top about 1135) and the second row (top about 1295).
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(calculationX(904),calculationY(1));
        layoutParams6.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams6.setMargins(0, calculationY(1248), 0, 0);
        backLayout.addView(line,layoutParams6);

        // qq图标
        ImageView qqIcon = new ImageView(context);
        qqIcon.setImageDrawable(resourceManager.getDrawable("qq"));
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(calculationX(48),calculationY(52));
        // The second row repeats the first row's columns: icon at 82, label at 163, value
        // right-aligned with margin 80. Only the top margins change, to 1301 and 1295, so the two
        // rows line up vertically.
        layoutParams7.setMargins(calculationX(82), calculationY(1301), 0,0);
        backLayout.addView(qqIcon,layoutParams7);

        // qq标签
        TextView qqTv = new TextView(context);
        qqTv.setText("客服QQ");
        qqTv.setTextColor(Color.rgb(51,51,51));
        qqTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(48));
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams8.setMargins(calculationX(163), calculationY(1295), 0,0);
        backLayout.addView(qqTv,layoutParams8);

        // qq号
        TextView qqNum = new TextView(context);
        qqNum.setText("1000000002");
        qqNum.setTextColor(Color.rgb(51,51,51));
        qqNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(48));
        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams9.setMargins(0, calculationY(1295), calculationX(80),0);
        backLayout.addView(qqNum,layoutParams9);
    }

}
