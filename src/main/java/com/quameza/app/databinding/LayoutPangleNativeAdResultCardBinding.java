/*
 * Binds a native ad result card with a FrameLayout root to typed fields for its title, body, icon,
 * Button call-to-action, LinearLayout ad-choices container and two media FrameLayouts. Callers
 * inflate through one of the two inflate overloads or call bind on an existing view; every path
 * ends in bind. bind finds each child by resource ID and throws on the first that is missing, so a
 * returned holder always has every field non-null.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutPangleNativeAdResultCardBinding implements ViewBinding {
    /**
     * Not found by ID: it is the view passed to bind, exposed through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView adBody;
    @NonNull
    public final LinearLayout adChoices;
    @NonNull
    public final Button adCta;
    @NonNull
    public final ImageView adIcon;
    @NonNull
    public final FrameLayout adMedia;
    @NonNull
    public final TextView adTitle;
    @NonNull
    public final FrameLayout flMedia;

    private LayoutPangleNativeAdResultCardBinding(@NonNull final FrameLayout rootView, @NonNull final TextView adBody, @NonNull final LinearLayout adChoices, @NonNull final Button adCta, @NonNull final ImageView adIcon, @NonNull final FrameLayout adMedia, @NonNull final TextView adTitle, @NonNull final FrameLayout flMedia) {
        this.rootView = rootView;
        this.adBody = adBody;
        this.adChoices = adChoices;
        this.adCta = adCta;
        this.adIcon = adIcon;
        this.adMedia = adMedia;
        this.adTitle = adTitle;
        this.flMedia = flMedia;
    }

    @NonNull
    public static LayoutPangleNativeAdResultCardBinding bind(@NonNull final View view) {
        // id follows the lookups, so the exception names the first view found missing; e.g. if
        // adMedia is absent, the children after it are never searched and the message names
        // adMedia's ID.
        int id = 2131361866;
        final TextView adBody = view.findViewById(2131361866);
        if (adBody != null) {
            id = 2131361867;
            final LinearLayout adChoices = view.findViewById(2131361867);
            if (adChoices != null) {
                id = 2131361870;
                final Button adCta = view.findViewById(2131361870);
                if (adCta != null) {
                    id = 2131361871;
                    final ImageView adIcon = view.findViewById(2131361871);
                    if (adIcon != null) {
                        id = 2131361872;
                        final FrameLayout adMedia = view.findViewById(2131361872);
                        if (adMedia != null) {
                            id = 2131361874;
                            final TextView adTitle = view.findViewById(2131361874);
                            if (adTitle != null) {
                                id = 2131362130;
                                final FrameLayout flMedia = view.findViewById(2131362130);
                                if (flMedia != null) {
                                    // Runs only after all lookups succeed; the cast fails with
                                    // ClassCastException if the root is not a FrameLayout.
                                    return new LayoutPangleNativeAdResultCardBinding((FrameLayout)view, adBody, adChoices, adCta, adIcon, adMedia, adTitle, flMedia);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    @NonNull
    public static LayoutPangleNativeAdResultCardBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Detached inflation without a parent; the caller attaches the root if needed.
        return inflate(layoutInflater, null, false);
    }
    @NonNull
    public static LayoutPangleNativeAdResultCardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // The parent is used only for layout params, never for attaching during inflation, so
        // attaching below requires a non-null viewGroup.
        final View inflate = layoutInflater.inflate(2131558585, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // A layout missing an expected child makes bind throw, possibly after addView already ran.
        return bind(inflate);
    }
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
