/*
 * Stand-in for the "ironsource" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class IronSourceNetworkAdapter extends PlaceholderNetwork {

    public IronSourceNetworkAdapter() {
        super("ironsource");
    }
}
