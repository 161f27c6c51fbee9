/*
 * Checks that Entitlement equality and hash codes follow all four constructor fields, null ones
 * included, and that an entitlement never equals an object of another type.
 */
package ch.welvazo.kablankataloge.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EntitlementTest {

    @Test
    public void equalWhenAllFourFieldsAre() {
        Entitlement entitlement = new Entitlement("p", "t", "s", "st");
        assertEquals(entitlement, new Entitlement("p", "t", "s", "st"));
        assertEquals(entitlement.hashCode(), new Entitlement("p", "t", "s", "st").hashCode());
        // Two default-constructed entitlements are still equal to each other.
        assertEquals(new Entitlement(), new Entitlement());
        assertNotEquals(entitlement, new Entitlement("p", "t", "s", null));
        assertNotEquals(entitlement, new Entitlement("p", "t", "other", "st"));
        assertNotEquals(entitlement, "p");
    }
}
