/*
 * Shows short toasts whose default message TextView gets its text replaced. showReader colours
 * part of the message, and show sets the text size from GeometryHelper.calculationX(40) in raw
 * pixels.
 */
package com.news.core.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.framwork.ui.GeometryHelper;

public class ToastApp {

    public static void showReader(Context application, String msg) {
        SpannableString reader = new SpannableString(msg);
        // Colours the characters from index 4 up to length-2; for a 10-character message that is
        // indexes 4 to 7. Messages shorter than 6 characters put the end before the start, and
        // setSpan throws.
        reader.setSpan(new ForegroundColorSpan(Color.rgb(255, 96, 84)), 4, reader.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Toast toast= Toast.makeText(application, msg, Toast.LENGTH_SHORT);

        TextView textView=toast.getView().findViewById(android.R.id.message);
        textView.setText(reader);

        toast.show();
    }

    public static void show(Context application, String msg) {
        Toast toast=Toast.makeText(application, msg, Toast.LENGTH_SHORT);

        TextView textView=toast.getView().findViewById(android.R.id.message);
        textView.setText(msg);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GeometryHelper.calculationX(40));
        toast.show();
    }

}
