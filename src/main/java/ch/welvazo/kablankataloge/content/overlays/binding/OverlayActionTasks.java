/*
 * Holds one empty nested static class and no other members or behavior.
 */
package ch.welvazo.kablankataloge.content.overlays.binding;

public class OverlayActionTasks {

    public static class OpenLinkActionTask {
    }
}
