/*
 * Keeps the bitmaps that BitmapFactory releases in a list and hands one back out when a decode
 * needs exactly its width and height. Every method is synchronized, so puts, takes and drains from
 * several threads do not interleave.
 */
package ch.welvazo.kablankataloge.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Bitmaps kept for reuse.
 */
@Singleton
public class BitmapPool {

    private final List<Bitmap> _bitmaps = new ArrayList<Bitmap>();

    @Inject
    public BitmapPool() {
    }

    public synchronized void put(Bitmap bitmap) {
        _bitmaps.add(bitmap);
    }

    /**
     * @return A pooled bitmap of that size, taken out of the pool, or null.
     */
    public synchronized Bitmap take(int width, int height) {
        for (Iterator<Bitmap> it = _bitmaps.iterator(); it.hasNext();) {
            Bitmap bitmap = it.next();
            // Only an exact width and height match counts. The first match in insertion order is
            // removed before it is returned, so one pooled bitmap is never handed to two decodes.
            if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
                it.remove();
                return bitmap;
            }
        }
        return null;
    }

    /**
     * Recycles and drops every pooled bitmap.
     */
    public synchronized void drain() {
        for (Bitmap bitmap : _bitmaps) {
            // Once recycled, these bitmaps cannot be decoded into again; after the clear, take
            // returns null until put adds more.
            bitmap.recycle();
        }
        _bitmaps.clear();
    }
}
