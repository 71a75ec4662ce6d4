/*
 * Drives a Player built from a media source and listener: start resets it and then plays, stop
 * only resets it, and the volume is passed straight through.
 */
package app.control;

import app.player.Player;
import app.player.PlayerEvents;
import app.media.MediaSource;

public class ProgressController {

	private Player player;

	public ProgressController(MediaSource mediaSource, PlayerEvents.Listener listener) {
		this.player = new Player(mediaSource, listener);
	}

	public void start() {
		// The player is assigned in the constructor, so this check only matters if that reference
		// is ever null.
		if (player != null) {
			player.reset();
			player.play();
		}
	}

	public void stop() {
		if (player != null) {
			player.reset();
		}
	}

	public void setVolume(float volume) {
		if (player != null) {
			player.setVolume(volume);
		}
	}
}
