package camera.quirks;

import android.util.Range;

import androidx.camera.core.impl.j1_2;

import quirk.RangeQuirk;

public final class ZoomRangeHolder {

    public final Range<Integer> zoomRange;

    public ZoomRangeHolder(j1_2 cameraQuirk){
        RangeQuirk quirk = (RangeQuirk) cameraQuirk.j(RangeQuirk.class);
        if (quirk == null) {
            zoomRange = null;
        } else {
            zoomRange = quirk.range;
        }
    }
}
