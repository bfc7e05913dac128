package app.booster;

import android.content.Context;

import core.api.AppScanner;
import core.api.Checkable;

/**
 * In BoosterScanner, each start returns false while the same operation is still running.
 */
public interface BoosterController extends AppScanner<BoosterListener>, Checkable {

    /**
     * 开始扫描
     */
    boolean startScan();

    /**
     * 立即开始清理
     */
    boolean startClean(Context context);
}
