/*
 * Stand-in for the "facebook" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class FacebookNetworkAdapter extends PlaceholderNetwork {

    public FacebookNetworkAdapter() {
        super("facebook");
    }
}
