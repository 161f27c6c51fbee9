/*
 * An empty entitlement parser class with no fields, methods or behavior.
 */
package ch.welvazo.kablankataloge.entitlement;

public class EntitlementXmlParser {
}
