/*
 * Callback with a single refresh hook, the listener type for ScanModel.
 */
package app.scan.model;

public interface ScanListener {

    void refresh();
}
