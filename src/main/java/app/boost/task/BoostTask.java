/*
 * Contract for a boost job that scores each clean category, counts its tasks, can be paused, and
 * has observers typed as Listener for start, cancel and finish.
 */
package app.boost.task;

import clean.category.CleanCategory;

import adsdk.base.component.api.Component;
import sdk.base.common.observer.AppScanner;

public interface BoostTask extends Component, AppScanner<BoostTask.Listener> {

    int getScoreOf(CleanCategory cleanCategory);

    int getTaskCount();

    boolean isFinished();

    void setPaused(boolean paused);

    interface Listener {

        void onStart();

        void onCancel();

        void onFinish();
    }
}
