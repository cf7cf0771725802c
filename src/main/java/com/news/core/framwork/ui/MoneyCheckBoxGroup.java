/*
 * Makes a set of MoneyCheckBox tiles act as a single choice. When a tile is checked, it becomes
 * unclickable and every other unlocked tile is unchecked and re-enabled. The caller's listener
 * hears which tile was chosen, and locked tiles are left as they are.
 */
package com.news.core.framwork.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MoneyCheckBoxGroup {
    private List<MoneyCheckBox> views = new ArrayList<MoneyCheckBox>();
    private OnClickListener clickListener;

    public interface OnClickListener{
        void onClick(MoneyCheckBox view);
    }

    /**
     * Installs the shared listener, replacing any clickedListener the tile had.
     */
    public void add(MoneyCheckBox view){
        views.add(view);
        view.setClickedListener(listener);
    }

    /**
     * v is the tile that just became checked. Making it unclickable stops a second tap from
     * unchecking it. Unchecking the others fires nothing, because tiles only report becoming
     * checked.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for(MoneyCheckBox view : views){
                if(view.isClickUnabled()){
                    continue;
                }
                if(v==view){
                    view.setClickabled(false);
                    if(clickListener!=null){
                        clickListener.onClick(view);
                    }
                }else{
                    view.setClickabled(true);
                    view.setChecked(false);
                }
            }

        }
    };

    public void setOnClickListener(OnClickListener listener){
        this.clickListener=listener;
    }

    /**
     * Out-of-range indices are ignored. Checking the chosen tile also fires the shared listener,
     * so the caller's OnClickListener hears programmatic selections too.
     */
    public void setClickIndex(int index){
        if(views.size()>index&&index>=0) {
            for (int i = 0; i < views.size(); i++) {
                MoneyCheckBox view = views.get(i);
                if (view.isClickUnabled()) {
                    continue;
                }
                if (i == index) {
                    view.setChecked(true);
                    view.setClickabled(false);
                } else {
                    view.setClickabled(true);
                    view.setChecked(false);
                }
            }
        }
    }
}
