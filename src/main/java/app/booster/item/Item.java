package app.booster.item;

import adsdk.base.component.api.Component;
import sdk.base.common.observer.AppScanner;

/**
 * Joins Component and AppScanner with raw types and adds no members.
 */
public interface Item extends Component, AppScanner {
}
