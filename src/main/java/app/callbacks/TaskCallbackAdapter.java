/*
 * Adapts one target object to two callback interfaces, choosing what each callback does from the
 * kind given at construction. The target must be of the type that kind expects, or the cast throws
 * ClassCastException.
 */
package app.callbacks;

import java.util.Objects;

public final class TaskCallbackAdapter implements r0.b_2.c_2, androidx.camera.core.impl.v0_2.a_2 {
    public final int kind;
    public final Object target;
    public TaskCallbackAdapter(Object target, int kind) {this.kind = kind;this.target = target;}
    @Override public void a(androidx.camera.core.impl.v0_2 image) {
        switch (kind) { case 0:
            androidx.camera.core.k_2 camera = (androidx.camera.core.k_2)target;
            // The counter is raised while holding the lock on camera.a, and j then runs outside
            // that lock.
            synchronized(camera.a) { camera.c++; }
            camera.j(image);
            return; }

        c0.b_2 media2 = (c0.b_2)target; {
            media2.getClass();
            // Throws NullPointerException early if the image's f() returns null.
            Objects.requireNonNull(image.f());
            b.a_2.k();
            media2.getClass();
            media2.getClass();
            // This path always ends in a NullPointerException.
            throw null;
        }
    }
    @Override
    public Object b(r0.b_2.a_2 completer) {
        // Kinds 0 and 1 have their own cases, and every other kind falls to default, which stores
        // the completer in the target's field a. Each branch returns a label string.
        switch (kind) { default:
            ((l0.b_2)target).a = completer;
            return "SurfaceOutputImpl close future complete"; case 1:
            vf.d_2 future = (vf.d_2)target;
            f0.f_2.g(false, future, completer, b.b_2.l());
            return "nonCancellationPropagating[" + future + "]"; case 0:
            b0.a0_2 pipeline = (b0.a0_2)target;
            synchronized(pipeline.h) {
                // The completer is stored while holding pipeline.h, so code locking the same
                // object sees a consistent value.
                pipeline.k = completer;
                return "CaptureProcessorPipeline-close";
            }
        } }
}
