package ad.contract;

/**
 * A position in a waterfall: the tier (group) and the line index within it.
 */
public interface AdState {

    int getIndex();

    int getGroupIndex();
}
