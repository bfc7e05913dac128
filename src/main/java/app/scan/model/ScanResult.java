package app.scan.model;

import adsdk.base.component.api.Component;
import adsdk.base.json.api.JsonParsable;
import sdk.base.common.observer.AppScanner;

/**
 * One category's config (its protection time), filled from JSON.
 */
public interface ScanResult extends Component, AppScanner, JsonParsable {

    long getDuration();
}
