/*
 * A typed event with handlers kept in the order they were added, each either persistent or removed
 * after its first dispatch. add, addOnce and remove change the map under the instance lock.
 * dispatch copies the handlers under that lock and calls them outside it, so a handler may add or
 * remove handlers while running.
 */
package ch.welvazo.kablankataloge.signal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dispatches a value to the handlers added to it, on the dispatching thread. Safe from any thread.
 * @param <T> The type of the value dispatched.
 */
public class Signal<T> {

    public interface Handler<T> {
        void onDispatch(T parameter);
    }

    // Each handler with whether it is to be removed after its first dispatch, in the order added.
    private final Map<Handler<T>, Boolean> _handlers = new LinkedHashMap<Handler<T>, Boolean>();

    public synchronized void add(final Handler<T> handler) {
        _handlers.put(handler, false);
    }

    public synchronized void addOnce(final Handler<T> handler) {
        // Adding a handler that is already present keeps its position and only replaces its once
        // flag, so it is never called twice for one dispatch.
        _handlers.put(handler, true);
    }

    public synchronized void remove(final Handler<T> handler) {
        _handlers.remove(handler);
    }

    public void dispatch(final T parameter) {
        List<Handler<T>> handlers;
        synchronized (this) {
            // This snapshot decides who runs: handlers added during the calls below wait for the
            // next dispatch.
            handlers = new ArrayList<Handler<T>>(_handlers.keySet());
            // Once-handlers leave the map before they run, so each fires at most once, even when
            // two dispatches happen at the same time.
            _handlers.values().removeAll(Collections.singleton(true));
        }
        for (Handler<T> handler : handlers) {
            handler.onDispatch(parameter);
        }
    }
}
