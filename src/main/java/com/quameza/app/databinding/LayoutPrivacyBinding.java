/*
 * Gives typed access to a ConstraintLayout-rooted consent row made of a check image, a start text
 * and an agree text. The inflate overloads create the layout and pass it to bind, which can also
 * wrap a view inflated elsewhere. bind looks up the three children by ID and builds the holder
 * only when all exist, so each field is non-null.
 */
package com.quameza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quameza.app.R;

public final class LayoutPrivacyBinding implements ViewBinding
{
    /**
     * The view passed to bind itself, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final TextView startText;
    @NonNull
    public final TextView textAgree;

    private LayoutPrivacyBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView checkImage, @NonNull final TextView startText, @NonNull final TextView textAgree) {
        this.rootView = rootView;
        this.checkImage = checkImage;
        this.startText = startText;
        this.textAgree = textAgree;
    }

    @NonNull
    public static LayoutPrivacyBinding bind(@NonNull final View view) {
        // id holds the lookup in progress so the error names the missing view; if checkImage is
        // found but startText is not, it names start_text.
        int id = 2131362014;
        final ImageView checkImage = view.findViewById(2131362014);
        if (checkImage != null) {
            // This lookup uses the app's own generated R constant, not the platform's android.R.
            id = R.id.start_text;
            final TextView startText = view.findViewById(R.id.start_text);
            if (startText != null) {
                id = 2131362786;
                final TextView textAgree = view.findViewById(2131362786);
                if (textAgree != null) {
                    // The root is cast only after all three children are found; a root that is not
                    // a ConstraintLayout throws ClassCastException.
                    return new LayoutPrivacyBinding((ConstraintLayout)view, checkImage, startText, textAgree);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutPrivacyBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent is given, so the caller attaches the root and supplies its layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutPrivacyBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // viewGroup only supplies layout params; attaching happens below and requires a non-null
        // viewGroup.
        final View inflate = layoutInflater.inflate(2131558586, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind throws if the inflated layout lacks any of the three children.
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
