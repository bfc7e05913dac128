package project.app.api.request.core;

import adsdk.base.component.api.Component;

/**
 * The app's requests to the billing client.
 */
public interface BillingRequest extends Component {

    /**
     * Connects the billing client, then finds the user's purchases and acknowledges new ones.
     */
    void connect();
}
