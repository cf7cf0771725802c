/*
 * Builds a selectable tile from a CheckBox that fills a RelativeLayout, with up to two centred
 * text lines above it. The CheckBox's change listener switches the background and text colours
 * between normal and selected, and reports each check to clickedListener. The backgrounds come
 * from setDrawables, which needs to run before the state changes. setClickUnabled(false) locks the
 * tile as checked and grey; MoneyCheckBoxGroup skips locked tiles.
 */
package com.news.core.framwork.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MoneyCheckBox extends RelativeLayout {

    /**
     * Fills the whole tile, so it receives taps and carries the state backgrounds.
     */
    private MyCheckBox checkBox;
    private TextView needCoinsText;
    /**
     * The three backgrounds stay null until setDrawables builds them.
     */
    private Drawable normal;
    private Drawable select;
    private Drawable gray;
    private TextView moneyText;
    /**
     * True while the tile is locked by setClickUnabled(false).
     */
    private boolean isClickUnabled;
    private View.OnClickListener clickedListener;

    public MoneyCheckBox(Context context) {
        super(context);
        checkBox = new MyCheckBox(context);
        addView(checkBox,-1,-1);
    }

    /**
     * One corner value is used for all eight radii (x and y for each corner). The normal
     * background is applied right away.
     */
    public void setDrawables(float corner){
        normal = GeometryHelper.createRectangle(calculationX(3),Color.rgb(255, 156, 0),new float[]{corner,corner,corner,corner,corner,corner,corner,corner},0);
        select = GeometryHelper.createRectangle(calculationX(3), Color.rgb(255, 156, 0), new float[]{corner, corner, corner, corner, corner, corner, corner, corner}, Color.rgb(255, 156, 0));
        gray = GeometryHelper.createRectangle(calculationX(3), Color.rgb(197, 197, 197), new float[]{corner, corner, corner, corner, corner, corner, corner, corner}, Color.rgb(227, 227, 227));
        GeometryHelper.setBackground(checkBox, normal);
    }

    /**
     * The first call creates and places each text view, centred horizontally with scaled top
     * margins of 30 and 90. Later calls only replace the text.
     */
    public void setTexts(String number,String values){
        if(moneyText==null){
            moneyText = new TextView(getContext());
            moneyText.setText(number);
            moneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(50));
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams.setMargins(0, calculationY(30), 0, 0);
            addView(moneyText, layoutParams);
            moneyText.setTextColor(Color.rgb(255, 156, 0));
        }else{
            moneyText.setText(number);
        }
        if(needCoinsText ==null) {
            needCoinsText = new TextView(getContext());
            needCoinsText.setText(values);
            needCoinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(34));
            LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            rlp.setMargins(0, calculationY(90), 0, 0);
            addView(needCoinsText, rlp);
            needCoinsText.setTextColor(Color.rgb(153, 153, 153));
        }else{
            needCoinsText.setText(values);
        }
    }

    /**
     * Goes through the check listener, so colours update and, on checking, clickedListener fires.
     */
    public void setChecked(boolean checked){
        checkBox.setChecked(checked);
    }

    public void setClickabled(boolean clickabled){
        if(clickabled){
            checkBox.setClickable(true);
        }else{
            checkBox.setClickable(false);
        }
    }

    /**
     * Null until setTexts has created the amount text.
     */
    public String getMoney(){
        if(moneyText!=null){
            return moneyText.getText().toString();
        }
        return null;
    }

    /**
     * true unlocks the tile: unchecked and clickable. false locks it. The flag is set before
     * setChecked, so a group listener triggered by the check already skips this tile; in a group,
     * locking still unchecks the other unlocked tiles.
     */
    public void setClickUnabled(boolean click){
        if(click){
            isClickUnabled=false;
            setClickabled(true);
            setChecked(false);
        }else{
            isClickUnabled=true;
            // Checking first applies the selected look. The grey background and text below come
            // after it and override that look.
            setChecked(true);
            setClickabled(false);
            GeometryHelper.setBackground(checkBox, gray);
            if (moneyText != null) {
                moneyText.setTextColor(Color.rgb(153, 153, 153));
            }
            if (needCoinsText != null) {
                needCoinsText.setTextColor(Color.rgb(153, 153, 153));
            }
        }
    }

    public boolean isClickUnabled() {
        return isClickUnabled;
    }

    /**
     * Declared as an inner class so its listener can reach the outer tile's drawables, text views
     * and clickedListener.
     */
    class MyCheckBox extends CheckBox{

        public MyCheckBox(Context context) {
            super(context);
            //去掉default的伪装
            setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        GeometryHelper.setBackground(checkBox,select);
                        if(moneyText!=null){
                            moneyText.setTextColor(0xffffffff);
                        }
                        if(needCoinsText !=null){
                            needCoinsText.setTextColor(0xffffffff);
                        }
                        // Fires only when the box becomes checked; unchecking is silent.
                        if(clickedListener!=null){
                            clickedListener.onClick(MoneyCheckBox.this);
                        }
                    }else{
                        GeometryHelper.setBackground(checkBox,normal);
                        if(moneyText!=null){
                            moneyText.setTextColor(Color.rgb(255, 156, 0));
                        }
                        if(needCoinsText !=null){
                            needCoinsText.setTextColor(Color.rgb(153, 153, 153));
                        }
                    }
                }
            });
        }
    }

    public void setClickedListener(View.OnClickListener clickedListener){
        this.clickedListener=clickedListener;
    }

    public static int calculationX(int raw){
        return GeometryHelper.calculationX(raw);
    }

    public static int calculationY(int raw){
        return GeometryHelper.calculationY(raw);
    }
}
