/*
 * Screen helpers built on the display metrics; Java callers reach them as static methods of
 * DensityKt.
 */
@file:JvmName("DensityKt")

package sdk.base.utils

import android.app.Activity
import android.content.Context

fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

/**
 * Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, and adding 0.5 gives 28
 * px.
 */
fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

fun navigationBarHeight(activity: Activity): Int {
    val id = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    // 0 when the platform has no such dimension.
    return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
}
