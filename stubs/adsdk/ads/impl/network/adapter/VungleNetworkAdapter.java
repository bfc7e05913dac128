/*
 * Stand-in for the "vungle" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class VungleNetworkAdapter extends PlaceholderNetwork {

    public VungleNetworkAdapter() {
        super("vungle");
    }
}
