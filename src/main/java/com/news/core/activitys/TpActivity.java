/*
 * Launches SplashScreenActivity for a result and finishes itself once that result comes back,
 * whatever it is.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.news.core.AppEntry;

public class TpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this,SplashScreenActivity.class);
        startActivityForResult(intent,SplashScreenActivity.REQUEST_CODE_SPLASH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE, set in the splash's onCreate, opens MainActivity; RESULT_CANCELED from
        // a refused protocol just closes this screen.
        if(resultCode == SplashScreenActivity.RESULT_CODE ){
            AppEntry.startActivity(MainActivity.class);
        }
        finish();

    }
}
