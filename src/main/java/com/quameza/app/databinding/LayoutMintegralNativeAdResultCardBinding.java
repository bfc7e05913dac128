/*
 * Wraps a native ad result card, rooted in a FrameLayout, in a holder with typed fields for its
 * title, body, icon, call-to-action, ad-choices widget, media view and media container. The
 * inflate overloads create the layout and pass it to bind, which also serves views inflated
 * elsewhere. bind finds the children one by one by resource ID and either returns a complete
 * holder or throws, so any instance has all seven fields non-null.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.widget.MBAdChoice;

public final class LayoutMintegralNativeAdResultCardBinding implements ViewBinding {
    /**
     * The root is the view handed to bind itself, reached only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView adBody;
    @NonNull
    public final MBAdChoice adChoices;
    @NonNull
    public final TextView adCta;
    @NonNull
    public final ImageView adIcon;
    @NonNull
    public final MBMediaView adMedia;
    @NonNull
    public final TextView adTitle;
    @NonNull
    public final FrameLayout flMedia;

    private LayoutMintegralNativeAdResultCardBinding(@NonNull final FrameLayout rootView, @NonNull final TextView adBody, @NonNull final MBAdChoice adChoices, @NonNull final TextView adCta, @NonNull final ImageView adIcon, @NonNull final MBMediaView adMedia, @NonNull final TextView adTitle, @NonNull final FrameLayout flMedia) {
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
    public static LayoutMintegralNativeAdResultCardBinding bind(@NonNull final View view) {
        // id is reassigned before each lookup, so on the first null the exception names exactly
        // that view; with adBody found but adChoices missing, the message names adChoices' ID.
        int id = 2131361866;
        final TextView adBody = view.findViewById(2131361866);
        if (adBody != null) {
            id = 2131361867;
            final MBAdChoice adChoices = view.findViewById(2131361867);
            if (adChoices != null) {
                id = 2131361870;
                final TextView adCta = view.findViewById(2131361870);
                if (adCta != null) {
                    id = 2131361871;
                    final ImageView adIcon = view.findViewById(2131361871);
                    if (adIcon != null) {
                        id = 2131361872;
                        final MBMediaView adMedia = view.findViewById(2131361872);
                        if (adMedia != null) {
                            id = 2131361874;
                            final TextView adTitle = view.findViewById(2131361874);
                            if (adTitle != null) {
                                id = 2131362130;
                                final FrameLayout flMedia = view.findViewById(2131362130);
                                if (flMedia != null) {
                                    // Reached only when all seven lookups succeed; the cast throws
                                    // ClassCastException if the root is some other view type.
                                    return new LayoutMintegralNativeAdResultCardBinding((FrameLayout)view, adBody, adChoices, adCta, adIcon, adMedia, adTitle, flMedia);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the ID into its package:type/entry name for the message, and
        // throws Resources.NotFoundException if the ID is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutMintegralNativeAdResultCardBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates detached and without a parent, so the caller must add the root to a container
        // itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutMintegralNativeAdResultCardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflation never attaches; the parent only shapes the root's layout params, and attaching
        // happens below, which needs a non-null viewGroup.
        final View inflate = layoutInflater.inflate(2131558575, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind validates the freshly inflated tree, so a layout lacking any expected child throws
        // here.
        return bind(inflate);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
