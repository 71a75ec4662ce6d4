/*
 * Value object holding a priority, an enabled flag and an Executor, built by the nested Builder
 * and compared by those three values.
 */
package execution;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

public class ExecutionOptions {
    private final Executor executor;
    private final int priority;
    private final boolean enabled;

    /**
     * Only priority, enabled and executor are kept from the arguments.
     */
    ExecutionOptions(int priority, boolean enabled, Executor executor, OptionsListener listener, OptionsExtras extras) {
        this.priority = priority;
        this.enabled = enabled;
        this.executor = executor;
    }

    /**
     * Returns the stored priority, not a new object.
     */
    public final int build() {
        return this.priority;
    }

    public final OptionsListener getListener() {
        return null;
    }

    public final Executor getExecutor() {
        return this.executor;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ExecutionOptions)) {
            return false;
        } else {
            ExecutionOptions options = (ExecutionOptions)other;
            // Equal when priority and enabled match and the executors are equal under null-safe
            // comparison.
            return this.priority == options.priority && this.enabled == options.enabled && Objects.equal(this.executor, options.executor) && Objects.equal(null, null);
        }
    }

    public int hashCode() {
        // Hashes the same values equals compares, so equal options give equal hashes.
        return Objects.hashCode(this.priority, this.enabled, this.executor, null);
    }

    public static class Builder {
        private int priority = 0;
        private boolean enabled;
        private Executor executor;

        /**
         * Passes the fields as they stand, starting at priority 0, enabled false and a null
         * executor, with a null listener and extras.
         */
        public ExecutionOptions build() {
            return new ExecutionOptions(this.priority, this.enabled, this.executor, (OptionsListener)null, (OptionsExtras)null);
        }
    }
}
