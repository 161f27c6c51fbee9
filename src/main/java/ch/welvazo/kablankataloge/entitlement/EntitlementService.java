/*
 * An injectable AuthenticationProvider implementation whose only member is an empty constructor.
 */
package ch.welvazo.kablankataloge.entitlement;

import ch.welvazo.kablankataloge.auth.AuthenticationProvider;

import javax.inject.Inject;

public class EntitlementService implements AuthenticationProvider {

    @Inject
    public EntitlementService() {
    }
}
