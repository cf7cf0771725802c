/*
 * Builds the sign-in screen. It has a purple title bar with white text and the back2 icon, a rules
 * label group at the right end of that bar, and a SignView in the content area.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.SignView;

public class SignActivityLayout extends ParentLayout {

    /**
     * Public field holding the SignView that the constructor creates and adds to backLayout.
     */
    public SignView signView;

    public SignActivityLayout(Context context) {
        super(context);
        TitleLayout titleLayout = new TitleLayout(context,"签到中心",Color.parseColor("#5807fe"),Color.WHITE,"back2");
        baseTitleLayout.addView(titleLayout);

        RelativeLayout sign_rules = new RelativeLayout(context);
        // The rules group uses the literal id 11001. It is added to baseTitleLayout beside the
        // TitleLayout, aligned to the right with a 30-unit right margin and vertically centred.
        sign_rules.setId(11001);
        LayoutParams signRulesParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        signRulesParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        signRulesParams.addRule(RelativeLayout.CENTER_VERTICAL);
        signRulesParams.setMargins(0, 0, calculationX(30), 0);
        baseTitleLayout.addView(sign_rules,signRulesParams);
        ImageView sign_rules_img = new ImageView(context);
        sign_rules_img.setImageDrawable(resourceManager.getDrawable("read_rule_img"));
        LayoutParams signRulesImgParams = new LayoutParams(calculationX(42),calculationY(42));
        signRulesImgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        signRulesImgParams.setMargins(0, 0, 0, 0);
        sign_rules.addView(sign_rules_img,signRulesImgParams);
        TextView sign_rules_text = new TextView(context);
        sign_rules_text.setText("签到规则");
        sign_rules_text.setTextColor(Color.rgb(255, 255, 255));
        sign_rules_text.setTextSize(TypedValue.COMPLEX_UNIT_PX ,calculationX(42));
        LayoutParams signRulesTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The 42-wide icon sits at the group's left edge, so the text's 48-unit left margin leaves
        // 48 - 42 = 6 units between icon and text.
        signRulesTextParams.setMargins(calculationX(48), 0,0, 0);
        signRulesTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        sign_rules.addView(sign_rules_text,signRulesTextParams);
        signView = new SignView(context);
        // Added without LayoutParams, so backLayout's default layout parameters apply.
        backLayout.addView(signView);
    }

}
