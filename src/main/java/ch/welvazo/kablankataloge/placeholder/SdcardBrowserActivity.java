/*
 * Declares a class with no fields, methods or explicit constructor.
 */
package ch.welvazo.kablankataloge.placeholder;

public class SdcardBrowserActivity {
}
