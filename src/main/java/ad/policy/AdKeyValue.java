/*
 * Holds a mutable key and value pair, of which only the key is exposed through the AdRecord
 * getter.
 */
package ad.policy;

import ad.contract.AdRecord;

public class AdKeyValue implements AdRecord {
    public String key = null;
    public String value = null;

    public void setKey(String k) {
        key = k;
    }
    public void setValue(String v) {
        value = v;
    }

    @Override
    public String getKey() {
        return key;
    }
}
