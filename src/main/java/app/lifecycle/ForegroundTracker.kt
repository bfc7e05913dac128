/*
 * Tracks whether the app has any started activity by counting start and stop lifecycle events,
 * ignoring CMAlertBaseActivity instances, and exposes the count and a foreground flag as static
 * fields that other code reads.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cm.scene.ui.base.CMAlertBaseActivity

object ForegroundTracker {
    @JvmStatic
    var activityCount = 0
    @JvmStatic
    var foreground = false

    @JvmStatic
    fun register(application: Application) {
        // The counter is reset before listening, so it reflects only starts and stops seen after
        // this call.
        activityCount = 0
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                // CMAlertBaseActivity screens neither raise nor lower the count, so showing one
                // alone does not mark the app as foreground.
                if (activity is CMAlertBaseActivity) return
                activityCount ++
                if (activityCount >= 1) {
                    foreground = true
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity is CMAlertBaseActivity) return
                // Example: starting two activities gives a count of 2; stopping one leaves 1 and
                // foreground stays true; stopping the second reaches 0 and clears it.
                activityCount --
                if (activityCount <= 0) {
                    foreground = false
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

        })
    }
}
