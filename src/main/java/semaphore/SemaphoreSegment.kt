package semaphore

import cn.t_2
import dm.f_2
import java.util.concurrent.atomic.AtomicReferenceArray

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : t_2<SemaphoreSegment>(id, prev, pointers) {
    val slots = AtomicReferenceArray<Any?>(SEGMENT_SIZE)
    override fun f(): Int = SEGMENT_SIZE

    // Marks the slot as cancelled and lets the segment clean it up.
    override fun g(index: Int, context: f_2) {
        slots.set(index, CANCELLED)
        h()
    }

    override fun toString(): String = "SemaphoreSegment[id=$c, hashCode=${hashCode()}]"
}
