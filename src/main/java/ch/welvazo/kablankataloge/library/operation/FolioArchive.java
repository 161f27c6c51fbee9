/*
 * Has no members beyond a static PersistenceManager, injected once and shared by all instances.
 */
package ch.welvazo.kablankataloge.library.operation;

import ch.welvazo.kablankataloge.persistence.PersistenceManager;

import javax.inject.Inject;

public class FolioArchive {

    // ApplicationModule lists this class for static injection.
    @Inject static PersistenceManager persistenceManager;
}
