package camera.quirks;

import androidx.camera.core.impl.j1_2;

import quirk.ZoomQuirk;

public final class QuirkHolder {
    public final ZoomQuirk zoomQuirk;

    public QuirkHolder(j1_2 cameraQuirk){
        zoomQuirk = (ZoomQuirk) cameraQuirk.j(ZoomQuirk.class);
    }
}
