/*
 * Lists the log categories; DpsLog passes each constant's name() as the log tag.
 */
package ch.welvazo.kablankataloge.debug.log;

/**
 * The categories of log lines; each one's name is its log tag.
 */
public enum DpsLogCategory {
    FOLIO_VIEW,
    FOLIO_CONTROLLER,
    FOLIO_VIEWMODEL,
    DATABASE,
    ACTIVITY,
    ENTITLEMENT,
    DISTRIBUTION
}
