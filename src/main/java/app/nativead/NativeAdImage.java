/*
 * An AdImage holding a drawable, URI and scale. NativeAdAdapter fills one from each ad image, and
 * the getters return the stored values unchanged.
 */
package app.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import formats.AdImage;

public final class NativeAdImage extends AdImage {

    public final Drawable drawable;
    public final Uri uri;
    public final double scale;

    public NativeAdImage(Drawable drawable, Uri uri, double scale) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public double getScale() {
        return scale;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

}
