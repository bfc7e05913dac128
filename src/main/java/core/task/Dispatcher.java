package core.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import adsdk.base.component.api.Component;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a worker thread and hands their messages and completion to the
 * main thread, in the order they were sent.
 */
public class Dispatcher implements Component {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void post(Task task) {
        worker.execute(() -> {
            try {
                task.run();
            } finally {
                main.post(task::onComplete);
            }
        });
    }

    public void send(Task task, Message message) {
        main.post(() -> task.handleMessage(message));
    }
}
