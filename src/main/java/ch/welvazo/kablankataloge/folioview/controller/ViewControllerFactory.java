/*
 * A singleton that builds the folio screen's controllers. The HUD controller is created plainly,
 * while the folio view controller gets its @Inject fields filled from the object graph injected
 * into this factory.
 */
package ch.welvazo.kablankataloge.folioview.controller;

import android.app.Activity;

import ch.welvazo.kablankataloge.model.Folio;

import dagger.ObjectGraph;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ViewControllerFactory {

    private final ObjectGraph _graph;

    @Inject
    public ViewControllerFactory(ObjectGraph graph) {
        _graph = graph;
    }

    public HudViewController createHudViewController(Activity activity, Folio folio) {
        return new HudViewController(activity, folio);
    }

    public FolioViewController createFolioController(Folio folio, Activity activity) {
        // ObjectGraph.inject fills the new controller's fields and returns that same instance.
        return _graph.inject(new FolioViewController(folio, activity));
    }
}
