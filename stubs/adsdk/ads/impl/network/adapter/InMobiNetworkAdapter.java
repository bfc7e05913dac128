/*
 * Stand-in for the "inmobi" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class InMobiNetworkAdapter extends PlaceholderNetwork {

    public InMobiNetworkAdapter() {
        super("inmobi");
    }
}
