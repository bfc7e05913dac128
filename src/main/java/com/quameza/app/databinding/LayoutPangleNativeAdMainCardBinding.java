/*
 * Exposes the views of a native ad main card, rooted in a FrameLayout, through typed fields:
 * title, body, icon, a Button call-to-action, a LinearLayout for ad choices and two FrameLayouts
 * for media. The two inflate methods create the layout and both finish in bind, which also accepts
 * an already inflated view. bind looks up the children in field order and builds the holder only
 * if none is missing, so no field of an instance is null.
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

public final class LayoutPangleNativeAdMainCardBinding implements ViewBinding
{
    /**
     * The root view handed to bind, kept private and returned by getRoot.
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
    private LayoutPangleNativeAdMainCardBinding(@NonNull final FrameLayout rootView, @NonNull final TextView adBody, @NonNull final LinearLayout adChoices, @NonNull final Button adCta, @NonNull final ImageView adIcon, @NonNull final FrameLayout adMedia, @NonNull final TextView adTitle, @NonNull final FrameLayout flMedia) {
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
    public static LayoutPangleNativeAdMainCardBinding bind(@NonNull final View view) {
        // Each lookup first stores its ID here, so the throw below reports the first missing view;
        // if only adTitle is absent, the message names adTitle's ID.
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
                                    // All seven children were found; the root cast still throws
                                    // ClassCastException if the view is not a FrameLayout.
                                    return new LayoutPangleNativeAdMainCardBinding((FrameLayout)view, adBody, adChoices, adCta, adIcon, adMedia, adTitle, flMedia);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package:type/entry form of the ID, and throws
        // Resources.NotFoundException if the ID is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    @NonNull
    public static LayoutPangleNativeAdMainCardBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates with no parent, so the caller must attach the root and supply its layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutPangleNativeAdMainCardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // viewGroup only lends layout params during inflation; attaching happens below and fails
        // if the flag is true and viewGroup is null.
        final View inflate = layoutInflater.inflate(2131558584, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind checks the new tree, so an incomplete layout throws here.
        return bind(inflate);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
