package asyncop;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.asyncop.AsyncOperationManager;

/**
 * The side that asks for an operation: sendRequest runs the operation registered for the action
 * with AsyncOperationManager on a worker thread and hands its result Bundle to the listener on the
 * main thread (null when no operation is registered for the action).
 */
public class AsyncOperationClient {

    public interface ResultListener {
        void onResult(String action, Bundle result);
    }

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final ResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AsyncOperationClient(Context context, ResultListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void sendRequest(String action, Bundle data) {
        WORKER.execute(() -> {
            Bundle result = AsyncOperationManager.getInstance(context).execute(action, data);
            if (listener != null) {
                mainHandler.post(() -> listener.onResult(action, result));
            }
        });
    }
}
