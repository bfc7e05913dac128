package core.task;

import android.os.Message;

/**
 * Work for the Dispatcher: run() on its worker thread; messages it sends and onComplete() on the
 * main thread.
 */
public interface Task {

    void run();

    default void handleMessage(Message msg) {
    }

    default void onComplete() {
    }
}
