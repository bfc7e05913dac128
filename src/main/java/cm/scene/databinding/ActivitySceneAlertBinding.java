/*
 * Exposes the alert card's root, texts, icon and close button. inflate builds the layout
 * standalone, while bind wraps a view that already exists, which lets the fullscreen binding reuse
 * this class for its included layout.
 */
package cm.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cm.scene.R;

/**
 * Binding for activity_scene_alert (also the fullscreen page's large include).
 */
public final class ActivitySceneAlertBinding implements ViewBinding {
  private final View rootView;
  public final View llRoot;
  public final TextView tvAppName;
  public final ImageView ivIcon;
  public final TextView tvContent;
  public final TextView tvAction;
  public final ImageView ivClose;

  private ActivitySceneAlertBinding(View rootView) {
    this.rootView = rootView;
    // Lookups search only below rootView, so when this binds an include, the ids resolve inside
    // that include and nowhere else.
    llRoot = rootView.findViewById(R.id.ll_root);
    tvAppName = rootView.findViewById(R.id.tv_app_name);
    ivIcon = rootView.findViewById(R.id.iv_icon);
    tvContent = rootView.findViewById(R.id.tv_content);
    tvAction = rootView.findViewById(R.id.tv_action);
    ivClose = rootView.findViewById(R.id.iv_close);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_scene_alert, null, false));
  }

  @NonNull
  public static ActivitySceneAlertBinding bind(@NonNull View rootView) {
    // No view is checked, so an id missing below rootView leaves its field null instead of failing
    // here.
    return new ActivitySceneAlertBinding(rootView);
  }
}
