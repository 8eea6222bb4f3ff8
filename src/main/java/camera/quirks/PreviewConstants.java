package camera.quirks;

import android.util.Size;

import format.FormatOption;
import quirk.QuirkRegistry;
import quirk.ZslQuirk;

public final class PreviewConstants {

    public final static Size previewSize = new Size(320, 240);

    public static final FormatOption defaultFormat = new FormatOption(false);

    public final ZslQuirk zslQuirk;

    public PreviewConstants(){
        this.zslQuirk = QuirkRegistry.get(ZslQuirk.class);

    }
}
