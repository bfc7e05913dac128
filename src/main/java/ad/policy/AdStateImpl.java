package ad.policy;

import ad.contract.AdState;

/**
 * A waterfall position, starting at tier 0, index 0. Equal when tier and index are equal, so lines
 * built anew find the pending ads of the same position.
 */
public class AdStateImpl implements AdState {
    public int tier = 0;
    public int index = 0;

    public void setPosition(int index, int tier) {
        this.index = index;
        this.tier = tier;
    }

    public void setIndices(int groupIndex, int index) {
        setPosition(index, groupIndex);
    }

    public int getTier() {
        return tier;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int getGroupIndex() {
        return tier;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AdStateImpl && ((AdStateImpl) obj).tier == tier && ((AdStateImpl) obj).index == index;
    }

    @Override
    public int hashCode() {
        return tier * 31 + index;
    }
}
