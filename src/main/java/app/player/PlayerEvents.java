package app.player;

/**
 * What a Player reports while it plays.
 */
public final class PlayerEvents {

	private PlayerEvents() {
	}

	public interface Listener {
		/** The sound has played to its end. */
		void onCompleted();
	}
}
