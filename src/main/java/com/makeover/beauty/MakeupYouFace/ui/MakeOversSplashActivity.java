package com.makeover.beauty.MakeupYouFace.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app's start after the ad splash: opens the photos screen.
 */
public class MakeOversSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MakeOversViewModeActivity.class));
        finish();
    }
}
