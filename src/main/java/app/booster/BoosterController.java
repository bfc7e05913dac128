package app.booster;

import android.content.Context;

import adsdk.base.component.api.Component;
import sdk.base.common.observer.AppScanner;

/**
 * In BoosterScanner, each start returns false while the same operation is still running.
 */
public interface BoosterController extends AppScanner<BoosterListener>, Component {

    /**
     * 开始扫描
     */
    boolean startScan();

    /**
     * 立即开始清理
     */
    boolean startClean(Context context);

    /**
     * Memory of the apps the last clean stopped, in bytes.
     */
    long getBoostedSize();
}
