/*
 * Glide transformation that rounds a bitmap's corners by a radius given in dp and converted to
 * pixels once, at construction. Equality, hash and disk-cache key depend only on ID and the pixel
 * radius, so Glide treats two instances with the same radius as the same transformation and shares
 * their cached results.
 */
package cn.xz.basiclib.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换
 */
public class GlidRoundUtils extends BitmapTransformation {
    private static final String ID = "cn.xz.basiclib.util.GlidRoundUtils";
    private final int radius;

    /**
     * @param dp 圆角半径（dp）
     */
    public GlidRoundUtils(int dp) {
        // Uses the system display density, and the cast truncates: 8 dp at density 3.0 gives a 24
        // px radius.
        radius = (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlidRoundUtils && ((GlidRoundUtils) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }
}
