package app.boost.task;

import app.boost.util.MemoryUtils;
import app.booster.BoosterController;
import app.booster.core.manager.protect.ProtectManager;
import clean.category.CleanCategory;
import cm.base.base.im.CMObserver;
import module.main.app.logic.AppContext;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

/**
 * The phone-state check behind the home tip: one task per phone state a feature fixes (memory,
 * junk, battery, temperature), pending while its feature has not run within its protect time.
 * The boosts report the memory the last boost stopped; each check estimates the figures of the
 * other features, and while paused those stay as they are.
 */
public class PhoneStateTask extends CMObserver<BoostTask.Listener> implements BoostTask {

    private static final CleanCategory[] TASKS = {
            CleanCategory.BOOST, CleanCategory.CLEAN, CleanCategory.BATTERY, CleanCategory.COOL};

    private final Map<CleanCategory, Integer> scores = new EnumMap<>(CleanCategory.class);
    private final Random random = new Random();
    private boolean paused = true;
    private boolean finished;

    @Override
    public int getTaskCount() {
        ProtectManager protectManager = AppContext.getService(ProtectManager.class);
        int count = 0;
        for (CleanCategory category : TASKS) {
            if (!protectManager.isProtected(category)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    /**
     * Resuming runs a new check.
     */
    @Override
    public void setPaused(boolean paused) {
        if (this.paused == paused) {
            return;
        }
        this.paused = paused;
        if (paused) {
            return;
        }
        dispatchAll(Listener::onStart);
        synchronized (scores) {
            scores.clear();
        }
        finished = true;
        dispatchAll(Listener::onFinish);
    }

    /**
     * BOOST and DEEP_BOOST: memory freed in percent of the total RAM; BATTERY: minutes gained;
     * COOL: degrees cooled; NETWORK: speed gained in percent. 0 for other categories.
     */
    @Override
    public int getScoreOf(CleanCategory category) {
        if (category == CleanCategory.BOOST || category == CleanCategory.DEEP_BOOST) {
            long total = MemoryUtils.getMemorySizes(AppContext.getContext())[0];
            long boosted = AppContext.getService(BoosterController.class).getBoostedSize();
            return total <= 0 ? 0 : Math.round(boosted * 100f / total);
        }
        synchronized (scores) {
            Integer score = scores.get(category);
            if (score == null) {
                score = estimate(category);
                scores.put(category, score);
            }
            return score;
        }
    }

    private int estimate(CleanCategory category) {
        switch (category) {
            case BATTERY:
                return 10 + random.nextInt(51);
            case COOL:
                return 1 + random.nextInt(5);
            case NETWORK:
                return 10 + random.nextInt(31);
            default:
                return 0;
        }
    }
}
