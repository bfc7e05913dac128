/*
 * Gives typed access to the views of an inflated native ad card whose root is a FrameLayout:
 * title, body, icon, call-to-action, ad-choices widget, media view and media container. Both
 * inflate overloads end in bind, and bind can also be called on a view the caller already has.
 * bind looks up each child by resource ID and builds the holder only when every lookup succeeds,
 * so each public field is non-null on any instance.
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

public final class LayoutMintegralNativeAdMainCardBinding implements ViewBinding
{
    /**
     * Not looked up by ID: it is the very view passed to bind, exposed only through getRoot.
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

    private LayoutMintegralNativeAdMainCardBinding(@NonNull final FrameLayout rootView, @NonNull final TextView adBody, @NonNull final MBAdChoice adChoices, @NonNull final TextView adCta, @NonNull final ImageView adIcon, @NonNull final MBMediaView adMedia, @NonNull final TextView adTitle, @NonNull final FrameLayout flMedia) {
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
    public static LayoutMintegralNativeAdMainCardBinding bind(@NonNull final View view) {
        // id tracks the lookup in progress, so when a lookup returns null the throw below names
        // that view; e.g. if adBody and adChoices are found but adCta is not, id still holds
        // adCta's ID.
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
                                    // The root is cast only after all seven children are found; a
                                    // root that is not a FrameLayout throws ClassCastException
                                    // here.
                                    return new LayoutMintegralNativeAdMainCardBinding((FrameLayout)view, adBody, adChoices, adCta, adIcon, adMedia, adTitle, flMedia);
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
    public static LayoutMintegralNativeAdMainCardBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent is given, so the root's XML layout params are not resolved against any
        // container and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutMintegralNativeAdMainCardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // viewGroup is passed only so it can supply layout params, and attaching is done
        // separately below; a true flag with a null viewGroup fails at addView.
        final View inflate = layoutInflater.inflate(2131558574, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // A layout missing any expected ID throws from bind, after the view may already have been
        // added to viewGroup.
        return bind(inflate);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
