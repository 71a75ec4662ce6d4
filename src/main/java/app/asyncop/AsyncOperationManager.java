package app.asyncop;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import asyncop.AsyncOperation;

/**
 * The registry of async operations: maps each action to the AsyncOperation class that handles it.
 * One instance per process, holding the application context the operations run with.
 */
public class AsyncOperationManager {

    private static AsyncOperationManager instance;

    private final Context context;
    private final Map<String, Class<? extends AsyncOperation>> operations = new HashMap<>();

    private AsyncOperationManager(Context context) {
        this.context = context;
    }

    public static synchronized AsyncOperationManager getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncOperationManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A later registration of the same action replaces the earlier one.
     */
    public synchronized void registerOperation(String action, Class<? extends AsyncOperation> operation) {
        operations.put(action, operation);
    }

    /**
     * Runs the operation registered for action on the calling thread, with a new instance of its
     * class. Returns null when nothing is registered for the action.
     */
    public Bundle execute(String action, Bundle data) {
        Class<? extends AsyncOperation> operation;
        synchronized (this) {
            operation = operations.get(action);
        }
        if (operation == null) {
            return null;
        }
        try {
            return operation.getDeclaredConstructor().newInstance().execute(context, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't create the operation for " + action, e);
        }
    }
}
