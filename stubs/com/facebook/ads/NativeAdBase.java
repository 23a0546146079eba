// Stand-in for Audience Network's NativeAdBase: no ad network here; see README.
package com.facebook.ads;

public abstract class NativeAdBase {
    public enum MediaCacheFlag {
        NONE,
        ALL
    }
}
