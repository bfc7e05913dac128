/*
 * Gives each subclass a view inflated from the layout it names, with no other setup.
 */
package com.quameza.app.main.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import cm.logic.component.CMFragment;

/**
 * A fragment whose view is the layout getLayoutResId names.
 */
public abstract class BaseFragment extends CMFragment {

    @LayoutRes
    public abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container supplies layout params only. Passing false leaves attaching to the
        // fragment manager, which adds the returned view itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }
}
