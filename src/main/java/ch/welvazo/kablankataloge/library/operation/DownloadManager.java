/*
 * Declares DownloadManager, an interface with no methods, implemented by StackDownloadManager.
 */
package ch.welvazo.kablankataloge.library.operation;

public interface DownloadManager {
}
