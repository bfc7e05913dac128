/*
 * Supplies shared logic for home-screen widget managers: progress bitmaps, icon choice, launch and
 * pin intents, and refresh. A refresh goes from refreshWidgets or onUpdate into updateWidgets,
 * which builds one view tree with createViews() and pushes it to every widget id at once.
 * createRingBitmap and createBarBitmap draw progress from a 0–1 fraction onto transparent bitmaps.
 * buildIcon turns a percentage into a drawable and tint. requestPinWidget asks the launcher to pin
 * a widget, and RequestPinWidgetResultReceiver logs the confirmed pin and shows a toast.
 */
package com.quameza.app.core.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import com.quameza.app.R
import com.quameza.app.SplashActivity
import app.platform.dpToPx
import app.platform.getAppColor
import app.platform.getAppDimension
import app.platform.showToast
import module.main.app.logic.AppContext
import app.widget.WidgetContract
import app.widget.WidgetIcon
import app.widget.WidgetType
import app.analytics.WidgetTracker
import app.platform.getStringById

abstract class BaseWidgetMgr : WidgetContract {
    /**
     * Thin 2dp round-capped outline paint for the ring; createRingBitmap switches its color
     * between track and fill on every call.
     */
    private val strokePaint: Paint

    init {
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(2f).toFloat()
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Thick 5dp round-capped paint for the bar; FILL_AND_STROKE with round caps turns each
     * drawLine into a pill shape.
     */
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = dpToPx(5f).toFloat()
        strokeCap = Paint.Cap.ROUND
    }
    val ringSize: Int = R.dimen.dp_88.getAppDimension().toInt()
    val barWidth: Int = R.dimen.dp_64.getAppDimension().toInt()
    val barHeight: Int = R.dimen.dp_8.getAppDimension().toInt()
    /**
     * Color of the unfilled track that both bitmaps draw under the progress.
     */
    private val trackColor: Int = R.color.cl_gray_r.getAppColor()

    /**
     * Applies a StyleSpan with the given Typeface style to the first occurrence of keyText only,
     * changing targetSpan in place. If keyText is absent, nothing changes. An empty keyText
     * matches at 0 and adds a zero-length span.
     */
    fun highlightKeyword(targetSpan: SpannableString, keyText: String, style: Int) {
        val plainText = targetSpan.toString()
        val start = plainText.indexOf(keyText)
        if (start == -1) return

        val end = start + keyText.length
        targetSpan.setSpan(StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Finds every placed instance of this manager's provider and redraws them all. Any exception
     * from the lookup or the update is swallowed, so a failed refresh leaves the widgets as they
     * were.
     */
    open fun refreshWidgets() {
        val context = AppContext.getContext()
        val appWidgetManager = AppWidgetManager.getInstance(context)
        try {
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, getType().providerClass))
            updateWidgets(ids.toList())
        } catch (e: Exception) {
        }
    }

