package ad.policy;

import android.app.Activity;
import android.view.ViewGroup;

import sdk.base.core.timer.Timer;

/**
 * A refreshing view slot of one placement: where it shows, its scenes and timer, and its timing.
 * A new slot is visible and due to show and load at once.
 */
public class RefreshState {
    public Activity activity;
    public ViewGroup viewGroup;
    public String loadScene;
    public String showScene;
    public Object extra;
    public Timer timer;
    public boolean visible = true;
    public boolean needShow = true;
    public boolean needLoad = true;
    public long startTime = 0L;
    public long elapsed = 0L;
    public long delay = 0L;

    public RefreshState(Activity activity, ViewGroup viewGroup, String loadScene, String showScene, Object extra, Timer timer) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.loadScene = loadScene;
        this.showScene = showScene;
        this.extra = extra;
        this.timer = timer;
    }
}
