package semaphore

import androidx.camera.core.impl.j1_2
import an.p_2

val MAX_SPIN_CYCLES = p_2.i0("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12)
val PERMIT = j1_2("PERMIT", 9)
val TAKEN = j1_2("TAKEN", 9)
val BROKEN = j1_2("BROKEN", 9)
val CANCELLED = j1_2("CANCELLED", 9)

val SEGMENT_SIZE: Int = p_2.i0("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12)
