/*
 * Stand-in for the "pangle" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class NinthNetworkAdapter extends PlaceholderNetwork {

    public NinthNetworkAdapter() {
        super("pangle");
    }
}
