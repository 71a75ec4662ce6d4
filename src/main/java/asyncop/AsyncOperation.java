package asyncop;

import android.content.Context;
import android.os.Bundle;

/**
 * One operation that the workout engine asks the app to run: it reads its arguments from a Bundle
 * and answers with a Bundle. Subclasses are registered by action with
 * app.asyncop.AsyncOperationManager, which builds them through their no-argument constructor.
 */
public abstract class AsyncOperation {

    public abstract Bundle execute(Context context, Bundle data);
}
