package startup.core.init.task;

import android.app.Application;

import app.locator.ServiceLocator;

/**
 * The first start-up step in the main process: the service locator gets the application, which
 * the resource helpers and the services it creates read from then on.
 */
public final class StartupTask {

    private StartupTask() {
    }

    public static void init(Application app) {
        ServiceLocator.init(app);
    }
}
