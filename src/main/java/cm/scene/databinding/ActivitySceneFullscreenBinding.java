/*
 * Wraps the fullscreen layout and builds one child binding per include, so each variant's views
 * are reached through that include's own field.
 */
package cm.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cm.scene.R;

/**
 * Binding for activity_scene_fullscreen: three includes, one shown at a time.
 */
public final class ActivitySceneFullscreenBinding implements ViewBinding {
  private final View rootView;
  public final LayoutNotificationSceneSmallBinding includeSmall;
  public final LayoutNotificationSceneMidBinding includeMid;
  public final ActivitySceneAlertBinding includeLarge;

  private ActivitySceneFullscreenBinding(View rootView) {
    this.rootView = rootView;
    // findViewById on the include's id gives the included layout's root, and the child binding
    // searches below it. This way the ids shared by mid and large, such as ll_root, resolve to
    // separate views.
    includeSmall = LayoutNotificationSceneSmallBinding.bind(rootView.findViewById(R.id.include_small));
    includeMid = LayoutNotificationSceneMidBinding.bind(rootView.findViewById(R.id.include_mid));
    includeLarge = ActivitySceneAlertBinding.bind(rootView.findViewById(R.id.include_large));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The child bindings are built in the constructor, so all three exist as soon as inflate
    // returns.
    return new ActivitySceneFullscreenBinding(inflater.inflate(R.layout.activity_scene_fullscreen, null, false));
  }
}
