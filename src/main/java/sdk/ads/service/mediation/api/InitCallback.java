/*
 * Receives an ad platform's name and whether its SDK started.
 */
package sdk.ads.service.mediation.api;

public interface InitCallback {

    void onPlatformInit(String platform, boolean success);
}
