/*
 * Stand-in for the "admob" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class FirstNetworkAdapter extends PlaceholderNetwork {

    public FirstNetworkAdapter() {
        super("admob");
    }
}
