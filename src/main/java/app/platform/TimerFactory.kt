package app.platform

import core.ServiceFactory
import core.timer.Timer

/**
 * The callback receives the same timer it runs on, so it can stop that timer.
 */
fun createTimer(delay: Long, period: Long, function: (Timer) -> Unit): Timer {
    val t = ServiceFactory.get(Timer::class.java)
    t.start(delay,period) {
        function(t)
    }
    return t
}
