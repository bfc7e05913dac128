package ad.contract;

import adsdk.base.component.api.Component;

import java.util.List;

/**
 * Sliding-window impression caps per key (placement key or ad unit id).
 */
public interface ImpressionLimitManager extends Component {

    boolean setLimits(String key, List<Long> impressionTimes, List<Integer> impressionLimits);

    boolean isLimitReached(String key);

    boolean addImpression(String key);
}
