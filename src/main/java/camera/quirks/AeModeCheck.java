package camera.quirks;

import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;

import quirk.AeModeQuirk;
import quirk.QuirkRegistry;

public final class AeModeCheck {
    public final boolean aeAvailable;

    public AeModeCheck(){
        aeAvailable = QuirkRegistry.get(AeModeQuirk.class) != null;
    }

    public boolean hasAeModeRequest(ArrayList<CaptureRequest> captureRequests, boolean isTriggerAfAfterCaptureEnabled) {
        if (aeAvailable && isTriggerAfAfterCaptureEnabled) {
            for (CaptureRequest captureRequest: captureRequests) {
                int aeMode = captureRequest.get(CaptureRequest.CONTROL_AE_MODE);
                if (aeMode == CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH || aeMode == CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE) {
                    return true;
                }
            }
        }

        return false;
    }
}
