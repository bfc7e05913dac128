package app.scan.model;

import clean.category.CleanCategory;

import adsdk.base.component.api.Component;
import sdk.base.common.observer.AppScanner;

import java.util.List;

import org.json.JSONObject;

/**
 * Scan state plus per-key size, rate and score figures; listeners registered through AppScanner are typed
 * as ScanListener.
 */
public interface ScanModel extends Component, AppScanner<ScanListener> {

    List<CleanCategory> getAppList();

    boolean isScanned();

    double getSizeByKey(String key);

    double getRateOf(String key);

    double getSizeOf(String key);

    double getScore();

    void parseFrom(JSONObject jsonObject);

    boolean isValid();

    ScanResult toScanResult(CleanCategory cleanCategory);

    int getItemCount();

    int getCount();

    int getFileCount();

    long getTotalBytes();

    double getPercent();

    double getRatio();

    double getWeight();

    double getAverageSize();
}
