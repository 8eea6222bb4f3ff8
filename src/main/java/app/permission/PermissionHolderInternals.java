// Library internals that R8 merged into PermissionHolder, moved out of PermissionHolder.java (kept verbatim, left out
// of the build): Firebase Analytics' error logger, Lottie's keyframe value (isFixed, createAnimation, getFrames) and
// the Mobile Ads SDK's client members, checked constructor and stop call. The app's part (the payload singleton) is
// in PermissionHolder.java.
package app.permission;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import animation.BaseFrameAnimation;
import animation.FixedFrameAnimation;
import animation.FrameAnimation;

import client.ClientHolder;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzcgb;
import com.google.android.gms.internal.ads.zzchm;

import core.Component;

import frames.Logger;

import java.util.List;

import services.ServiceProvider;

import util.ToggleOneAction;
import util.ShareAppAction;
import util.OpenHelpAction;
import util.EventSession;
import util.ItemHolder;
import util.Reporter;

import values.FrameValue;

/**
 * A single class whose payload is cast differently by each interface method. Each method assumes
 * the payload type that its constructor supplied, and a mismatch throws ClassCastException.
 */
public class PermissionHolder implements Logger, zzchm, Reporter, ItemHolder {
    /**
     * A non-empty str always throws. Only an empty or null str logs through the EventSession
     * payload.
     */
    @Override
    public final void logError(Bundle bundle, String str) {
        if (!TextUtils.isEmpty(str)) {
            throw new IllegalStateException("Unexpected call on client side");
        } else {
            EventSession payload = (EventSession) this.payload;
            payload.log("auto", "_err", bundle, true, true, System.currentTimeMillis());
        }
    }

    /**
     * This is true only for a single frame whose value is constant. It throws on an empty list or
     * a non-list payload.
     */
    @Override
    public final boolean isFixed() {
        List l = (List) this.payload;
        return l.size() == 1 && ((FrameValue) l.get(0)).isConstant();
    }

    @Override
    public final Component getComponent() {
        throw null;
    }

    @Override
    public final Context zzaw() {
        throw null;
    }

    @Override
    public final ServiceProvider zzax() {
        throw null;
    }

    @Override
    public final ToggleOneAction zzaA() {
        throw null;
    }

    @Override
    public final ShareAppAction zzaB() {
        throw null;
    }

    @Override
    public final void zza(boolean z, int i, String str, String str2) {
        zzcgb target = ((ClientHolder) this.payload).delegate;
        if (target != null) {
            target.zzX();
        }
    }

    /**
     * Only the first frame decides the animation type, and an empty list throws here.
     */
    @Override
    public final BaseFrameAnimation createAnimation() {
        if (((FrameValue) ((List) this.payload).get(0)).isConstant()) {
            return new FixedFrameAnimation((List) this.payload);
        } else {
            return new FrameAnimation((List) this.payload);
        }
    }

    @Override
    public final List getFrames() {
        return (List) this.payload;
    }

    public void stop() {
        ShareAppAction share = ((OpenHelpAction) this.payload).share;
        OpenHelpAction.prepare(share);
        share.stop();
    }

    /**
     * A null action fails immediately at construction instead of later when stop() is called.
     */
    public PermissionHolder(OpenHelpAction action) {
        Preconditions.checkNotNull(action);
        this.payload = action;
    }
}
