/*
 * An injectable class whose only member is an empty constructor.
 */
package ch.welvazo.kablankataloge.content;

import javax.inject.Inject;

public class ContentFactory {

    @Inject
    public ContentFactory() {
    }
}
