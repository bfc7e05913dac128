package ad.contract;

/**
 * The placement an ad event belongs to.
 */
public interface AdRecord {

    String getKey();
}
