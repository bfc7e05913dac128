/*
 * Builds the result page's feature cards. buildCards walks the fixed feature order, skips features
 * listed as protected, and makes each card through create, which picks icon and string resources
 * per feature. Strings and the white action color are resolved once from the activity at
 * construction, so the getters return stored values and a card keeps the texts of the activity it
 * was built with.
 */
package app.boost.core.bean;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.quameza.app.R;

import clean.category.CleanCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * A card on the result page that offers another feature.
 */
public class CardItem {

    /**
     * The features a card can open, in card order.
     */
    private static final CleanCategory[] CARDS = {CleanCategory.BOOST, CleanCategory.CLEAN,
            CleanCategory.BATTERY, CleanCategory.COOL, CleanCategory.NETWORK, CleanCategory.DEEP_BOOST};

    private final CleanCategory category;
    private final int iconRes;
    private final int executeTextColor;
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence executeText;

    /**
     * Private, so cards come only from buildCards through create.
     */
    private CardItem(Activity activity, CleanCategory category, int iconRes, int titleRes, int contentRes, int executeRes) {
        this.category = category;
        this.iconRes = iconRes;
        // Every card uses the same white action color; only the icon and strings differ by
        // feature.
        this.executeTextColor = ContextCompat.getColor(activity, R.color.white);
        this.title = activity.getString(titleRes);
        this.content = activity.getString(contentRes);
        this.executeText = activity.getString(executeRes);
    }

    /**
     * A card for each feature that is not under protection.
     */
    public static List<CardItem> buildCards(List<CleanCategory> protectedCards, Activity activity) {
        List<CardItem> cards = new ArrayList<>();
        // The result follows the order of CARDS, not of protectedCards; e.g. with CLEAN and COOL
        // protected, the list is BOOST, BATTERY, NETWORK, DEEP_BOOST. A duplicate in
        // protectedCards changes nothing, and a null list throws.
        for (CleanCategory category : CARDS) {
            if (!protectedCards.contains(category)) {
                cards.add(create(activity, category));
            }
        }
        return cards;
    }

    private static CardItem create(Activity activity, CleanCategory category) {
        // NETWORK and DEEP_BOOST reuse the boost action text, and BATTERY uses the generic
        // optimize action.
        switch (category) {
            case BOOST:
                return new CardItem(activity, category, R.drawable.ic_scene_boost, R.string.title_boost,
                        R.string.card_content_boost, R.string.card_action_boost);
            case CLEAN:
                return new CardItem(activity, category, R.drawable.ic_scene_clean, R.string.junk_clean_title,
                        R.string.card_content_clean, R.string.card_action_clean);
            case BATTERY:
                return new CardItem(activity, category, R.drawable.ic_scene_battery, R.string.title_battery_saver,
                        R.string.card_content_battery, R.string.card_action_optimize);
            case COOL:
                return new CardItem(activity, category, R.drawable.ic_scene_cool, R.string.title_cpu_cooler,
                        R.string.card_content_cool, R.string.card_action_cool);
            case NETWORK:
                return new CardItem(activity, category, R.drawable.ic_done_network, R.string.title_network,
                        R.string.card_content_network, R.string.card_action_boost);
            // Any category not matched above, including ones outside CARDS, gets the deep-boost
            // card.
            default:
                return new CardItem(activity, category, R.drawable.ic_deep_boost_done, R.string.title_deep_boost,
                        R.string.card_content_deep_boost, R.string.card_action_boost);
        }
    }

    public CleanCategory getCategory() {
        return category;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * The same background resource for every card, not stored per instance.
     */
    public int getIconBackgroundRes() {
        return R.drawable.bg_card_icon;
    }

    public int getExecuteTextColor() {
        return executeTextColor;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getContent() {
        return content;
    }

    public CharSequence getExecuteText() {
        return executeText;
    }
}
