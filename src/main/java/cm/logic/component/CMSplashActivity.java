/*
 * Splash screen base that labels the launch as icon or notification, tracks it, triggers
 * activation if the conversion manager asks, and then calls requestAd either at once or after a
 * wait. It waits for a running init sequence or, failing that, for a pending config load. In both
 * waiting paths a one-shot listener removes itself, calls requestAd, then onInitComplete. When
 * neither applies, requestAd runs directly and onInitComplete is not called from here.
 */
package cm.logic.component;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import sdk.base.utils.Analytics;
import app.locator.ServiceLocator;
import sdk.logic.core.config.intf.ConfigListener;
import sdk.logic.core.config.intf.ConfigManager;
import app.api.conversion.ConversionManager;
import app.api.init.InitListener;
import app.api.init.InitObserver;
import app.api.push.PushListener;

public abstract class CMSplashActivity extends CMActivity {

    /**
     * These values are returned by getStartType and used as the tracked page name.
     */
    public static final String VALUE_STRING_START_TYPE_ICON = "icon";//图标激活
    public static final String VALUE_STRING_START_TYPE_NOTIFICATION = "notification";//通知栏激活

    private InitListener mIInitMgr = null;
    private InitObserver mIInitMgrListener = null;
    private ConfigManager mIConfigMgr = null;
    private ConfigListener mIConfigMgrListener = null;
    /**
     * True only between registering the config listener and its callback.
     */
    private boolean mIsNeedWait = false;

    public String getStartType() {
        PushListener push = ServiceLocator.get(PushListener.class);
        // The push listener gets this launch's intent before getLink is read; an empty link yields
        // "icon".
        push.setIntent(getIntent());
        if (TextUtils.isEmpty(push.getLink())) {
            //不为空标识通知栏触发激活的
            return VALUE_STRING_START_TYPE_ICON;
        }
        return VALUE_STRING_START_TYPE_NOTIFICATION;
    }

    /**
     * Must be called after onCreate, which assigns mIInitMgr.
     */
    public boolean isNeedWait() {
        // True while the init sequence runs, or while a pending config load is awaited.
        return mIInitMgr.isStarted() || mIsNeedWait;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String startType = getStartType();

        Analytics.trackPage(startType);//页面代表启动类型
        Analytics.trackEvent("splash", "create", null);//事件代表页面的操作
        ConversionManager ua = ServiceLocator.get(ConversionManager.class);
        if (ua.shouldActivate(startType)) {
            ua.activate();//激活埋点
        }

        mIConfigMgr = ServiceLocator.get(ConfigManager.class);
        // The config load is requested before the branches below read isLoaded and hasPending.
        mIConfigMgr.load(false);
        mIInitMgr = ServiceLocator.get(InitListener.class);
        if (mIInitMgr.isStarted()) {
            mIInitMgrListener = new InitObserver() {
                @Override
                public void onInitComplete() {
                    // Removing the listener first keeps this a one-shot callback.
                    mIInitMgr.remove(mIInitMgrListener);
                    requestAd();
                    CMSplashActivity.this.onInitComplete();
                }

                @Override
                public void onConfigLoaded(boolean hasConfig, boolean fresh) {

                }
            };
            mIInitMgr.add(mIInitMgrListener);
        } else if (!mIConfigMgr.isLoaded() && mIConfigMgr.hasPending()) {
            mIsNeedWait = true;
            mIConfigMgrListener = new ConfigListener() {
                @Override
                public void onConfigLoaded(int code, boolean succeeded) {
                    // code and succeeded are not checked; the ad is requested whatever the load
                    // result.
                    mIsNeedWait = false;
                    mIConfigMgr.remove(mIConfigMgrListener);
                    requestAd();
                    onInitComplete();
                }
            };
            mIConfigMgr.add((mIConfigMgrListener));
        } else {
            requestAd();
        }
    }

    public abstract void onInitComplete();

    public abstract void requestAd();

}
