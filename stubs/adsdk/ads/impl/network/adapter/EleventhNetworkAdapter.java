/*
 * Stand-in for the "ironsource" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class EleventhNetworkAdapter extends PlaceholderNetwork {

    public EleventhNetworkAdapter() {
        super("ironsource");
    }
}
