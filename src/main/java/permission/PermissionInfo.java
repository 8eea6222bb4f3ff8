package permission;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionManager;

/**
 * One entry of the permission guide: its type (0 overlay, 1 battery optimization, 2 auto-start, 3 usage access),
 * the settings screen that serves it and how the guide page presents it.
 */
public final class PermissionInfo implements Parcelable {
    public int type;
    public Intent intent;
    /** Index of the chosen intent in the config's list; -1 for the platform's own settings screen. */
    public int intentIndex;
    public int intentType;
    public String guideUrl;
    public String tag;
    public String sourceTag;
    /** The language whose texts and steps the guide page shows. */
    public String language = PermissionManager.getLocaleCode();
    /** The device key whose steps the guide page shows. */
    public String deviceKey;
    /** Further screens of the same entry. */
    public final List<Intent> intents = new ArrayList<>();

    public PermissionInfo(int type) {
        this.type = type;
    }

    public void addIntent(Intent intent, String deviceKey) {
        intents.add(intent);
        this.deviceKey = deviceKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(intent, flags);
        dest.writeInt(intentIndex);
        dest.writeInt(intentType);
        dest.writeString(guideUrl);
        dest.writeString(tag);
        dest.writeString(sourceTag);
        dest.writeString(language);
        dest.writeString(deviceKey);
        dest.writeTypedList(intents);
    }

    public static final Creator<PermissionInfo> CREATOR = new Creator<PermissionInfo>() {
        @Override
        public PermissionInfo createFromParcel(Parcel in) {
            PermissionInfo info = new PermissionInfo(in.readInt());
            info.intent = in.readParcelable(Intent.class.getClassLoader());
            info.intentIndex = in.readInt();
            info.intentType = in.readInt();
            info.guideUrl = in.readString();
            info.tag = in.readString();
            info.sourceTag = in.readString();
            info.language = in.readString();
            info.deviceKey = in.readString();
            in.readTypedList(info.intents, Intent.CREATOR);
            return info;
        }

        @Override
        public PermissionInfo[] newArray(int size) {
            return new PermissionInfo[size];
        }
    };
}
