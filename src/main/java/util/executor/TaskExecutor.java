package util.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background executor for short tasks (kept in {@link ExecutorHolder#executor}).
 */
public final class TaskExecutor implements Executor {

    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        if (ExecutorHolder.executor == null) {
            synchronized (ExecutorHolder.class) {
                if (ExecutorHolder.executor == null) {
                    ExecutorHolder.executor = new TaskExecutor();
                }
            }
        }
        return ExecutorHolder.executor;
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
