package camera.quirks;

import android.hardware.camera2.CameraDevice;

import java.util.List;

import app.tasks2.CaptureSession;
import app.tasks2.MultiCallbacks;
import graph.CameraGraph;
import pending.PendingResult;
import transform.AsyncTransform;

public final class SessionTransformer implements AsyncTransform {

    public final RepeatingRequestWaiter.Opener lifeCycle;
    public final CameraGraph cameraGraph;
    public final CameraDevice cameraId;
    public final List surfaces;

    @Override
    public PendingResult apply(Object input) {
        CaptureSession session = (CaptureSession) ((MultiCallbacks) lifeCycle).target;
        return CaptureSession.openSession(session, cameraId, cameraGraph, surfaces);
    }

    public SessionTransformer(MultiCallbacks sessionCloser, CameraDevice device, CameraGraph graph, List s) {
        this.lifeCycle = sessionCloser;
        this.cameraId = device;
        this.cameraGraph = graph;
        this.surfaces = s;
    }
}
