/*
 * Makes a view visible when its fade animation starts, so a view that was GONE or INVISIBLE
 * appears as its alpha rises from 0.
 */
package com.dalrezo.richads.networking.basesdk;

import android.animation.Animator;
import android.view.View;

public class ViewShowListener extends MakeOversHola.EmptyAnimatorListener {
    public final MakeOversHola owner;
    public final View targetView;

    public ViewShowListener(MakeOversHola owner, View targetView) {
        owner.super();
        this.owner = owner;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        targetView.setVisibility(View.VISIBLE);
    }
}
