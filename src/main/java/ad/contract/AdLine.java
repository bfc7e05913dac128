package ad.contract;

/**
 * One line of a placement's waterfall: the placement and its position (tier, index).
 */
public interface AdLine {

    AdPlacement getAd();

    AdState getPosition();

    int getIndex();

    int getGroupIndex();

    default int getTier() {
        return getGroupIndex();
    }

    default AdPlacement getPlacement() {
        return getAd();
    }
}
