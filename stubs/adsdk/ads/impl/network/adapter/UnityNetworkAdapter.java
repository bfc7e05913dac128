/*
 * Stand-in for the "unity" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class UnityNetworkAdapter extends PlaceholderNetwork {

    public UnityNetworkAdapter() {
        super("unity");
    }
}
