/*
 * Has no other members than a static PersistenceManager, injected and shared by all instances.
 */
package ch.welvazo.kablankataloge.model;

import ch.welvazo.kablankataloge.persistence.PersistenceManager;

import javax.inject.Inject;

public class OtherFolioPart {

    // ApplicationModule lists this class for static injection.
    @Inject static PersistenceManager persistenceManager;
}
