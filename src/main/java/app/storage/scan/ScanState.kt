/*
 * Scan lifecycle states. INIT also follows a cancel in CacheScanner.
 */
package app.storage.scan

enum class ScanState {
    INIT,
    SCANNING,
    COMPLETE
}
