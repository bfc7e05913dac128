package project.app.api.billing.core;

import adsdk.base.component.api.Component;
import sdk.base.common.observer.AppScanner;

/**
 * The billing client's results, passed on to every BillingCallbacks.
 */
public interface BillingListener extends Component, AppScanner<BillingCallbacks> {
}
