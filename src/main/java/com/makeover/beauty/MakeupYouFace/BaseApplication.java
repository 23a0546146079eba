package com.makeover.beauty.MakeupYouFace;

import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;

import app.util.BitmapUtils;

/**
 * The app's Application: sets up the image loaders and hands its context to BitmapUtils.
 */
public class BaseApplication extends MainApp {
    private static ImageLoader imageLoader;
    private static DisplayImageOptions imageOptions;
    private static boolean picassoSet;

    @Override
    public void onCreate() {
        super.onCreate();
        BitmapUtils.setAppContext(this);
        // Picasso.get() needs a singleton where no content provider of Picasso's is started. It
        // can be set once per process, so one set by an earlier start stays.
        if (!picassoSet) {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
            picassoSet = true;
        }
        imageOptions = new DisplayImageOptions.Builder().build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(imageOptions).build());
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static DisplayImageOptions getImageOptions() {
        return imageOptions;
    }
}
