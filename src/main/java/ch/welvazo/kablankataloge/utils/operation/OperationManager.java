package ch.welvazo.kablankataloge.utils.operation;

/**
 * Declares OperationManager, a public class with no fields or methods.
 */
public class OperationManager {
}
