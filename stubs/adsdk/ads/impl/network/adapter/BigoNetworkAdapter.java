/*
 * Stand-in for the "bigo" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class BigoNetworkAdapter extends PlaceholderNetwork {

    public BigoNetworkAdapter() {
        super("bigo");
    }
}
