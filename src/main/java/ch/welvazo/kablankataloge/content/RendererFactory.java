/*
 * A singleton that builds image views for assets by decoding each asset's file through the shared
 * bitmap factory. It remembers every view it made until releaseResources clears their images and
 * forgets them.
 */
package ch.welvazo.kablankataloge.content;

import android.content.Context;
import android.widget.ImageView;

import ch.welvazo.kablankataloge.foliomodel.Asset;
import ch.welvazo.kablankataloge.image.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the views that show assets.
 */
@Singleton
public class RendererFactory {

    private final BitmapFactory _bitmapFactory;
    /**
     * Grows by one view per createImageView call and is emptied only by releaseResources, keeping
     * those views reachable until then.
     */
    private final List<ImageView> _views = new ArrayList<ImageView>();

    @Inject
    public RendererFactory(BitmapFactory bitmapFactory) {
        _bitmapFactory = bitmapFactory;
    }

    public ImageView createImageView(Context context, Asset asset) {
        ImageView view = new ImageView(context);
        view.setImageBitmap(_bitmapFactory.decode(asset.getFile()));
        _views.add(view);
        return view;
    }

    /**
     * Clears the images of the views this made, and forgets them.
     */
    public void releaseResources() {
        for (ImageView view : _views) {
            view.setImageDrawable(null);
        }
        _views.clear();
    }
}
