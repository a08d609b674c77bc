/*
 * A Glide bitmap transformation that scales the source up by a factor of at least 1, then crops it
 * to the requested size, centred horizontally and anchored to the bottom edge. The factor is the
 * only state and is part of equals, hashCode and the disk cache key, so cached results never mix
 * between factors.
 */
package com.calnemex.proofx.view;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

//先按 scaleFactor 放大原图（默认 1.3，最小为 1），再水平居中、底部对齐裁剪到目标尺寸

public class BottomAlignedCropTransformation extends BitmapTransformation {
    private static final String ID = "com.example.BottomAlignedCropTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private final float scaleFactor;

    public BottomAlignedCropTransformation() {
        this(1.3f);
    }

    public BottomAlignedCropTransformation(float scaleFactor) {
        // Values below 1 are raised to 1, so 0.8 behaves as no scaling.
        this.scaleFactor = Math.max(scaleFactor, 1f);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // 第一步：放大原图
        int srcWidth = toTransform.getWidth();
        int srcHeight = toTransform.getHeight();
        int scaledWidth = Math.round(srcWidth * scaleFactor);
        int scaledHeight = Math.round(srcHeight * scaleFactor);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(toTransform, scaledWidth, scaledHeight, true);

        // 第二步：从放大后的图片中裁剪目标区域
        Bitmap cropped = cropBottomAlignedRegion(pool, scaledBitmap, outWidth, outHeight);

        // 如果裁剪结果与放大图是同一个对象，不要回收；否则回收放大图
        if (cropped != scaledBitmap) {
            // Returns the intermediate scaled bitmap to Glide's pool unless it is the same object
            // being returned.
            pool.put(scaledBitmap);
        }
        return cropped;
    }

    private Bitmap cropBottomAlignedRegion(BitmapPool pool, Bitmap scaledSource, int targetWidth, int targetHeight) {
        // 如果放大后的图片已经完全匹配目标尺寸，直接返回
        if (scaledSource.getWidth() == targetWidth && scaledSource.getHeight() == targetHeight) {
            return scaledSource;
        }

        // 水平居中裁剪，垂直底部对齐
        int x = Math.max((scaledSource.getWidth() - targetWidth) / 2, 0);
        // Example: a 100x200 source at 1.3 becomes 130x260; for a 100x100 target, x is 15 and y is
        // 160, keeping the bottom centre. When the target is larger, the offsets clamp to 0 and
        // the result is smaller than requested.
        int y = Math.max(scaledSource.getHeight() - targetHeight, 0);

        int cropWidth = Math.min(targetWidth, scaledSource.getWidth() - x);
        int cropHeight = Math.min(targetHeight, scaledSource.getHeight() - y);

        // createBitmap may return the source itself when the region covers all of it, which the
        // identity check in transform allows for.
        return Bitmap.createBitmap(scaledSource, x, y, cropWidth, cropHeight);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BottomAlignedCropTransformation that = (BottomAlignedCropTransformation) o;
        return Float.compare(that.scaleFactor, scaleFactor) == 0;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(scaleFactor));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The scale factor is part of the key, as in equals, so each factor gets its own disk
        // cache entry too.
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putFloat(scaleFactor).array());
    }
}
