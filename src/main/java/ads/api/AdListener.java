/*
 * Callbacks that an adapter fires on a load request's listener; MaxAdapter also casts this
 * listener to AdSession to record the bid placement and price before onAdLoaded.
 */
package ads.api;

public interface AdListener {
    /**
     加载成功回调函数
     */
    void onAdLoaded(Object adObject);

    /**
     加载失败回调函数
     */
    void onAdLoadFailed(int errorCode, String message);

    /**
     广告被点击回调函数
     */
    void onAdClicked();

    /**
     广告被展示回调函数
     */
    void onAdImpression();

    /**
     广告展示失败回调函数
     */
    void onAdDisplayFailed(int errorCode, String message);

    /**
     广告已关闭回调函数
     */
    void onAdHidden();

    /**
     奖励广告获得回调函数
     */
    void onAdRewarded();
}
