/*
 * Holds typed references to a FrameLayout-rooted floating widget with a Lottie animation, a
 * RelativeLayout content area, close and icon images, and two text views. The inflate overloads
 * build the layout and hand it to bind, which also wraps views inflated elsewhere. bind finds each
 * child by resource ID and throws on the first one missing, so a returned holder always has all
 * six fields non-null.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;

public final class LayoutSpeedFloatBinding implements ViewBinding
{
    /**
     * The root is the view passed to bind, exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvBoosting;
    @NonNull
    public final TextView tvValue;

    private LayoutSpeedFloatBinding(@NonNull final FrameLayout rootView, @NonNull final LottieAnimationView animationView, @NonNull final RelativeLayout content, @NonNull final ImageView ivClose, @NonNull final ImageView ivIcon, @NonNull final TextView tvBoosting, @NonNull final TextView tvValue) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.content = content;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.tvBoosting = tvBoosting;
        this.tvValue = tvValue;
    }

    @NonNull
    public static LayoutSpeedFloatBinding bind(@NonNull final View view) {
        // id is set before each lookup so the exception names the first view missing; e.g. if
        // animationView and content exist but ivClose does not, it names ivClose's ID.
        int id = 2131361929;
        final LottieAnimationView animationView = view.findViewById(2131361929);
        if (animationView != null) {
            // The app's generated R.id.content, not the platform's android.R.id.content.
            id = R.id.content;
            final RelativeLayout content = view.findViewById(R.id.content);
            if (content != null) {
                id = 2131362255;
                final ImageView ivClose = view.findViewById(2131362255);
                if (ivClose != null) {
                    id = 2131362264;
                    final ImageView ivIcon = view.findViewById(2131362264);
                    if (ivIcon != null) {
                        id = 2131363111;
                        final TextView tvBoosting = view.findViewById(2131363111);
                        if (tvBoosting != null) {
                            id = 2131363174;
                            final TextView tvValue = view.findViewById(2131363174);
                            if (tvValue != null) {
                                // Reached only when all six children are found; the cast throws
                                // ClassCastException if the root is not a FrameLayout.
                                return new LayoutSpeedFloatBinding((FrameLayout)view, animationView, content, ivClose, ivIcon, tvBoosting, tvValue);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutSpeedFloatBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates without a parent, so nothing is attached and the root's XML layout params are
        // not resolved.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSpeedFloatBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // viewGroup only provides layout params; attaching is done below, so a true flag with a
        // null viewGroup fails at addView.
        final View inflate = layoutInflater.inflate(2131558587, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind validates the tree and can throw after the root was already added to viewGroup.
        return bind(inflate);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
