/*
 * Stand-in for AppLovin MAX's native view binder: the card layout and its title, body and button views.
 */
package com.applovin.mediation.nativeAds;

/**
 * Binds only title, body and button ids, while the SDK's builder also binds icon, media,
 * advertiser and options views.
 */
public class MaxNativeAdViewBinder {

    final int layoutResId;
    int titleTextViewId;
    int bodyTextViewId;
    int callToActionButtonId;

    MaxNativeAdViewBinder(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public static class Builder {
        private final MaxNativeAdViewBinder binder;

        public Builder(int layoutResId) {
            binder = new MaxNativeAdViewBinder(layoutResId);
        }

        public Builder setTitleTextViewId(int id) {
            binder.titleTextViewId = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            binder.bodyTextViewId = id;
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            binder.callToActionButtonId = id;
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return binder;
        }
    }
}
