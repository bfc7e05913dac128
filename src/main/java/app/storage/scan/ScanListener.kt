/*
 * Callbacks a scanner sends on start, per path, data update and completion.
 */
package app.storage.scan

interface ScanListener {
    fun onScanStart()
    fun onScanComplete()
    fun onDataUpdate()
    fun onScanPath(path: String)
}
