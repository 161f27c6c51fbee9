/*
 * An empty delegate factory class with no fields, methods or behavior.
 */
package ch.welvazo.kablankataloge.content.delegates;

public class ContentLifecycleDelegateFactory {
}
