/*
 * Shows that Bus delivers a post only to listeners registered under the same event name, and stops
 * delivering once the listener's lifecycle owner reaches DESTROYED. The owner is a bare
 * LifecycleOwner whose registry is moved by hand. createUnsafe skips the main-thread check, so
 * this plain JUnit test can drive it.
 */
package cm.scene.utils;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class BusTest {
    @Test
    public void postReachesListenersUntilTheirOwnerIsDestroyed() {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);
            @Override public Lifecycle getLifecycle() { return registry; }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        List<Object> got = new ArrayList<>();
        Bus.INSTANCE.register(owner, "event_close", p -> got.add(p));
        Bus.INSTANCE.post("event_close", "one");
        Bus.INSTANCE.post("other", "ignored");
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
        Bus.INSTANCE.post("event_close", "two");
        assertEquals(List.of("one"), got);
    }
}
