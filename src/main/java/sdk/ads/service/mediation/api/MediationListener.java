/*
 * Each ad event carries the ad's AdRecord and an untyped extra object, and load and show failures
 * add an error code and a message. Init completion is reported by platform name alone.
 */
package sdk.ads.service.mediation.api;

import ad.contract.AdRecord;

/**
 * Ad events by placement; every callback is optional.
 */
public interface MediationListener {

    default void onInitComplete(String platform) {
    }

    default void onAdLoaded(AdRecord record, Object extra) {
    }

    default void onAdLoadFailed(AdRecord record, int code, String message, Object extra) {
    }

    default void onAdImpression(AdRecord record, Object extra) {
    }

    default void onAdClosed(AdRecord record, Object extra) {
    }

    default void onAdClicked(AdRecord record, Object extra) {
    }

    default void onAdShowFailed(AdRecord record, int code, String message, Object extra) {
    }

    default void onAdRewarded(AdRecord record, Object extra) {
    }
}
