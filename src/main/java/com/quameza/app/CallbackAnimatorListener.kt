/*
 * Adapts a no-argument callback into an Animator.AnimatorListener that runs it only when the
 * animation ends, ignoring start, cancel and repeat.
 */
package com.quameza.app

import android.animation.Animator

internal class CallbackAnimatorListener(
    private val callback: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        callback()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
