/*
 * Checks CleanCategory.fromKey: full keys map to their category, a partial key such as
 * notification falls back to UNKNOWN, and all() returns the same constants in the same order as
 * values().
 */
package clean.category;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CleanCategoryTest {
    @Test
    public void keysMapToTheirCategoryAndUnknownKeysToUnknown() {
        assertEquals(CleanCategory.NOTIFICATION, CleanCategory.fromKey("notification_cleaner"));
        assertEquals(CleanCategory.DEEP_BOOST, CleanCategory.fromKey("deep_boost"));
        assertEquals(CleanCategory.UNKNOWN, CleanCategory.fromKey("notification"));
        assertArrayEquals(CleanCategory.values(), CleanCategory.all());
    }
}
