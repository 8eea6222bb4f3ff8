/*
 * Keeps a shared TaskExecutor in a volatile static field that is visible across threads.
 */
package util.executor;

public final class ExecutorHolder {

    public static volatile TaskExecutor executor;
}
