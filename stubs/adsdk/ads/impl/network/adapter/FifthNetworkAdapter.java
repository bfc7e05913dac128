/*
 * Stand-in for the "vungle" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class FifthNetworkAdapter extends PlaceholderNetwork {

    public FifthNetworkAdapter() {
        super("vungle");
    }
}
