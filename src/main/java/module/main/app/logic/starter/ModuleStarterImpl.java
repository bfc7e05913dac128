package module.main.app.logic.starter;

import app.locator.ServiceLocator;
import project.app.api.request.core.BillingRequest;

/**
 * Starts the modules that run from app start on their own: billing connects and checks the
 * user's purchases.
 */
public class ModuleStarterImpl implements ModuleStarter {

    @Override
    public boolean init() {
        ServiceLocator.get(BillingRequest.class).connect();
        return true;
    }
}
