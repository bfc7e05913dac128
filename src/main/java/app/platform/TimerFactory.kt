/*
 * Creates a Timer through ServiceLocator, starts it, and hands that same timer to each tick
 * callback so the callback can act on it.
 */
package app.platform

import app.locator.ServiceLocator
import sdk.base.core.timer.Timer

fun createTimer(initDelay: Long, period: Long, function: (Timer) -> Unit): Timer {
    val timer = ServiceLocator.create(Timer::class.java)
    timer.start(initDelay,period) {
        function(timer)
    }
    return timer
}
