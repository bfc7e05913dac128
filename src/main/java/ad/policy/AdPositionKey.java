/*
 * Binds an ad placement to an AdState position so the pair can serve as a key: equality and
 * hashing use both parts, and while either part is null, equals returns false and hashCode returns
 * 0.
 */
package ad.policy;

import ad.contract.AdLine;
import ad.contract.AdPlacement;
import ad.contract.AdState;

public class AdPositionKey implements AdLine {

    public AdPlacement ad = null;
    public AdState position = null;

    public AdPositionKey() {
        init();
    }

    public final void init() {

    }

    @Override
    public boolean equals(Object obj) {
        if(null == obj) return false;
        if(AdPositionKey.class != obj.getClass() ) return false;
        if(null == ad || null == position) return false;
        if(this == obj) return true;
        AdLine other = (AdLine) obj;
        return ad.equals(other.getAd()) && position.equals(other.getPosition());
    }

    @Override
    public int hashCode() {
        // The sum of both hashes agrees with equals, which requires both parts to be equal.
        return (null == ad || null == position) ? 0 : ad.hashCode() + position.hashCode();
    }

    public void setIndices(int groupIndex, int index) {
        // Negative indices and an unbound position are ignored. Otherwise the position is cast to
        // AdStateImpl and changed in place, which also changes this key's hash while it sits in
        // any hash-based collection.
        if(groupIndex < 0 || index < 0) return;
        if(null == position) return;
        ((AdStateImpl)position).setIndices(groupIndex, index);
    }

    @Override
    public AdState getPosition() {
        return position;
    }

    @Override
    public int getIndex() {
        // An unbound key reports 0 for both indices.
        return (null == position) ? 0 : position.getIndex();
    }

    @Override
    public int getGroupIndex() {
        return (null == position) ? 0 : position.getGroupIndex();
    }

    /**
     * Both parts are stored by reference; until this runs, the key is unbound.
     */
    public void bind(AdPlacement ad, AdState position) {
        this.ad = ad;
        this.position = position;
    }

    @Override
    public AdPlacement getAd() {
        return ad;
    }
}
