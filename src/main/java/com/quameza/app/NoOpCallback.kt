/*
 * A shared do-nothing function, used as the default for optional callbacks.
 */
package com.quameza.app

internal object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
