package ch.welvazo.kablankataloge.foliomodel.parser;

import android.graphics.Rect;

import ch.welvazo.kablankataloge.foliomodel.Asset;
import ch.welvazo.kablankataloge.foliomodel.Overlay;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Plain data holder: every field is public and mutable, and the defaults below apply until a
 * caller overwrites them.
 */
class SlideshowOverlay extends Overlay {

    public boolean crossFadeImages = true;
    public float crossFadeImageDelay = 0.5f;
    public boolean defaultSelected = true;
    public boolean autoStart = false;
    public float autoStartDelay = 0f;
    public int loopCount = -1;
    public boolean reverseImageOrder = false;

    public boolean tapEnabled = true;
    public boolean swipeEnabled = true;
    /**
     * whether a slideshow should stop after a swipe was triggered
     */
    public boolean swipeStop = false;

    public float autoTransitionDuration = 2f;
    /**
     * whether a slideshow that is playing automatically should stop at the last slide
     */
    public boolean autoPlayStopAtLast = false;

    /**
     * LinkedHashMap iterates in insertion order, so assets come back in the order they were put
     * in.
     */
    public LinkedHashMap<String, Asset> portraitAssets; // keys: ids, values: assets
    public LinkedHashMap<String, Asset> landscapeAssets; // keys: ids, values: assets

    /**
     * Both layouts and both asset maps stay null until assigned.
     */
    public Layout portraitLayout;
    public Layout landscapeLayout;

    public SlideshowOverlay(String id) {
        super(id);
    }

    static final class Layout {
        public Rect displayBounds;
        public List<Button> buttons;
    }

    static final class Button {
        public Rect bounds;
        public String defaultId;
        public String selectedId;
        public String targetId;
        public boolean stopEnabled;
    }
}
