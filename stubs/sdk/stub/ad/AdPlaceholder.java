/*
 * Not a class of any SDK: the plain placeholder that the ad SDK stand-ins in this folder (Baidu
 * mobads, GDT, Pangle, SDKAdManager) show where their SDK would draw the ad creative. A solid
 * block reading "广告", with an optional close or skip control in its top right corner; later()
 * posts to the main looper, where those SDKs deliver their callbacks.
 */
package stub.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdPlaceholder extends FrameLayout {

    public static void later(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    public AdPlaceholder(Context context) {
        super(context);
        setBackgroundColor(0xFF37474F);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(18);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addClose(String text, OnClickListener listener) {
        TextView close = new TextView(getContext());
        close.setText(text);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.BLACK);
        close.setPadding(24, 8, 24, 8);
        close.setOnClickListener(listener);
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Shows the placeholder over the whole screen of the activity. */
    public void cover(Activity activity) {
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes the placeholder off screen; true when it was showing. */
    public boolean remove() {
        if (getParent() == null) {
            return false;
        }
        ((ViewGroup) getParent()).removeView(this);
        return true;
    }
}
