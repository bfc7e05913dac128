/*
 * Shows a full-screen floating overlay that spins the icons of the given group items and opens
 * DeepBoostActivity when the spin ends or close is tapped. showFloatWindow builds the window
 * through FloatWindows under a timestamp tag, fetches it back by that tag, wires its views and
 * shows it. Height comes from the real display metrics, and icons are first scaled to uniform 50dp
 * bitmaps.
 */
package app.tortemex.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import cm.base.base.im.CMObserver;

import com.quameza.app.R;
import com.quameza.app.main.boost.DeepBoostActivity;
import com.quameza.app.view.RotateIconView;
import module.main.app.logic.AppContext;
import app.junk.group.GroupItem;

import sdk.base.utils.DensityKt;

import floatwindow.FloatWindow;
import floatwindow.FloatWindows;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BoostFloatWindow extends CMObserver implements FloatWindowCallback {

    @Override
    public void showFloatWindow(Activity activity, @LayoutRes int layout, List<GroupItem> list) {
        // A null or finishing activity shows nothing; the callbacks below launch from this
        // activity, so it has to be alive.
        if (activity != null && !activity.isFinishing()) {
            // The current time in milliseconds is the tag, used only to fetch the just-built
            // window back from FloatWindows.
            String tag = String.valueOf(System.currentTimeMillis());

            // The real display height, the layout flags reaching under the navigation bar and FILL
            // gravity together make the window span the whole screen.
            FloatWindows.with(AppContext.getContext())
                    .layout(layout)
                    .width(0, 1f)
                    .height(getRealScreenHeight(activity))
                    .y(0)
                    .systemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    .gravity(Gravity.FILL)
                    .tag(tag)
                    .build();

            FloatWindow floatWindow = FloatWindows.get(tag);
            // If no window was registered under the tag, nothing is shown.
            if (floatWindow == null) {
                return;
            }

            View layoutView = floatWindow.getView();
            layoutView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

            RotateIconView rotate = layoutView.findViewById(R.id.floatwindow_rotate);
            ImageView close = layoutView.findViewById(R.id.floatwindow_close);

            // Icons that fail to scale come back null and are skipped, so icons may be shorter
            // than list or empty.
            List<Drawable> icons = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Drawable icon = list.get(i).getIcon();
                Drawable drawable = scaleIcon(activity, icon);
                if (drawable != null) {
                    icons.add(drawable);
                }
            }

            rotate.setDrawableList(icons);
            rotate.beginRotate();

            // The end of the animation launches with true and the close button with false; both
            // paths reach the same screen and differ only in that flag.
            rotate.setAnimListener(() -> {
                DeepBoostActivity.launchFromFloatWindow(activity, true);
                rotate.cancelRotate();
            });

            close.setOnClickListener(v -> {
                DeepBoostActivity.launchFromFloatWindow(activity, false);
                rotate.cancelRotate();
            });

            floatWindow.setFocusable(false);
            floatWindow.show();
        }
    }

    @Override
    public void dismiss() {
        // Destroys every window that FloatWindows holds, not only this one, since the tag is not
        // kept.
        FloatWindows.destroyAll();
    }

    /**
     * 在有虚拟键的情况获取屏幕高度
     */
    public final int getRealScreenHeight(Activity activity) {
        int mRealSizeHeight = 0;
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            // getRealMetrics is called through reflection; it reports the full display height,
            // including the system bars.
            Class displayClass = Class.forName("android.view.Display");
            Method method = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            mRealSizeHeight = dm.heightPixels;
            Log.d(BoostFloatWindow.class.getSimpleName(), "getHasVirtualKey: dpi=" + mRealSizeHeight);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback height is screen height plus navigation bar. If both paths fail, the result stays
            // 0.
            if (activity != null) {
                mRealSizeHeight = DensityKt.screenHeight(activity) + DensityKt.navigationBarHeight(activity);
            }
        }

        return mRealSizeHeight;
    }

    /**
     * Returns the icon as a square bitmap 50dp per side, or null on any failure.
     */
    public static Drawable scaleIcon(Context context, Drawable icon) {
        try {
            Bitmap bitmapIcon = null;
            // From Android O, bitmap icons are used directly and adaptive icons are drawn into an
            // ARGB_8888 bitmap at intrinsic size; any other type leaves bitmapIcon null, so
            // scaling fails and null is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (icon instanceof BitmapDrawable) {
                    bitmapIcon = ((BitmapDrawable) icon).getBitmap();
                } else if (icon instanceof AdaptiveIconDrawable) {
                    Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    icon.draw(canvas);
                    bitmapIcon = bitmap;
                }
            } else {
                // Below O every icon is cast to BitmapDrawable; any other type throws
                // ClassCastException, which the catch turns into null.
                bitmapIcon = ((BitmapDrawable) icon).getBitmap();
            }
            // Both sides use the same 50dp value in pixels, so icons that are not square are
            // stretched to a square.
            int maxheight = DensityKt.dpToPx(context, 50f);
            Bitmap newIcon = Bitmap.createScaledBitmap(bitmapIcon, maxheight, maxheight, true);
            return new BitmapDrawable(context.getResources(), newIcon);
        } catch (Exception e) {
            return null;
        }
    }
}
