package com.dalrezo.richads.networking.basesdk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.util.Log;
import android.view.View;

import com.dalrezo.richads.networking.basesdk.app.MainApp;

/**
 * Runs when the splash fades end. If the policy was agreed, the permission check follows after
 * PERMISSION_CHECK_DELAY_MS. Otherwise the policy panel fades in and the flow waits for the start
 * click.
 */
public class SplashAnimationListener extends MakeOversHola.EmptyAnimatorListener {
    public final MakeOversHola owner;

    public SplashAnimationListener(MakeOversHola owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        boolean policyAgreed = MainApp.getPrefs().getBoolean(MakeOversHola.AGREE_POLICY_KEY, false);
        Log.d(MakeOversHola.TAG, "onAnimationEnd" + policyAgreed);
        if (policyAgreed) {
            try {
                owner.handler.postDelayed(new ContinueRunnable(this), MakeOversHola.PERMISSION_CHECK_DELAY_MS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            owner.policyView.setVisibility(View.VISIBLE);
            AnimatorSet showViewAnimSet = new AnimatorSet();
            showViewAnimSet.playSequentially(
                    owner.createFadeAnimator(owner.policyView)
            );
            showViewAnimSet.start();
        }
    }
}
