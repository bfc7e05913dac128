package app.booster.core.utils;

import com.quameza.app.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Extras of native ad loads: the card layout a network renders its native ad into, by platform
 * key ("max").
 */
public final class AdParams {

    /**
     * The animation and first-boost pages' card.
     */
    public static Map<String, Integer> splashParams() {
        return params(R.layout.layout_pangle_native_ad_animation_card);
    }

    public static Map<String, Integer> mainParams() {
        return params(R.layout.layout_pangle_native_ad_main_card);
    }

    public static Map<String, Integer> resultParams() {
        return params(R.layout.layout_pangle_native_ad_result_card);
    }

    private static Map<String, Integer> params(int maxLayout) {
        Map<String, Integer> params = new HashMap<>();
        params.put("max", maxLayout);
        return params;
    }
}
