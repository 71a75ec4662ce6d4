package app.player;

import android.media.MediaPlayer;

import app.media.MediaSource;

/**
 * Plays one MediaSource through the platform's MediaPlayer. reset() releases the player, so the
 * next play() starts the sound from its beginning.
 */
public class Player {

	private final MediaSource mediaSource;
	private final PlayerEvents.Listener listener;
	private MediaPlayer mediaPlayer;
	private float volume = 1.0f;

	public Player(MediaSource mediaSource, PlayerEvents.Listener listener) {
		this.mediaSource = mediaSource;
		this.listener = listener;
	}

	public void play() {
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(mediaSource.getContext(), mediaSource.getUri());
			// A source that cannot be opened plays nothing.
			if (mediaPlayer == null) {
				return;
			}
			mediaPlayer.setVolume(volume, volume);
			mediaPlayer.setOnCompletionListener(player -> {
				if (listener != null) {
					listener.onCompleted();
				}
			});
		}
		mediaPlayer.start();
	}

	public void reset() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void setVolume(float volume) {
		this.volume = volume;
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(volume, volume);
		}
	}
}
