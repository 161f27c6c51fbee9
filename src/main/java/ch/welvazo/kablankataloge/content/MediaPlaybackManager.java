/*
 * A singleton with one hook, onActivityPause, whose body is empty, and an injectable constructor.
 */
package ch.welvazo.kablankataloge.content;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MediaPlaybackManager {

    @Inject
    public MediaPlaybackManager() {
    }

    public void onActivityPause() {
        // This app plays no media, so there is nothing to pause.
    }
}
