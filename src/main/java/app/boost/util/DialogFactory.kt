/*
 * Logs a show event, then builds and shows one of three exit-confirmation dialogs chosen by kind.
 * Confirming logs the exit and runs onConfirm. The default onConfirm shows the result ad for
 * "scan_cancel" and finishes the activity. createScanDialog takes the same path with location
 * "scan", and result ads pass through the probability roll in showAdForScene.
 */
package app.boost.util

import ads.core.AdRegistry
import sdk.ads.service.mediation.api.MediationService
import androidx.appcompat.app.AppCompatActivity
import app.analytics.ExitDialogTracker
import clean.category.CleanCategory
import com.quameza.app.dialog.CommonDoubleDialog
import com.quameza.app.main.base.BaseActivity

internal object DialogFactory {

    @JvmStatic
    fun createDialog(
        activity: BaseActivity,
        type: CleanCategory,
        kind: Int,
        size: Long,
        location: String = "animation",
        onConfirm: (() -> Unit)? = {
            showResultAd(activity, "scan_cancel")
            activity.finish()
        },
        onCancel: (() -> Unit)? = {}
    ): CommonDoubleDialog? {
        // The show event is logged before kind is checked, so it is also logged when an unknown
        // kind returns null.
        ExitDialogTracker.logShow(activity.mFrom, type, location)
        return when (kind) {
            1 -> {
                CommonDoubleDialog(
                    activity,
                    getStringById(2131886212),
                    getStringById(2131886206),
                    getStringById(2131886211),
                    getStringById(2131886210),
                    {
                        ExitDialogTracker.logExit(activity.mFrom, type, location)
                        // The elvis falls back to finishing the activity only when onConfirm is
                        // null. A non-null callback returns Unit, so the fallback does not run
                        // after it.
                        onConfirm?.invoke() ?: activity.finish()
                    }).apply { show(true, false) }
            }
            2 -> {
                // The first two elements from SizeFormatter.split are joined with no separator and
                // inserted into the message text.
                val formatSize = SizeFormatter.split(size).let { it[0] + it[1] }
                // CleanCategory.CLEAN gets its own button and message strings, and every other
                // category shares the second pair.
                val (yesText, text) = if (type == CleanCategory.CLEAN) {
                    getStringById(2131886205) to activity.getString(2131886208, formatSize)
                } else {
                    getStringById(2131886204) to activity.getString(2131886207, formatSize)
                }
                CommonDoubleDialog(
                    activity,
                    getStringById(2131886212),
                    text,
                    getStringById(2131886211),
                    yesText,
                    {
                        ExitDialogTracker.logExit(activity.mFrom, type, location)
                        onConfirm?.invoke() ?: activity.finish()
                    },
                    {
                        // Only kind 2 passes a cancel callback; kinds 1 and 3 build the dialog
                        // without one.
                        onCancel?.invoke()
                    }).apply { show(true, false) }
            }
            3 -> {
                CommonDoubleDialog(
                    activity,
                    getStringById(2131886212),
                    getStringById(2131886209),
                    getStringById(2131886211),
                    getStringById(2131886210),
                    {
                        ExitDialogTracker.logExit(activity.mFrom, type, location)
                        onConfirm?.invoke() ?: activity.finish()
                    }).apply { show(true, false) }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Keeps the default onConfirm, so confirming a scan dialog also shows the result ad for
     * "scan_cancel" and finishes the activity.
     */
    @JvmStatic
    fun createScanDialog(
        activity: BaseActivity,
        type: CleanCategory,
        kind: Int,
        size: Long,
        onCancel: (() -> Unit)?
    ) = createDialog(
        activity,
        type,
        kind,
        size,
        location = "scan",
        onCancel = onCancel
    )

    /**
     * Returns false both when the probability roll fails and when showAd reports no ad shown.
     */
    fun showResultAd(activity: AppCompatActivity, showScene: String): Boolean {
        val service = AdRegistry.getAdapter(MediationService::class.java)
        return service.showAdForScene(activity, "page_ad_result", showScene)
    }
}
