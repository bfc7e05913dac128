/*
 * Binds the views of the small scene-notification layout to typed fields. `inflate` parses the
 * layout resource and passes its root to `bind`. `bind` looks up each child by ID and either
 * builds the binding or throws, naming the first ID it could not find. `getRoot` returns the root
 * view, cast to `FrameLayout` by `bind`, so callers reach the container and its children through
 * one object.
 */
package cm.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cm.scene.R;

public final class LayoutNotificationSceneSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llMid;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvContent;

  /**
   * Only `bind` calls this, and only after every lookup returned a view, so each public field is
   * non-null for the life of the binding.
   */
  private LayoutNotificationSceneSmallBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivIcon, @NonNull LinearLayout llMid,
      @NonNull RelativeLayout llRoot, @NonNull TextView tvAction, @NonNull TextView tvAppName,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivIcon = ivIcon;
    this.llMid = llMid;
    this.llRoot = llRoot;
    this.tvAction = tvAction;
    this.tvAppName = tvAppName;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationSceneSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is neither attached nor measured against a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationSceneSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand if asked. With attach set
    // to true, `inflate` would return the parent rather than the layout's own root, and `bind`
    // needs that root.
    View root = inflater.inflate(R.layout.layout_notification_scene_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationSceneSmallBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a `break` it still names the view that was
    // absent.
    int id;
    // Any failed lookup breaks out of this labeled block, skips the return and falls through to
    // the throw below.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_mid;
      LinearLayout llMid = rootView.findViewById(id);
      if (llMid == null) {
        break missingId;
      }

      id = R.id.ll_root;
      RelativeLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a `FrameLayout`; any other root type would throw
      // `ClassCastException` here.
      return new LayoutNotificationSceneSmallBinding((FrameLayout) rootView, ivAppIcon, ivIcon,
          llMid, llRoot, tvAction, tvAppName, tvContent);
    }
    // Turns the numeric ID into its resource name. For example, if `tv_action` is absent, the
    // message names `tv_action` instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
