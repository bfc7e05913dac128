/*
 * Contract for showing a floating window from a layout resource and a list of group items, and for
 * dismissing it.
 */
package app.tortemex.ui;

import android.app.Activity;

import androidx.annotation.LayoutRes;

import app.junk.group.GroupItem;

import adsdk.base.component.api.Component;
import sdk.base.common.observer.AppScanner;

import java.util.List;

public interface FloatWindowCallback extends AppScanner, Component {

    void showFloatWindow(Activity activity, @LayoutRes int layout, List<GroupItem> list);

    void dismiss();
}
