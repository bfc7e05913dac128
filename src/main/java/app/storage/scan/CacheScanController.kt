package app.storage.scan

import app.junk.JunkGroup

import sdk.base.common.observer.AppScanner as Observable
import adsdk.base.component.api.Component as Scannable

/**
 * getSortedItems returns groups in initItems order, each group's children sorted largest first.
 */
interface CacheScanController : Scannable, Observable<ScanListener> {
    fun cancel()
    fun clean()
    fun getTotalSize(): Long
    fun getSortedItems(): List<JunkGroup>
    fun startScan()
}
