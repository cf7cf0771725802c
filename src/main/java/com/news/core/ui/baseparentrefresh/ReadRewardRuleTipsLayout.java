/*
 * Shows a fixed reward-rules tips screen on the inherited backLayout: a centered image near the
 * top and, below it, a block of HTML-formatted rule text. The inherited refreshLayout is disabled.
 */
package com.news.core.ui.baseparentrefresh;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.ParentRefreshLayout;

public class ReadRewardRuleTipsLayout extends ParentRefreshLayout {

	private static final int textTips1View_id = 12000 + 2;
	private static final int tips1Img_id = 12000 + 1;
	
	public ReadRewardRuleTipsLayout(Context context) {
		super(context);
		
		// refreshLayout is switched off here; the other two layouts in this package leave it as
		// inherited.
		refreshLayout.setEnabled(false);
		
		// 图片
		ImageView img = new ImageView(context);
		img.setId(tips1Img_id);
		img.setImageDrawable(resourceManager.getDrawable("read_rule_tips_img"));
		RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(calculationX(234),
				calculationY(56));
		imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imgParams.setMargins(0, calculationY(63), 0, 0);
		backLayout.addView(img, imgParams);
		
		// 文本
		TextView textView = new TextView(context);
		textView.setId(textTips1View_id);
		// Html.fromHtml turns each br tag into a line break and colors only the text inside the
		// font tag. The TextView receives the styled result.
		textView.setText(Html.fromHtml("1、每周薪水<br>（1）每周累计登录<font color='#FF4E00'>3</font>天，周日根据实际阅读等级发放相应工资。<br>2、等级权益<br>（1）用户达到晋级条件可以晋升下一等级，并享受相应的等级福利。<br>（2）用户通过阅读获得奖励的同时，还能积攒阅读经验累积升级！等级越高，新闻加成奖励越多。"));
		textView.setTextColor(Color.rgb(102, 102, 102));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		textView.setLineSpacing(calculationX(28), 1.0f);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// BELOW needs the id set on the image above. The 65 left and right margins inset the
		// wrapping text equally on both sides.
		textParams.addRule(RelativeLayout.BELOW, tips1Img_id);
		textParams.setMargins(calculationX(65), calculationY(44), calculationX(65), 0);
		backLayout.addView(textView, textParams);
		
	}

}
