/*
 * Stand-in for the "inmobi" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class SeventhNetworkAdapter extends PlaceholderNetwork {

    public SeventhNetworkAdapter() {
        super("inmobi");
    }
}
