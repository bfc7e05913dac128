/*
 * Contract for a junk scanner that starts, cancels and cleans a scan, and reports its grouped
 * results and their total size.
 */
package app.storage.scan

import app.junk.JunkGroup

import sdk.base.common.observer.AppScanner
import adsdk.base.component.api.Component

interface CacheScanController : Component, AppScanner<ScanListener> {
    fun cancel()
    fun clean()
    fun getTotalSize(): Long
    fun getSortedItems(): List<JunkGroup>
    fun startScan()
}
