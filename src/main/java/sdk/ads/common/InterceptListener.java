package sdk.ads.common;

/**
 * A click mask over an ad: intercepting or letting clicks through.
 */
public interface InterceptListener {

    void setIntercept(boolean intercept);
}
