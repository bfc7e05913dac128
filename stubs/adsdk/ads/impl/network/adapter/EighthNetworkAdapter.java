/*
 * Stand-in for the "mintegral" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class EighthNetworkAdapter extends PlaceholderNetwork {

    public EighthNetworkAdapter() {
        super("mintegral");
    }
}
