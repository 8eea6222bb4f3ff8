package camera.quirks;

import androidx.camera.core.impl.j1_2;

import quirk.AeQuirk;
import quirk.AfQuirk;
import quirk.QuirkRegistry;

public final class CapabilityFlags {
    public final boolean hasAfFlag;
    public final boolean hasAeFlag;

    public CapabilityFlags(j1_2 cameraQuirk){
        hasAfFlag = cameraQuirk.c(AfQuirk.class);
        hasAeFlag = QuirkRegistry.get(AeQuirk.class) != null;
    }
}
