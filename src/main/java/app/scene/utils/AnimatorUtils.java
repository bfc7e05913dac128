package app.scene.utils;

import android.animation.Animator;

public final class AnimatorUtils {

    private AnimatorUtils() {
    }

    /**
     * Cancels the animator and drops its listeners; null is ignored.
     */
    public static void cancel(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
