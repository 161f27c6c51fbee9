/*
 * Implements DownloadManager; its constructor takes the MainApplication but stores nothing.
 */
package ch.welvazo.kablankataloge.library.operation;

import ch.welvazo.kablankataloge.MainApplication;

public class StackDownloadManager implements DownloadManager {

    public StackDownloadManager(MainApplication app) {
    }
}
