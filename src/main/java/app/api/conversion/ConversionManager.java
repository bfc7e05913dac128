package app.api.conversion;

import adsdk.base.component.api.Component;

import org.json.JSONObject;

/**
 * Decides by configured rates whether a start reports the install activation.
 */
public interface ConversionManager extends Component {

    boolean activateFirstHit();

    void loadConfig(JSONObject config);

    boolean activate();

    boolean shouldActivate(String key);

    JSONObject toJson();
}
