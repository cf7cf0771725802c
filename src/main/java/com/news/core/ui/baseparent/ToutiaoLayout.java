/*
 * Builds a news-feed screen in code on top of ParentLayout's baseTitleLayout and backLayout. The
 * title strip holds a title bar with a sign-in image, a search image and a red-packet area. The
 * content area stacks a horizontal scrolling menu, an empty-content layout and a bottom-right ad
 * container. Every size passes through calculationX or calculationY. The public ids let other code
 * fetch the views with findViewById. The title bar is hidden at the end of its own setup, so its
 * children stay invisible until its visibility is changed.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.HorizontalScrollMenu;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.utils.FileUtil;

public class ToutiaoLayout extends ParentLayout {
    /**
     * Ids are the only handle other code has on the views built here; each value in this class is
     * distinct, so a lookup inside this layout finds a single view.
     */
    public static final int menuId= 20001;//菜单id
    public static final int bankLayout_id= 20005;//红包布局
    public static final int signImg_id= 20006;//签到图片
    public static final int bankReceiveTxt_id= 20003;//领取红包文本
    public static final int bankTimeTxt_id= 20004;//红包开奖时间
    public static final int titleImg_id=20009;//搜索按钮
    public static final int bankCoinText_id= 20008;//红包金额
    public static final int noLookLayout_id= 20007;//无任何内容时显示
    public static final int adLayout_id= 20010;//显示广告的布局

    public ToutiaoLayout(Context context) {
        super(context);
        baseTitleLayout.setBackgroundColor(Color.rgb(255,255,255));
        RelativeLayout titleLayout=new RelativeLayout(context);
        // The title bar's height is fixed at calculationY(120); the sign image, search image and
        // red-packet area are each centred vertically within that height.
        baseTitleLayout.addView(titleLayout,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,calculationY(120)));
        ((RelativeLayout.LayoutParams)titleLayout.getLayoutParams()).setMargins(0,calculationX(0),0,0);
        //标题栏：签到
        ImageView signImg=new ImageView(context);
        signImg.setId(signImg_id);
        signImg.setImageDrawable(resourceManager.getDrawable("zixun_sign"));
        RelativeLayout.LayoutParams signLp=new RelativeLayout.LayoutParams(calculationX(58),calculationY(92));
        signLp.addRule(RelativeLayout.CENTER_VERTICAL);
        // With a left margin of 45 and a width of 58, the sign image spans 45 to 103 in the values
        // passed to calculationX.
        signLp.setMargins(calculationX(45),0,0,0);
        titleLayout.addView(signImg,signLp);
        //标题栏：搜索按钮
        ImageView searchImg=new ImageView(context);
        searchImg.setId(titleImg_id);
        searchImg.setImageDrawable(FileUtil.decodeFromLocalImg(context,"serch_entry_btn"));
        RelativeLayout.LayoutParams searchLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        searchLp.addRule(RelativeLayout.CENTER_VERTICAL);
        // A left margin of 134 starts the search image past the sign image's right edge at 103 (45
        // + 58), so the two do not overlap.
        searchLp.setMargins(calculationX(134),0,0,0);
        titleLayout.addView(searchImg,searchLp);

        //红包布局
        RelativeLayout rightLayout=new RelativeLayout(context);
        rightLayout.setId(bankLayout_id);
        RelativeLayout.LayoutParams rightLayout_lp=new RelativeLayout.LayoutParams(calculationX(212),calculationY(80));
        rightLayout_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        rightLayout_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The 42 right margin places the red-packet area at the right edge, across from the sign
        // image on the left.
        rightLayout_lp.setMargins(0,0,calculationX(42),0);
        titleLayout.addView(rightLayout,rightLayout_lp);
        titleLayout.setBackgroundColor(Color.BLACK);
        // GONE hides the whole title bar, so the sign, search and red-packet views inside it take
        // no space and are not drawn; the black background shows only once visibility is changed.
        titleLayout.setVisibility(View.GONE);
        //红包布局中的图片
        ImageView bottomImg=new ImageView(context);
        bottomImg.setImageDrawable(resourceManager.getDrawable("zixun_look"));
        // The image is 71 tall inside the 80-tall red-packet area and centred vertically, leaving
        // 4.5 above and 4.5 below in calculationY inputs.
        RelativeLayout.LayoutParams bottomLp=new RelativeLayout.LayoutParams(calculationX(212),calculationY(71));
        bottomLp.addRule(RelativeLayout.CENTER_VERTICAL);
        rightLayout.addView(bottomImg,bottomLp);

        //菜单
        HorizontalScrollMenu menu = new HorizontalScrollMenu(context);
        menu.setId(menuId);
        menu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        menu.setSwiped(true);
        // Passing a width and height to addView makes backLayout build its own params, so both
        // dimensions come from this call and not from the LinearLayout params set above.
        backLayout.addView(menu,RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout noLookLayout=new RelativeLayout(context);
        noLookLayout.setId(noLookLayout_id);
        noLookLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The empty-content layout is added after the menu and fills the same space, so it is
        // drawn over the menu.
        backLayout.addView(noLookLayout);

        //广告布局
        RelativeLayout adLayout=new RelativeLayout(context);
        adLayout.setId(adLayout_id);
        RelativeLayout.LayoutParams adLayout_lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adLayout_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adLayout_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The ad container is added last, so it stacks above the menu and the empty layout, pinned
        // to the bottom-right corner 40 from the right and 70 from the bottom.
        adLayout_lp.setMargins(0,0,calculationX(40),calculationX(70));
        backLayout.addView(adLayout,adLayout_lp);
    }
}
