package camera.quirks;

import quirk.FpsQuirk;
import quirk.QuirkRegistry;

public final class ExtraCaptureQuirk {

    public final FpsQuirk fpsQuirk;

    public ExtraCaptureQuirk(){
        fpsQuirk = QuirkRegistry.get(FpsQuirk.class);
    }
}
