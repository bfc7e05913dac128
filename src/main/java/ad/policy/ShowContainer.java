package ad.policy;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Where an ad is being shown (viewGroup null for full-screen ads), kept for one retry.
 */
public class ShowContainer {
    public final Activity activity;
    public final ViewGroup viewGroup;
    public final String scene;

    public ShowContainer(Activity activity, ViewGroup viewGroup, String scene) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.scene = scene;
    }
}
