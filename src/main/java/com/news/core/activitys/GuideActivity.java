/*
 * Shows a full-screen, portrait, untitled sequence of four guide images in a SpecialViewPager,
 * calling setSwiped(false) on it and letting taps on the images drive paging. Each tap advances
 * one page, and a tap on the last page finishes the screen with a transition. The constructor must
 * build the view first, because getView creates the pager that the adapter is later set on. The
 * adapter decodes a page's bitmap by resource name when the page is instantiated and releases it
 * when the page is destroyed.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.SpecialViewPager;
import com.news.core.utils.FileUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private SpecialViewPager view_pager;
    private List<String> list;
    private List<ImageView> images;
    /**
     * Index of the shown page, changed only by the tap handler, so it assumes the pager moves only
     * through these taps.
     */
    private int currentItem = 0;

    public GuideActivity(Activity activity) {
        super(activity);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);	// 全屏

        // Has to run before setAdapter and setSwiped below, since view_pager is null until getView
        // creates it.
        setContentView(getView());

        /**
         * 图片资源名称
         */
        list = Arrays.asList(new String[]{
                "guide_1","guide_2","guide_3","guide_4"
        });

        /**
         * 添加到images里面去
         */
        images = new ArrayList<ImageView>();
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // With four images, taps on pages 0, 1 and 2 move to 1, 2 and 3 with
                    // animation, and a tap on page 3 calls jumpActivity.
                    if (currentItem < GuideActivity.this.list.size() - 1) {
                        currentItem += 1;
                        view_pager.setCurrentItem(currentItem, true);
                    } else if (currentItem == list.size() - 1) {
                        jumpActivity();
                    }
                }
            });
            /**
             * 将以上控件添加到images里面去
             */
            images.add(imageView);
        }

        /**
         * 设置Adapter
         */
        view_pager.setAdapter(new GuideActivity.PageAdapter());
        view_pager.setSwiped(false);
    }

    private void jumpActivity(){
        finish();
        overridePendingTransition(3);
    }

    /**
     * 初始化视图
     */
    private View getView() {

        RelativeLayout relativeLayout = new RelativeLayout(getContext());

        view_pager = new SpecialViewPager(getContext());
        relativeLayout.addView(view_pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return relativeLayout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key code reports every key press as handled.
        return true;
    }

    /**
     * 适配器
     */
    private class PageAdapter extends PagerAdapter {

        /**
         * 获取当前界面创建的View数量
         */
        @Override
        public int getCount() {
            return images.size();
        }

        /**
         * 判断是否由对象生成界面
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 销毁position位置的界面
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same ImageView objects are reused across create and destroy, so a revisited page
            // gets a freshly decoded bitmap in instantiateItem.
            ImageView imageView = images.get(position);
            imageView.setImageBitmap(null);

            FileUtil.releaseImageViewResouce(imageView);

            container.removeView(imageView);
        }

        /**
         * 初始化position位置的界面
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Bitmap bitmap = FileUtil.decodeResource(list.get(position));

            ImageView imageView = images.get(position);
            imageView.setImageBitmap(bitmap);

            container.addView(imageView);
            // Returns the added view itself, which isViewFromObject then matches by reference.
            return images.get(position);
        }

    }
}
