/*
 * Shows ads behind a random roll. showAdForScene takes a probability from ScanModel for two
 * result-ad scenes, and rollChance calls showAd only when the draw falls within that probability.
 */
package app.boost.util

import android.app.Activity
import sdk.ads.service.mediation.api.MediationService
import module.main.app.logic.AppContext
import app.scan.model.ScanModel

internal fun getStringById(id: Int): String = AppContext.getApplication().getString(id)

/**
 * Math.random() returns a value in [0,1). A probability of 0.3 with a draw of 0.25 runs block; a
 * draw of 0.4 returns false without calling it. A probability of 1.0 always runs block.
 */
internal fun rollChance(probability: Double, block: (Double) -> Boolean): Boolean {
    val random = Math.random()
    return if (random <= probability) block(random) else false
}

internal fun MediationService.showAdForScene(
    activity: Activity,
    adKey: String,
    showScene: String
): Boolean {
    val probability = AppContext.getAdapter(ScanModel::class.java).let { model ->
        when {
            adKey == "page_ad_result" && showScene == "scan_cancel" -> model.scanCancelRate
            adKey == "page_ad_result" && showScene == "animation_cancel" -> model.animationCancelRate
            else -> 1.0
        }
    }
    return rollChance(probability) {
        showAd(activity, adKey, showScene)
    }
}
