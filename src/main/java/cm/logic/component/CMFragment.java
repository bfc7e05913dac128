/*
 * Fragment base that adds nothing to the session timing of its parent; onCreate only forwards to
 * the superclass.
 */
package cm.logic.component;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cm.base.component.CMSessionFragment;

public abstract class CMFragment extends CMSessionFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
