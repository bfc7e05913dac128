package adsdk.base.json.api;

import org.json.JSONObject;

/**
 * An object filled from, and written back to, a JSON object.
 */
public interface JsonParsable {

    void parseJson(JSONObject json);

    JSONObject toJson();
}
