/*
 * An injectable AuthenticationProvider implementation whose only member is an empty constructor.
 */
package ch.welvazo.kablankataloge.distribution;

import ch.welvazo.kablankataloge.auth.AuthenticationProvider;

import javax.inject.Inject;

public class DistributionService implements AuthenticationProvider {

    @Inject
    public DistributionService() {
    }
}
