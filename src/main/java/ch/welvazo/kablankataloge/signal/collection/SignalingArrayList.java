/*
 * Has no other members than a static SignalFactory, injected and shared by all instances.
 */
package ch.welvazo.kablankataloge.signal.collection;

import ch.welvazo.kablankataloge.signal.SignalFactory;

import javax.inject.Inject;

public class SignalingArrayList {

    // ApplicationModule lists this class for static injection.
    @Inject static SignalFactory signalFactory;
}
