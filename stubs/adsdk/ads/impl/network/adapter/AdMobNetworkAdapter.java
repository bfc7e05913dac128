/*
 * Stand-in for the "admob" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class AdMobNetworkAdapter extends PlaceholderNetwork {

    public AdMobNetworkAdapter() {
        super("admob");
    }
}
