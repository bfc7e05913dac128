package cm.scene.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.scene.Scene;
import app.scene.core.SceneRegistry;
import app.scene.core.data.SceneDataStore;
import app.scene.lifecycle.SceneLog;
import cm.scene.utils.Bus;
import kotlin.Unit;

/**
 * Base of the scene pop-ups: logs them, and closes them when a scene opens elsewhere ("event_close").
 */
public abstract class CMAlertBaseActivity extends AppCompatActivity {

    protected String mType;
    protected Scene mScene = Scene.UNKNOWN;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SceneLog.logEvent("impression", mType, getIntent().getStringExtra("scene"), getIntent().getStringExtra("trigger"));
        Bus.INSTANCE.register(this, "event_close", params -> {
            finish();
            return Unit.INSTANCE;
        });
    }

    /**
     * Closed without opening the scene: its interval starts again from now.
     */
    public void startRepeatTimer() {
        SceneRegistry.getService(SceneDataStore.class).setTime(mScene.sceneKey, System.currentTimeMillis());
    }

    public void logAlertClick() {
        SceneLog.logEvent("click", mType, mScene.sceneKey, getIntent().getStringExtra("trigger"));
    }
}
