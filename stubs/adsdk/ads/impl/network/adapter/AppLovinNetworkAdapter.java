/*
 * Stand-in for the "applovin" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class AppLovinNetworkAdapter extends PlaceholderNetwork {

    public AppLovinNetworkAdapter() {
        super("applovin");
    }
}
