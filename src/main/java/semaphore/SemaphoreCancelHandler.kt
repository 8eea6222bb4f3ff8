package semaphore

// Releases the permit when a waiting acquirer is cancelled.
class SemaphoreCancelHandler(val semaphore: SemaphoreImpl) : kotlin.jvm.internal.Lambda<kotlin.Unit>(1), kotlin.jvm.functions.Function1<Throwable?, kotlin.Unit> {
    override fun invoke(cause: Throwable?) {
        semaphore.release()
    }

}