    /**
     * Draws the full gray track first, then the colored arc over it. The arc starts at 270° (12
     * o'clock) with a negative sweep, so it grows counterclockwise. For example, progress 0.25
     * gives a sweep of -90° and ends at 9 o'clock.
     */
    fun createRingBitmap(progress: Float, filledColor: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(ringSize, ringSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // The stroke is centered on the path, so insetting the oval by half the stroke width keeps
        // the ring inside the bitmap edges.
        val halfStroke = strokePaint.strokeWidth / 2f
        val ovalBounds = RectF(halfStroke, halfStroke, ringSize - halfStroke, ringSize - halfStroke)
        strokePaint.color = trackColor
        canvas.drawArc(ovalBounds, 0f, 360f, false, strokePaint)
        strokePaint.color = filledColor
        canvas.drawArc(
            ovalBounds,
            270f,
            (-360f * progress),
            false,
            strokePaint
        )
        return bitmap
    }

    /**
     * Draws a full-width track, then a colored line whose right end sits at barWidth * progress
     * minus the stroke width. Both ends are inset by the full stroke width so the round caps stay
     * inside the bitmap. For example, with barWidth 200 px, a 10 px stroke and progress 0.5, the
     * fill runs from 10 to 90 px.
     */
    fun createBarBitmap(progress: Float, filledColor: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(barWidth, barHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val inset = fillPaint.strokeWidth
        fillPaint.color = trackColor
        canvas.drawLine(
            inset,
            barHeight / 2f,
            barWidth - inset,
            barHeight / 2f,
            fillPaint
        )
        fillPaint.color = filledColor
        val fillEnd = barWidth * progress - inset
        // No fill while its end would lie left of its start, as with progress 0.
        if (fillEnd > inset) {
            canvas.drawLine(
                inset,
                barHeight / 2f,
                fillEnd,
                barHeight / 2f,
                fillPaint
            )
        }
        return bitmap
    }

    /**
     * Opens SplashActivity with extras that mark a widget launch, using the type's pullTag as the
     * scene. The request code type.key.hashCode() gives each widget type its own PendingIntent
     * rather than one shared by all types.
     */
    fun createPendingIntent(type: WidgetType): PendingIntent {
        val context = AppContext.getContext()
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("intent_extra_type", "pull_widget")
        intent.putExtra("intent_extra_scene", type.pullTag)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(
            context,
            type.key.hashCode(),
            intent,
            getPendingIntentFlags()
        )
    }

    override fun onUpdate(appWidgetIds: IntArray) {
        updateWidgets(appWidgetIds.toList())
    }

    /**
     * An empty list returns before any views are built; otherwise a single createViews() result is
     * applied to all ids in one call.
     */
    fun updateWidgets(list: List<Int>) {
        if (list.isEmpty()) return
        val views = createViews()
        AppWidgetManager.getInstance(AppContext.getContext())
            .updateAppWidget(list.toIntArray(), views)
    }

    /**
     * For BOOST and CLEAN the ranges are half-open: 49.9 gives the _l icon in orange, 50 up to
     * just below 70 gives _m, and 70 or more gives _h. BATTERY uses cutoffs of 20 and 50. COOL
     * tests from the top with strict greater-than, so 45 itself falls to the middle band and 40 to
     * the orange one. Any other type gets drawable 0 in orange.
     */
    fun buildIcon(type: WidgetType, percent: Double): WidgetIcon {
        val clPrimary = R.color.cl_primary.getAppColor()
        val clPink = R.color.cl_pink.getAppColor()
        val clOrange = R.color.cl_orange.getAppColor()
        val clAccent = R.color.cl_accent.getAppColor()
        return when (type) {
            WidgetType.BOOST -> {
                if (percent < 50) {
                    WidgetIcon(R.drawable.icon_boost_l, clOrange)
                } else if (percent < 70) {
                    WidgetIcon(R.drawable.icon_boost_m, clPrimary)
                } else {
                    WidgetIcon(R.drawable.icon_boost_h, clAccent)
                }
            }

            WidgetType.CLEAN -> {
                if (percent < 50) {
                    WidgetIcon(R.drawable.icon_clean_l, clOrange)
                } else if (percent < 70) {
                    WidgetIcon(R.drawable.icon_clean_m, clPrimary)
                } else {
                    WidgetIcon(R.drawable.icon_clean_h, clAccent)
                }
            }

            WidgetType.BATTERY -> {
                if (percent < 20) {
                    WidgetIcon(R.drawable.icon_battery_h, clAccent)
                } else if (percent < 50) {
                    WidgetIcon(R.drawable.icon_battery_m, clPrimary)
                } else {
                    WidgetIcon(R.drawable.icon_battery_l, clPink)
                }
            }

            WidgetType.COOL -> {
                if (percent > 45) {
                    WidgetIcon(R.drawable.icon_cool_h, clAccent)
                } else if (percent > 40) {
                    WidgetIcon(R.drawable.icon_cool_m, clPrimary)
                } else {
                    WidgetIcon(R.drawable.icon_cool_l, clOrange)
                }
            }

            else -> WidgetIcon(0, clOrange)
        }
    }

    /**
     * Returns false without logging below Android O or when the launcher cannot pin. Otherwise it
     * logs the request and returns whether the system accepted it; the broadcast reaches
     * RequestPinWidgetResultReceiver only once the widget is actually pinned. The provider comes
     * from this manager's own type, while the extra's key and the request code (100 + key hash)
     * come from the argument.
     */
    override fun requestPinWidget(type: WidgetType): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val context = AppContext.getContext()
        val appWidgetManager = AppWidgetManager.getInstance(context)
        return if (appWidgetManager.isRequestPinAppWidgetSupported) {
            val identifier = getType()
            val successIntent = Intent(context, RequestPinWidgetResultReceiver::class.java)
            successIntent.putExtra("widget_type", type.key)
            WidgetTracker.logPin(type.key, "request")
            appWidgetManager.requestPinAppWidget(
                ComponentName(context, identifier.providerClass),
                null,
                PendingIntent.getBroadcast(context, 100 + type.key.hashCode(), successIntent, getPendingIntentFlags())
            )
        } else {
            false
        }
    }

    /**
     * From Android 12 (S) a PendingIntent must declare its mutability, so S and above use
     * FLAG_IMMUTABLE. Older versions use FLAG_UPDATE_CURRENT so an existing intent gets fresh
     * extras.
     */
    fun getPendingIntentFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    /**
     * Handles the pin-success broadcast: it logs "success" under the widget key, or under an empty
     * string if the extra is missing, and then shows a toast.
     */
    class RequestPinWidgetResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val widgetName = intent.getStringExtra("widget_type")
            WidgetTracker.logPin(widgetName ?: "", "success")
            R.string.add_widget_success.getStringById().showToast()
        }
    }
}
