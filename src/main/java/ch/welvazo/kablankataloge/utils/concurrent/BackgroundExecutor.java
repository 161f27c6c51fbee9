/*
 * Provides one injected single-thread executor for the whole graph, so every submitted task runs
 * after all earlier ones, on the same background thread.
 */
package ch.welvazo.kablankataloge.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work, in order, on one background thread.
 */
@Singleton
public class BackgroundExecutor implements Executor {

    private final ExecutorService _executor = Executors.newSingleThreadExecutor();

    @Inject
    public BackgroundExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        _executor.execute(command);
    }
}
