package app.boost.task;

import clean.category.CleanCategory;

import f.a.c.b.b_2;
import f.a.c.b.d_2;

public interface BoostTask extends b_2, d_2<BoostTask.Listener> {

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
