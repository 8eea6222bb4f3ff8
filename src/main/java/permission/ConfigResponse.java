package permission;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** The permission guide config for this device: its result code and the candidate settings screens by type. */
public final class ConfigResponse {
    public int code;
    public final List<Intent> overlayIntents = new ArrayList<>();
    public final List<Intent> batteryIntents = new ArrayList<>();
    public final List<Intent> autoStartIntents = new ArrayList<>();
}
