/*
 * Top-level helpers that resolve resources, show toasts and convert dp through the Application
 * held by ServiceLocator, so callers need not pass a Context.
 */
package app.platform

import android.widget.Toast
import app.locator.ServiceLocator
import sdk.base.utils.dpToPx

fun getAppDimension(id: Int): Float{
    return ServiceLocator.getApplication().resources.getDimension(id)
}

fun getAppColor(id: Int): Int{
    return ServiceLocator.getApplication().resources.getColor(id)
}

fun getAppString(id: Int): String{
    return ServiceLocator.getApplication().resources.getString(id)
}

fun String.showToast(duration: Int = Toast.LENGTH_SHORT){
    // Any Exception from creating or showing the toast is swallowed and the toast is simply not
    // shown.
    try {
        Toast.makeText(ServiceLocator.getApplication(), this ,duration).show()
    } catch (e: Exception) {

    }
}

fun dpToPx(dp: Float): Int{
    return dpToPx(ServiceLocator.getApplication(), dp)
}

/**
 * Receiver forms for resource ids, as in R.color.x.getAppColor().
 */
@JvmName("colorOf")
fun Int.getAppColor(): Int = getAppColor(this)

@JvmName("dimensionOf")
fun Int.getAppDimension(): Float = getAppDimension(this)

fun Int.getStringById(): String = getAppString(this)
