/*
 * Manual test screen: each button asks one shared pull-scene display to show a particular scene,
 * so each scene can be triggered by hand.
 */
package cm.scene.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.scene.Scene
import app.scene.core.SceneRegistry
import app.scene.notify.PullSceneDisplay
import cm.scene.databinding.ActivityNotificationTestBinding

class TestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityNotificationTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This list travels inside the extra bundle under "key_type_list", and only the boost
        // button sends that bundle.
        val pullTypes = arrayListOf(
            "notification",
            "alert"
        )
        val extra = Bundle().apply {
            putStringArrayList("key_type_list", pullTypes)
        }
        // Created once per onCreate and captured by every click listener below, so all buttons
        // drive the same instance.
        val pullSceneDisplay =
            SceneRegistry.getInstance().createInstance(PullSceneDisplay::class.java)
        // Boost is the only button that goes through showByTypes with the type-list bundle. The
        // others call showNotification with an empty string and no extras.
        binding.btBoost.setOnClickListener {
            pullSceneDisplay.showByTypes(Scene.PULL_BOOST, "", extra)
        }
        binding.btClean.setOnClickListener {
            pullSceneDisplay.showNotification(Scene.PULL_CLEAN, "", null)
        }
        binding.btCool.setOnClickListener {
            pullSceneDisplay.showNotification(Scene.PULL_COOL, "", null)
        }
        binding.btBattery.setOnClickListener {
            pullSceneDisplay.showNotification(Scene.PULL_BATTERY, "", null)
        }
        binding.btNetwork.setOnClickListener {
            pullSceneDisplay.showNotification(Scene.PULL_MOBILE, "", null)
        }
        binding.btInstall.setOnClickListener {
            pullSceneDisplay.showNotification(Scene.PULL_INSTALL, "", null)
        }
        binding.btCharge.setOnClickListener {
            pullSceneDisplay.showNotification(Scene.PULL_CHARGE, "", null)
        }
    }
}
