/*
 * Decodes image files into mutable bitmaps, reusing a same-size bitmap from the shared BitmapPool
 * when one is there. It tracks every bitmap it returns, so release or releaseResources can hand
 * them back to the pool. The static bitmapPool must be injected before decode is first called. All
 * three methods are synchronized on the instance, so the tracking list changes under one thread at
 * a time.
 */
package ch.welvazo.kablankataloge.image;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decodes images, reusing the pool's bitmaps.
 */
@Singleton
public class BitmapFactory {

    // ApplicationModule lists this class for static injection.
    @Inject static BitmapPool bitmapPool;

    /**
     * Bitmaps returned by decode and not yet released. Only these can go back into the pool.
     */
    private final List<Bitmap> _handedOut = new ArrayList<Bitmap>();

    @Inject
    public BitmapFactory() {
    }

    /**
     * @return The file's image, in a pooled bitmap of the same size when there is one; null when it
     *         cannot be decoded.
     */
    public synchronized Bitmap decode(File file) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass, with inJustDecodeBounds set, only fills outWidth and outHeight without
        // allocating pixels, so the pool can be searched by the exact size.
        android.graphics.BitmapFactory.decodeFile(file.getPath(), options);
        options.inJustDecodeBounds = false;
        // Decoding into an existing bitmap needs inMutable; the bitmaps returned here are
        // therefore mutable too.
        options.inMutable = true;
        // When take finds no bitmap of that size it returns null, and the decoder then allocates a
        // new bitmap.
        options.inBitmap = bitmapPool.take(options.outWidth, options.outHeight);
        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap != null) {
            // A failed decode returns null and is not tracked.
            _handedOut.add(bitmap);
        }
        return bitmap;
    }

    /**
     * Puts a bitmap that this handed out back into the pool.
     */
    public synchronized void release(Bitmap bitmap) {
        // Only tracked bitmaps go back to the pool. Releasing the same bitmap twice, or one that
        // decode did not return, puts nothing into the pool.
        if (_handedOut.remove(bitmap)) {
            bitmapPool.put(bitmap);
        }
    }

    /**
     * Puts every bitmap that this handed out back into the pool.
     */
    public synchronized void releaseResources() {
        // After this the tracking list is empty, so a later release of any of these bitmaps does
        // nothing.
        for (Bitmap bitmap : _handedOut) {
            bitmapPool.put(bitmap);
        }
        _handedOut.clear();
    }
}
