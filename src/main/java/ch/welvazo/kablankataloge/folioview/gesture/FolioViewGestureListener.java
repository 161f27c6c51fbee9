/*
 * Turns horizontal flings on the folio screen into moves to the neighbouring article, and passes
 * confirmed single taps to a listener set from outside. onFling reads the current folio from the
 * shared FolioViewModel, measures the swipe against the root view's width, and steps the folio's
 * focus index by one. It then asks the NavigationController to open that article. setRoot must be
 * called before any fling can navigate, because a null root makes every fling return false.
 */
package ch.welvazo.kablankataloge.folioview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ch.welvazo.kablankataloge.folioview.controller.NavigationController;
import ch.welvazo.kablankataloge.folioview.model.FolioViewModel;
import ch.welvazo.kablankataloge.model.Folio;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folio screen's gestures: a horizontal fling turns to the next or previous article; a single
 * tap goes to the unhandled tap listener.
 */
@Singleton
public class FolioViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final FolioViewModel _viewModel;
    private final NavigationController _navigationController;

    /**
     * Only its width is read, as the yardstick a fling's horizontal travel is measured against.
     */
    private View _root;
    private GestureDetector.OnDoubleTapListener _unhandledOnDoubleTapListener;

    @Inject
    public FolioViewGestureListener(FolioViewModel viewModel, NavigationController navigationController) {
        _viewModel = viewModel;
        _navigationController = navigationController;
    }

    public void setRoot(View root) {
        _root = root;
    }

    public void setUnhandledOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        _unhandledOnDoubleTapListener = listener;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // With no listener set, the tap is left unconsumed.
        return _unhandledOnDoubleTapListener != null && _unhandledOnDoubleTapListener.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Folio folio = _viewModel.getCurrentFolio();
        // Returning false leaves the fling unconsumed when the down event, the root or the folio
        // is absent.
        if (e1 == null || _root == null || folio == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        // A fling counts only when its horizontal travel is more than a third of the root's width
        // and at least as large as its vertical travel. For example, on a 900 px wide root, dx
        // must exceed 300 px.
        if (Math.abs(dx) <= _root.getWidth() / 3f || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
            return false;
        }
        // A fling to the left turns to the next article; a right-bound folio reads the other way.
        int step = (dx < 0) != folio.isRightBinding() ? 1 : -1;
        // Focus index 2 with a step of 1 gives 3. A folio still at BEGINNING (-1) gives 0 on a
        // forward fling and -2 on a backward one, which the range check below rejects.
        int index = folio.getScrollPosition().getFocusIndex() + step;
        if (index < 0 || index >= folio.getArticles().size()) {
            return false;
        }
        _navigationController.navigateToArticle(index, false);
        // True only after navigating, so the detector treats the fling as consumed.
        return true;
    }
}
