/*
 * Adapts a loaded native ad into a NativeAdMapper. The constructor copies the ad's text fields,
 * rating, media aspect ratio, icon, images, price and extras onto the mapper, wrapping each image
 * in NativeAdImage. The ad is kept so hasVideoContent can query its media and trackViews can hand
 * it to a NativeAdView container. The click, impression and untrack callbacks call the base class
 * first and then log only when DebugFlags.DEBUG is set.
 */
package app.nativead;

import ad.NativeAdMapper;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.zzbsd;
import com.google.android.gms.internal.ads.zzcat;

import config.DebugFlags;

import formats.AdImage;

import java.util.ArrayList;
import java.util.Map;

import media.MediaContentWrapper;

import nativead.NativeAd;
import nativead.NativeAdView;

public final class NativeAdAdapter extends NativeAdMapper {
    public final NativeAd nativeAd;

    public NativeAdAdapter(zzbsd nativeAd) {
        this.nativeAd = nativeAd;
        setHeadline(nativeAd.getHeadline());
        setBody(nativeAd.getBody());
        setCallToAction(nativeAd.getCallToAction());
        setStarRating(nativeAd.getStarRating());
        setStore(nativeAd.getStore());
        setAdvertiser(nativeAd.getAdvertiser());
        setAdChoicesContent(getAdChoicesContent());
        if (nativeAd.getMediaContent() != null) {
            MediaContentWrapper mediaContent = (MediaContentWrapper) nativeAd.getMediaContent();
            float aspectRatio;
            // The media content is cast to MediaContentWrapper so its delegate can supply the
            // ratio. If that call throws RemoteException, the exception goes to zzcat.zzh and 0.0F
            // is set as the aspect ratio instead.
            try {
                aspectRatio = mediaContent.delegate.zze();
            } catch (RemoteException e) {
                zzcat.zzh("", e);
                aspectRatio = 0.0F;
            }
            setMediaContentAspectRatio(aspectRatio);
        }
        if (nativeAd.getIcon() != null) {
            NativeAd.Image icon = nativeAd.getIcon();
            setIcon(new NativeAdImage(icon.getDrawable(), icon.getUri(), icon.getScale()));
        }
        // Each ad image becomes a NativeAdImage with the same drawable, URI and scale. With no
        // images, an empty list is still set.
        ArrayList<AdImage> images = new ArrayList<>();
        for (NativeAd.Image image : nativeAd.getImages())
            images.add(new NativeAdImage(image.getDrawable(), image.getUri(), image.getScale()));
        setImages(images);
        // Price and extras are set only when non-null, so a missing value leaves the mapper's own
        // value in place.
        if (nativeAd.getPrice() != null)
            setPrice(nativeAd.getPrice());
        if (nativeAd.getExtras() != null)
            setExtras(nativeAd.getExtras());
        setOverrideClickHandling(false);
        setOverrideImpressionRecording(false);
    }

    @Override
    public void handleClick(@NonNull View view) {
        super.handleClick(view);
        if (DebugFlags.DEBUG) Log.e("ad_log", "handleClick");
    }

    @Override
    public boolean hasVideoContent() {
        // Logs on every call, unlike the other callbacks, which log only under DebugFlags.DEBUG.
        Log.e("ad_log", "hasVideoContent");
        boolean hasVideoContent = false;
        // Returns false unless the delegate's zzl() reports true. A RemoteException goes to
        // zzcat.zzh, and any other Throwable, such as null media content reaching the delegate
        // access, is printed and also yields false.
        try {
            if (nativeAd != null) {
                MediaContentWrapper mediaContent = (MediaContentWrapper) nativeAd.getMediaContent();
                try {
                    hasVideoContent = mediaContent.delegate.zzl();
                } catch (RemoteException e) {
                    zzcat.zzh("", e);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return hasVideoContent;
    }

    @Override
    public void recordImpression() {
        super.recordImpression();
        if (DebugFlags.DEBUG) Log.e("ad_log", "recordImpression");
    }

    @Override
    public void trackViews(@NonNull View containerView, @NonNull Map<String, View> clickableAssetViews, @NonNull Map<String, View> nonClickableAssetViews) {
        super.trackViews(containerView, clickableAssetViews, nonClickableAssetViews);
        if (DebugFlags.DEBUG) Log.e("ad_log", "trackViews");
        // Only a NativeAdView container gets the ad attached; other container types are handled by
        // the base class alone.
        if (containerView instanceof NativeAdView)
            ((NativeAdView) containerView).setNativeAd(nativeAd);
    }

    @Override
    public void untrackView(View view) {
        super.untrackView(view);
        if (DebugFlags.DEBUG) Log.e("ad_log", "untrackView");
    }
}
