package sdk.logic.core.config.intf;

public interface ConfigListener {

    /**
     * code 0 when the request succeeded, else an error code; succeeded as a flag.
     */
    void onConfigLoaded(int code, boolean succeeded);
}
