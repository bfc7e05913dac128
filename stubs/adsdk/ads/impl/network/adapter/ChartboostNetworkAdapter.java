/*
 * Stand-in for the "chartboost" network's adapter: the plain network of PlaceholderNetwork.
 */
package adsdk.ads.impl.network.adapter;

public class ChartboostNetworkAdapter extends PlaceholderNetwork {

    public ChartboostNetworkAdapter() {
        super("chartboost");
    }
}
