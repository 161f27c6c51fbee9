/*
 * The shared base of Folio and Article. It holds the id, the primary key and the installed flag
 * stored in the library DB. Changes to installed are allowed only with the ModificationKey given
 * at construction.
 */
package ch.welvazo.kablankataloge.model;

import ch.welvazo.kablankataloge.utils.ModificationKey;

import com.j256.ormlite.field.DatabaseField;

/**
 * A piece of content stored in the library DB.
 */
public abstract class ContentImpl {

    // Read by name, through reflection, by FolioActivity.
    ModificationKey modificationKey;

    /**
     * The primary key. For a folio it equals the id; for an article it is the folio id, a slash,
     * then the article id.
     */
    @DatabaseField(id = true)
    private String localStorageId;
    @DatabaseField
    private String id;
    /**
     * Stored in the DB, but setInstalled changes only this object; the row is updated only when it
     * is persisted.
     */
    @DatabaseField
    private boolean installed;

    /** For ORMLite. */
    protected ContentImpl() {
    }

    protected ContentImpl(ModificationKey modificationKey, String id, String localStorageId) {
        this.modificationKey = modificationKey;
        this.id = id;
        this.localStorageId = localStorageId;
    }

    public String getId() {
        return id;
    }

    /**
     * @return The primary key this is stored under in the library DB.
     */
    public String getLocalStorageId() {
        return localStorageId;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(ModificationKey key, boolean installed) {
        // Compares by identity, so a key that is equal but a different object is refused with
        // IllegalArgumentException, and installed stays unchanged.
        if (key != modificationKey) {
            throw new IllegalArgumentException("Not the modification key of " + localStorageId);
        }
        this.installed = installed;
    }
}
