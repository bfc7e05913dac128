package app.api.init;

public interface InitObserver {

    /**
     * hasConfig: a config is there; fresh: it is a request's result rather than the cached state.
     */
    default void onConfigLoaded(boolean hasConfig, boolean fresh) {
    }

    default void onInitComplete() {
    }
}
