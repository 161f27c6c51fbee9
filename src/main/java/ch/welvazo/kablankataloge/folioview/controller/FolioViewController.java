/*
 * Builds and drives the reading screen for one folio: a drawer layout whose content frame shows
 * the focused article's page image, and whose left drawer lists the article titles. getView builds
 * the hierarchy once, subscribes to every article's content-parsed signal and to the navigation
 * position signal, and draws the first page. Both signal handlers only post one shared refresh to
 * the UI thread. There, showCurrentPage swaps the page view when the focused article's page asset
 * changes. onDestroy removes those same handlers, so it should pair with a getView call.
 */
package ch.welvazo.kablankataloge.folioview.controller;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ch.welvazo.kablankataloge.content.RendererFactory;
import ch.welvazo.kablankataloge.foliomodel.Asset;
import ch.welvazo.kablankataloge.folioview.toc.TocListView;
import ch.welvazo.kablankataloge.folioview.view.FolioDrawerLayout;
import ch.welvazo.kablankataloge.image.BitmapFactory;
import ch.welvazo.kablankataloge.model.Article;
import ch.welvazo.kablankataloge.model.Folio;
import ch.welvazo.kablankataloge.model.ScrollPosition;
import ch.welvazo.kablankataloge.signal.Signal;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the page of the folio's article in focus, with the TOC in a drawer.
 */
public class FolioViewController {

    /**
     * The drawer width in density-independent pixels, converted to pixels in getView.
     */
    private static final int TOC_WIDTH_DP = 240;

    /**
     * Filled by graph injection in ViewControllerFactory; these fields stay null if the
     * constructor is called directly.
     */
    @Inject NavigationController _navigationController;
    @Inject RendererFactory _rendererFactory;
    @Inject BitmapFactory _bitmapFactory;

    private final Folio _folio;
    private final Activity _activity;

    private FolioDrawerLayout _view;
    private FrameLayout _content;
    private ImageView _pageView;
    /**
     * The asset currently on screen, compared by identity to skip needless rebuilds; null when no
     * page is shown.
     */
    private Asset _shownPage;

    /**
     * One shared Runnable serves both handlers, so either signal triggers the same refresh.
     */
    private final Runnable _refresh = new Runnable() {
        @Override
        public void run() {
            showCurrentPage();
        }
    };

    private final Signal.Handler<Article> _contentParsedHandler = new Signal.Handler<Article>() {
        @Override
        public void onDispatch(final Article article) {
            // Views may only be touched on the UI thread. runOnUiThread runs the refresh at once
            // when already on that thread and posts it otherwise.
            _activity.runOnUiThread(_refresh);
        }
    };

    private final Signal.Handler<Folio> _positionChangedHandler = new Signal.Handler<Folio>() {
        @Override
        public void onDispatch(final Folio folio) {
            _activity.runOnUiThread(_refresh);
        }
    };

    public FolioViewController(Folio folio, Activity activity) {
        _folio = folio;
        _activity = activity;
    }

    public View getView() {
        if (_view == null) {
            // The BEGINNING position is replaced by the first article in reading order. With right
            // binding that is the last index, so five articles give index 4; with left binding it
            // is index 0.
            if (_folio.getScrollPosition().equals(ScrollPosition.BEGINNING)) {
                _folio.setScrollPosition(new ScrollPosition(_folio.isRightBinding() ? _folio.getArticles().size() - 1 : 0));
            }

            _view = new FolioDrawerLayout(_activity);
            _content = new FrameLayout(_activity);
            // The content frame is added before the drawer because DrawerLayout treats its first
            // child as the main content.
            _view.addView(_content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            List<String> titles = new ArrayList<String>();
            for (Article article : _folio.getArticles()) {
                titles.add(Strings.nullToEmpty(article.getTitle()));
                // Each article gets the handler so its page appears once its content finishes
                // parsing.
                article.getContentParsedSignal().add(_contentParsedHandler);
            }
            TocListView toc = new TocListView(_activity);
            toc.setBackgroundColor(Color.WHITE);
            toc.setAdapter(new ArrayAdapter<String>(_activity, android.R.layout.simple_list_item_1, titles));
            toc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    // The list position equals the article index because titles were added in
                    // article order. Passing true saves the old position so the reader can go
                    // back.
                    _navigationController.navigateToArticle(position, true);
                    _view.closeDrawer(Gravity.LEFT);
                }
            });
            // Converts dp to pixels, truncating the result. For example, density 2.0 gives 480
            // pixels.
            int tocWidth = (int) (TOC_WIDTH_DP * _activity.getResources().getDisplayMetrics().density);
            _view.addView(toc, new DrawerLayout.LayoutParams(tocWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));

            _navigationController.getPositionChangedSignal().add(_positionChangedHandler);
            // Draws at once. A page not yet parsed is null, so nothing shows until the parsed
            // signal fires.
            showCurrentPage();
        }
        return _view;
    }

    public void onDestroy() {
        _navigationController.getPositionChangedSignal().remove(_positionChangedHandler);
        for (Article article : _folio.getArticles()) {
            article.getContentParsedSignal().remove(_contentParsedHandler);
        }
    }

    /**
     * Shows the page of the article in focus, once it is parsed, and gives the bitmap of the page
     * it replaces back.
     */
    private void showCurrentPage() {
        Asset page = _folio.getArticles().get(_folio.getScrollPosition().getFocusIndex()).getPage();
        // Identity comparison, so the same asset never rebuilds the view on repeated refreshes.
        if (page == _shownPage) {
            return;
        }
        if (_pageView != null) {
            _content.removeView(_pageView);
            // Only a BitmapDrawable has a bitmap to hand back to the factory; views without one
            // are just removed.
            if (_pageView.getDrawable() instanceof BitmapDrawable) {
                _bitmapFactory.release(((BitmapDrawable) _pageView.getDrawable()).getBitmap());
            }
            _pageView = null;
        }
        if (page != null) {
            _pageView = _rendererFactory.createImageView(_activity, page);
            _content.addView(_pageView);
        }
        // Recorded even when null, so a page that arrives after parsing differs from null and gets
        // shown.
        _shownPage = page;
    }
}
