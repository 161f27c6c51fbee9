/*
 * An immutable pairing of an id and a file. The manifest reader gives page assets a null id and
 * slideshow assets their XML id.
 */
package ch.welvazo.kablankataloge.foliomodel;

import java.io.File;

/**
 * A file of a folio, such as a page image.
 */
public class Asset {

    private final String _id;
    private final File _file;

    public Asset(String id, File file) {
        _id = id;
        _file = file;
    }

    public String getId() {
        return _id;
    }

    public File getFile() {
        return _file;
    }
}
