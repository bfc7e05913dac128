package app.booster.item;

import core.api.AppScanner;
import core.api.Checkable;

/**
 * Joins Checkable and AppScanner with raw types and adds no members.
 */
public interface Item extends Checkable, AppScanner {
}
