package camera.quirks;

import androidx.camera.core.impl.i0_2;
import androidx.camera.core.impl.j1_2;

import app.callbacks.DebugLog;

import java.util.List;

import quirk.CaptureQuirk;
import quirk.PreviewQuirk;
import quirk.TorchQuirk;

public final class DeferredSurfaceCloser {
    public final boolean hasPreviewQuirk;
    public final boolean hasTorchQuirk;
    public final boolean hasCaptureQuirk;

    public DeferredSurfaceCloser(j1_2 cameraQuirk, j1_2 previewQuirk){
        hasPreviewQuirk = previewQuirk.c(PreviewQuirk.class);
        hasTorchQuirk = cameraQuirk.c(TorchQuirk.class);
        hasCaptureQuirk = cameraQuirk.c(CaptureQuirk.class);
    }

    public void closeSurfaces(List<i0_2> surfaces) {
        if (hasPreviewQuirk || hasTorchQuirk || hasCaptureQuirk) {
            if (surfaces != null) {
                for (i0_2 surface : surfaces) {
                    surface.a();
                }

                DebugLog.log("ForceCloseDeferrableSurface");
            }
        }
    }
}
