/*
 * A singleton with only an empty injectable constructor and no state.
 */
package ch.welvazo.kablankataloge.signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignalFactory {

    @Inject
    public SignalFactory() {
    }
}
