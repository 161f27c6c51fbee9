/*
 * An empty interface, implemented by DistributionService and EntitlementService, with no methods.
 */
package ch.welvazo.kablankataloge.auth;

public interface AuthenticationProvider {
}
