/*
 * Stores a camera object, an id, a config and a size so that a later no-argument callback can use
 * them together.
 */
package app.callbacks;

import android.util.Size;

public final class CameraSessionUpdater implements androidx.camera.core.impl.l1_2.c_2 {
    public final androidx.camera.core.l camera;
    public final String cameraId;
    public final androidx.camera.core.impl.h1_2 config;
    public final Size size;
    public CameraSessionUpdater(androidx.camera.core.l cam, String id, androidx.camera.core.impl.h1_2 conf, Size s) {camera = cam;
        cameraId = id;
        config = conf;
        size = s;
    }
    @Override public final void a()
    {
        androidx.camera.core.l cam = camera;
        String id = cameraId;
        // Only when i accepts the id is the result of x(...).d() passed to w and k then called;
        // otherwise the callback does nothing.
        if(cam.i(id)) {
            cam.w(cam.x(id, config, size).d());
            cam.k();
        }
    }
}
