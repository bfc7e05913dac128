/*
 * Holds typed references to the views of an animation-style native ad card whose root is a
 * FrameLayout: title and body text, icon, a Button call-to-action, a LinearLayout ad-choices
 * container and two FrameLayouts for the media. The inflate overloads build the layout and hand it
 * to bind; bind can also wrap a view inflated elsewhere. bind resolves each child by resource ID
 * and returns a holder only when all are found, so every public field is non-null.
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

public final class LayoutPangleNativeAdAnimationCardBinding implements ViewBinding {
    /**
     * The view passed to bind, not a child found by ID; getRoot returns it.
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

    private LayoutPangleNativeAdAnimationCardBinding(@NonNull final FrameLayout rootView, @NonNull final TextView adBody, @NonNull final LinearLayout adChoices, @NonNull final Button adCta, @NonNull final ImageView adIcon, @NonNull final FrameLayout adMedia, @NonNull final TextView adTitle, @NonNull final FrameLayout flMedia) {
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
    public static LayoutPangleNativeAdAnimationCardBinding bind(@NonNull final View view) {
        // id always names the lookup in progress, so when one fails the exception reports that
        // view; e.g. with adBody, adChoices and adCta present but adIcon absent, it names adIcon's
        // ID.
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
                        // The media slot here is a plain FrameLayout; a view of another type under
                        // this ID would fail with ClassCastException, not null.
                        final FrameLayout adMedia = view.findViewById(2131361872);
                        if (adMedia != null) {
                            id = 2131361874;
                            final TextView adTitle = view.findViewById(2131361874);
                            if (adTitle != null) {
                                id = 2131362130;
                                final FrameLayout flMedia = view.findViewById(2131362130);
                                if (flMedia != null) {
                                    // The root is cast only after every child is found; a root
                                    // that is not a FrameLayout throws ClassCastException.
                                    return new LayoutPangleNativeAdAnimationCardBinding((FrameLayout)view, adBody, adChoices, adCta, adIcon, adMedia, adTitle, flMedia);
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
    public static LayoutPangleNativeAdAnimationCardBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent and no attaching: the caller places the returned root itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutPangleNativeAdAnimationCardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // The parent only supplies layout params; attaching is done separately, so a true flag
        // requires a non-null viewGroup.
        final View inflate = layoutInflater.inflate(2131558583, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Any missing child makes bind throw, possibly after the root was already added to
        // viewGroup.
        return bind(inflate);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
