/*
 * Extends a ListView so it asks a listener for more rows when the user drags upward while the last
 * row is visible. The caller reports progress through setLoading, which sets the busy and enabled
 * flags and switches a footer between a loading view and a message.
 */
package com.news.core.framwork.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

public class LoadmoreListView extends ListView{

    /**
     * Inflated once and wrapped in a LinearLayout that becomes the list footer. Only the inner
     * view is shown or hidden.
     */
    private View mFooterView;
    /**
     * Y of the last finger-down and latest move; FINISH resets both to 0.
     */
    private float mDownY, mUpY;
    /**
     * Set only by LOADING and cleared only by FINISH. loadData does not set it, so every
     * qualifying move event calls onLoadMore until the caller reports LOADING.
     */
    private boolean isLoading;
    public static final int LOADING = 1;
    public static final int FINISH = 2;
    public static final int NOMORE = 3;
    public static final int FAIL = 4;
    private OnLoadMoreListener mListener;
    private boolean canLoadMore = true;
    private TextView noMoreView;
    private View loadingMoreView;

    public interface OnLoadMoreListener {

        public void onLoadMore();

    }

    /**
     * Both constructors build the footer, so a list created from XML through the two-argument
     * constructor has one as well.
     */
    public LoadmoreListView(Context context) {
        super(context);
        initFoot();
    }

    public LoadmoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFoot();
    }

    /**
     * The null check keeps a second footer from being added.
     */
    private void initFoot() {
        if (mFooterView == null) {
            LogUtil.info("mFooterView为空，创建布局");
            mFooterView = AppEntry.getResourceManager().getLayout("view_footer");
            noMoreView = (TextView) mFooterView.findViewById(AppEntry.getResourceManager().getViewId("no_more"));
            loadingMoreView = mFooterView.findViewById(AppEntry.getResourceManager().getViewId("load_more"));
            LinearLayout temp = new LinearLayout(getContext());
            temp.addView(mFooterView, -1, -1);
            addFooterView(temp);
            mFooterView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mUpY = ev.getY();
                if (canLoadMore()) {
                    loadData();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    private boolean canLoadMore() {
        // An upward drag has a smaller current y, for example down at 800 and move at 650 gives
        // 150 > 0. The position check is false while no adapter is set.
        boolean isBottom = mDownY - mUpY > 0;
        boolean isScrollable = getAdapter() != null ? getLastVisiblePosition() == getAdapter().getCount() - 1 : false;
        boolean isLoaded = !isLoading;
        return isBottom && isScrollable && isLoaded && canLoadMore;
    }

    private void loadData() {
        System.out.println("加载数据...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    /**
     * FINISH clears the touch positions so an old drag cannot trigger another load. NOMORE turns
     * loading off until setCanLoadMore(true). FAIL shows its message and schedules FINISH through
     * ThreadLoader after 2000 ms. Other values do nothing.
     */
    public synchronized void setLoading(int loadType) {
        switch (loadType) {
            case LOADING:
                isLoading = true;
                setNoMore(false,null);
                mFooterView.setVisibility(View.VISIBLE);
                break;

            case FINISH:
                isLoading = false;
                mFooterView.setVisibility(View.GONE);
                mDownY = 0;
                mUpY = 0;
                break;

            case NOMORE:
                setNoMore(true,"没有更多...");
                setCanLoadMore(false);
                break;

            case FAIL:
                setNoMore(true,"加载失败...");
                ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                    @Override
                    public void doInBackground(Object... params) throws Exception {
                        setLoading(FINISH);
                    }
                }, 2000L);
                break;
        }

    }

    /**
     * Shows either the message text or the loading view, never both.
     */
    private void setNoMore(boolean showNoMore,String mes) {
        if(!showNoMore){
            noMoreView.setVisibility(View.GONE);
            loadingMoreView.setVisibility(View.VISIBLE);
        }else{
            noMoreView.setVisibility(View.VISIBLE);
            noMoreView.setText(mes);
            loadingMoreView.setVisibility(View.GONE);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

}
