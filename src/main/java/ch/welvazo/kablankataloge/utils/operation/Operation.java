/*
 * Runs a subclass's doWork at most once, on an executor the caller chooses. Anything doWork
 * throws, errors included, is stored rather than passed to the executor. The work-done signal then
 * fires whether the work succeeded or not. cancel only sets a flag that nothing here acts on, so
 * doWork has to poll isCancelled itself.
 */
package ch.welvazo.kablankataloge.utils.operation;

import ch.welvazo.kablankataloge.signal.Signal;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Work done once on an executor.
 * @param <P> The type of the work's progress.
 */
public abstract class Operation<P> {

    /** Thrown when an operation is started a second time. */
    public static class DoubleStartException extends Exception {
        private static final long serialVersionUID = 1L;
    }

    /**
     * compareAndSet lets exactly one start call win, even when two threads call start at once.
     */
    private final AtomicBoolean _started = new AtomicBoolean();
    private volatile boolean _cancelled;
    /**
     * Volatile because the worker thread writes these fields while other threads read them.
     */
    private volatile Throwable _throwable;
    private final Signal<Operation<P>> _workDoneSignal = new Signal<Operation<P>>();

    public void start(Executor executor) throws DoubleStartException {
        if (!_started.compareAndSet(false, true)) {
            throw new DoubleStartException();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    doWork();
                } catch (Throwable t) {
                    _throwable = t;
                } finally {
                    // Dispatched on the executor's thread after _throwable is set, so a listener
                    // calling getThrowable sees how the work ended.
                    _workDoneSignal.dispatch(Operation.this);
                }
            }
        });
    }

    public void cancel() {
        _cancelled = true;
    }

    public boolean isCancelled() {
        return _cancelled;
    }

    /**
     * @return Dispatched once when the work ends, however it ends.
     */
    public Signal<Operation<P>> getWorkDoneSignal() {
        return _workDoneSignal;
    }

    /**
     * @return What the work threw, else null.
     */
    public Throwable getThrowable() {
        return _throwable;
    }

    protected abstract void doWork() throws Exception;
}
