package engine.booster.core.ui.list.select;

/**
 * Told whether every row of a list is checked after a change.
 */
public interface SelectAllListener {

    void onAllSelected();

    void onNotAllSelected();
}
