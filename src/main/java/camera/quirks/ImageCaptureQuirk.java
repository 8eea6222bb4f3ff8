package camera.quirks;

import androidx.camera.core.impl.j1_2;

import quirk.DynamicRangeQuirk;

public final class ImageCaptureQuirk {
    public final boolean dynamicRange;

    public ImageCaptureQuirk(j1_2 extraQuirk){
        dynamicRange = extraQuirk.c(DynamicRangeQuirk.class);
    }
}
