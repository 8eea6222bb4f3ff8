package camera.quirks;

import androidx.camera.core.impl.j1_2;

import quirk.PreviewStateQuirk;

public final class ActiveFlag {

    public boolean active;
    public final boolean hasPreview;

    public ActiveFlag(j1_2 previewQuirk){
        this.active = false;
        this.hasPreview = previewQuirk.j(PreviewStateQuirk.class) != null;
    }
}
