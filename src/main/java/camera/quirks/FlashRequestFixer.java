package camera.quirks;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.b1_2;
import androidx.camera.core.impl.e0_2;
import androidx.camera.core.impl.f1_2;
import androidx.camera.core.impl.i0_2;

import java.util.ArrayList;

import options.RequestOptions;
import quirk.FlashQuirk;
import quirk.QuirkRegistry;

public final class FlashRequestFixer {
    public final boolean flashAvailable;

    public FlashRequestFixer(){
        flashAvailable = QuirkRegistry.get(FlashQuirk.class) != null;
    }

    public static e0_2 addFlashOff(e0_2 captureConfig) {
        e0_2.a_2 builder = new e0_2.a_2();
        builder.c = captureConfig.c;

        for (i0_2 surface : captureConfig.a()) {
            builder.a.add(surface);
        }
        builder.c(captureConfig.b);

        b1_2 mutableConfig = b1_2.E();
        mutableConfig.H(RequestOptions.keyOption(CaptureRequest.FLASH_MODE), 0);
        builder.c(new RequestOptions(f1_2.D(mutableConfig)));

        return builder.d();
    }


    public boolean hasFlashRequest(ArrayList<CaptureRequest> captureRequestList, boolean isUseTorchAsFlash) {
        if (flashAvailable && isUseTorchAsFlash) {
            for (CaptureRequest captureRequest: captureRequestList) {
                Integer flashMode = captureRequest.get(CaptureRequest.FLASH_MODE);
                if (flashMode != null && flashMode == CaptureRequest.FLASH_MODE_TORCH) {
                    return true;
                }
            }
        }

        return false;
    }
}
