/*
 * Gives the folio-screen tests one way to build intents, start FolioActivity through the system's
 * lifecycle order, and wait until the shared background executor and the main looper are both
 * idle. It also finds the page image inside the drawer layout, builds the options menu on request,
 * and writes folio folders whose article pages copy the sample's cover image.
 */
package ch.welvazo.kablankataloge.folioview;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ch.welvazo.kablankataloge.MainApplication;
import ch.welvazo.kablankataloge.folioview.view.FolioDrawerLayout;
import ch.welvazo.kablankataloge.utils.concurrent.BackgroundExecutor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the folio screen in tests: opens folios, waits for their background work, reads what shows.
 */
public final class FolioScreen {

    public static final File SAMPLE = new File("src/test/resources/sample-folio").getAbsoluteFile();

    private FolioScreen() {
    }

    public static Intent intent() {
        return new Intent(MainApplication.getApplication(), FolioActivity.class);
    }

    public static Intent folderIntent(File dir) {
        // Passes the folder as a path string. Tests that need a Uri set ARG_FOLIO_DIR themselves.
        return intent().putExtra(FolioActivity.ARG_FOLIO_DIR, dir.getAbsolutePath());
    }

    public static FolioDrawerLayout root(FolioActivity activity) {
        // The drawer layout is the content frame's first child. Its child 0 holds the page and its
        // child 1 the contents list.
        return (FolioDrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Starts the activity as the system does, then lets its background parse and UI work finish.
     * An activity that finishes in onCreate is never started or resumed.
     */
    public static ActivityController<FolioActivity> open(Intent intent) throws Exception {
        ActivityController<FolioActivity> controller = Robolectric.buildActivity(FolioActivity.class, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
            settle(controller.get());
        }
        return controller;
    }

    /** Waits for the background executor's queue, then runs the UI thread's work and lets views move. */
    public static void settle(FolioActivity activity) throws Exception {
        // An empty task queued behind all earlier work. The executor has one thread, so once this
        // task completes, everything queued before it has run.
        FutureTask<Void> marker = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
            }
        }, null);
        MainApplication.getApplication().getApplicationGraph().get(BackgroundExecutor.class).execute(marker);
        // Throws a TimeoutException, failing the test, if the queue does not drain within 10
        // seconds.
        marker.get(10, TimeUnit.SECONDS);
        // DrawerLayout moves only while it is drawn.
        View decor = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1 by 1, since a decor that has not been laid out yet
        // has zero width and height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        // 40 frames of 20 ms each advance the main looper's clock by 800 ms, with a draw between
        // steps so drawer animations keep moving.
        for (int frame = 0; frame < 40; frame++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        // Then runs whatever the last frame posted, without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the options menu, as the system does when it shows the action bar. */
    public static Menu optionsMenu(FolioActivity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    public static ImageView pageView(FolioActivity activity) {
        ViewGroup page = (ViewGroup) root(activity).getChildAt(0);
        // Returns null when the page container is empty, as it is while the activity waits for a
        // rotation.
        return page.getChildCount() == 0 ? null : (ImageView) page.getChildAt(0);
    }

    /** @return The width of the page shown: the sample's pages are 30 (cover), 40 (story) and 20 (back) wide. */
    public static int pageWidth(FolioActivity activity) {
        ImageView view = pageView(activity);
        return view == null ? 0 : ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    /** Writes a folio folder: its Folio.xml, and for each article id a manifest with the sample's cover page. */
    public static File writeFolio(File dir, String manifest, String folioXml, String... articleIds) throws IOException {
        write(new File(dir, manifest), folioXml);
        for (String id : articleIds) {
            // Every article gets the same one-page manifest and the cover's 30 px image.
            write(new File(dir, id + "/Folio.xml"), "<article><page src=\"page.png\"/></article>");
            Files.copy(new File(SAMPLE, "cover/page.png").toPath(), new File(dir, id + "/page.png").toPath());
        }
        return dir;
    }

    public static void write(File file, String text) throws IOException {
        // Creates any missing parent folders, so a path such as a/Folio.xml can be written into an
        // empty folder.
        file.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
    }
}
