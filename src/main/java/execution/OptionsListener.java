package execution;

/** Listener that ExecutionOptions accepts and does not keep (no member is called on it). */
public interface OptionsListener {
}
