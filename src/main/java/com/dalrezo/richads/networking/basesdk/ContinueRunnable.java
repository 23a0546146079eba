/*
 * Runnable that SplashAnimationListener posts to the activity's handler; when it runs, it asks the
 * owning activity to check storage permission.
 */
package com.dalrezo.richads.networking.basesdk;

public class ContinueRunnable implements Runnable {
    public final SplashAnimationListener listener;

    public ContinueRunnable(SplashAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.checkPermissionAndProceed();
    }
}
