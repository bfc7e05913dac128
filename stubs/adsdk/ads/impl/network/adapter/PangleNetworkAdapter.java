/*
 * Stand-in for the "pangle" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class PangleNetworkAdapter extends PlaceholderNetwork {

    public PangleNetworkAdapter() {
        super("pangle");
    }
}
