package app.boost.base.util;

/**
 * Told when a feature screen has been opened.
 */
public interface ResultCallback {

    void onResult();
}
