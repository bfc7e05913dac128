package sdk.ads.common;

/**
 * Told when an ad's clicks reach its click limit.
 */
public interface ClickListener {

    void onClickLimitReached();
}
