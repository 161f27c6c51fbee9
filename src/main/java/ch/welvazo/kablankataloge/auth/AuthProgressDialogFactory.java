/*
 * An empty authentication class with no fields, methods or behavior.
 */
package ch.welvazo.kablankataloge.auth;

public class AuthProgressDialogFactory {
}
