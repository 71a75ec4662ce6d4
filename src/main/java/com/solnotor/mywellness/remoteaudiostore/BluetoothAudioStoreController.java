/*
 * Serves the device's music library to one Bluetooth RFCOMM client and plays songs on request.
 * start sets up profile proxies, a MediaPlayer, a background catalog load from the MediaStore and
 * an accept thread. The accepted socket goes to a reader thread that handles the line commands GET
 * MEDIA, PLAY, PLAY <path> and PAUSE. Catalog blocks go back over the same writer, with entries
 * joined by -||- and the block ended by -|||-, and the player's completion listener writes
 * TERMINATED-|||- there too. The socket, streams, player and closed flag are shared across these
 * threads; stop tears them down through clearPendingTasks, after which start may run again.
 */
package com.solnotor.mywellness.remoteaudiostore;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Audio.Genres;
import android.provider.MediaStore.Audio.Media;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import platform.compat.BluetoothProxyListener;

public class BluetoothAudioStoreController {
	/**
	 * Service record UUID the accept thread listens under; a client must connect with this same
	 * UUID to reach startCommunication.
	 */
	public static final UUID SERVICE_UUID = UUID.fromString("04c6093b-0000-1000-8000-00805f9b34fa");

	/**
	 * Called when the link is lost: by the reader thread when a read fails (unless stop has run),
	 * and by the A2DP receiver when audio disconnects.
	 */
	public interface ConnectionListener {
		public void onDisconnected();
	}

	private BluetoothAdapter bluetoothAdapter = null;
	private ConnectionListener listener;
	private BluetoothSocket socket = null;
	/**
	 * Created by initBluetooth and used by clearPendingTasks to disconnect profiles from the
	 * remote device; while it is non-null, initBluetooth refuses to run again.
	 */
	private BluetoothProxyListener profileListener = null;
	private Context context;
	/**
	 * The reader and writer wrap the accepted socket's streams; the writer is used both by the
	 * reader thread and by the player's completion callback.
	 */
	private BufferedReader reader = null;
	private BufferedWriter writer = null;

	// Player
	private MediaPlayer mediaPlayer;
	private AudioManager audioManager;

	// catalog-song send control
	private ArrayList<String> songList;
	/**
	 * Filled by the loader thread and read by the reader thread, hence synchronized; a PLAY <path>
	 * whose path is not in this set is refused.
	 */
	private Set<String> songPaths = Collections.synchronizedSet(new HashSet<String>());
	/**
	 * Index of the first catalog entry not yet sent, advanced by each GET MEDIA.
	 */
	private int songOffset;
	private A2dpStateReceiver a2dpReceiver;
	/**
	 * Set by clearPendingTasks before teardown so that the read failure it causes does not reach
	 * the listener; start clears it again.
	 */
	private boolean closed;

	public BluetoothAudioStoreController(Context context, ConnectionListener listener) {
		this.context = context;
		this.listener = listener;
	}

	private void makeConnectable() {
		// setScanMode is hidden from the public BluetoothAdapter API, so it is reached by
		// reflection; any failure is only printed and the scan mode stays as it was.
		if (bluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE) {
			try {
				Method setScanMode = bluetoothAdapter.getClass().getMethod("setScanMode", int.class,
						int.class);
				int newScanMode = 21; // BluetoothAdapter.SCAN_MODE_CONNECTABLE
				setScanMode.invoke(bluetoothAdapter, newScanMode, 0);
				Log.i("BTAudioStoreController", "invoke method setScanMode CONNECTABLE successfully");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void makeDiscoverable() {
		// Same reflective call as makeConnectable, with 300 as the second argument; skipped when
		// the adapter is already connectable and discoverable.
		if (bluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
			try {
				Method setScanMode = bluetoothAdapter.getClass().getMethod("setScanMode", int.class,
						int.class);
				int newScanMode = BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE;
				setScanMode.invoke(bluetoothAdapter, newScanMode, 300);
				Log.i("BTAudioStoreController",
						"invoke method setScanMode CONNECTABLE_DISCOVERABLE successfully");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static Uri genreUri(String id) {
		// Builds a genre's members directory: the genres content URI followed by /id/ and the
		// members directory name, for querying which songs belong to that genre.
		Uri tmp = Uri.parse(Genres.EXTERNAL_CONTENT_URI.toString() + "/" + id + "/"
				+ Genres.Members.CONTENT_DIRECTORY);
		return tmp;
	}

	private void notifyDisconnected() {
		// Suppressed after stop, because clearPendingTasks closes the socket on purpose and the
		// resulting read failure is not a lost link.
		if (!closed && this.listener != null)
			this.listener.onDisconnected();
	}

	private void startCommunication(BluetoothSocket socket) {
		Log.d("BTAudioStoreController",
				"onConnectionRemoteMusicStoreEstablished() start communication with Unity");
		this.socket = socket;
		// If either stream cannot be opened, the method returns before the reader thread starts,
		// so no command is ever read on this socket.
		try {
			reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		new Thread(new Runnable() {

			// Sends the next block of at most 40 songs of the catalog
			private void sendCatalog() {
				try {
					String s = "";
					synchronized (songList) {
					// Example: with 95 songs and offset 80, 80 > 55, so 15 songs are sent; with
					// offset 0, 0 > 55 is false, so 40 are sent.
					int songsToSend = songOffset > songList.size() - 40 ? songList.size() - songOffset
							: 40;
					Log.d("BTAudioStoreController", "sendAudioCatalog songs_to_send: " + songsToSend);
					for (int i = 0; i < songsToSend; ++i) {
						s += songList.get(songOffset + i);
						if (i < songsToSend - 1)
							s += "-||-";
					}
					// The offset is never rewound during a connection, so each GET MEDIA returns
					// the next block. It is reset only by start.
					songOffset += songsToSend;
					}
					// The terminator is appended after the block, so a reply with zero songs left
					// consists of -|||- alone.
					s += "-|||-";
					Log.d("BTAudioStoreController", "sendAudioCatalog " + s);

					// writer is null once clearPendingTasks has closed it, and then the block is
					// only logged.
					if (writer == null) {
						Log.d("BTAudioStoreController", "AudioStoreApp out == null ");
					} else {
						writer.write(s);
						writer.flush();
						Log.d("BTAudioStoreController", "sendAudioCatalog + s " + s);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			private void runPlay(final String path) {
				try {
					// Only paths collected by loadSongList may be played, so a request that
					// arrives before the catalog load has added that song is refused.
					if (!songPaths.contains(path)) {
						Log.w("BTAudioStoreController", "playSong path not in catalog: " + path);
						return;
					}
					playSong(path);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			private void pauseSong() {
				/* PAUSE MEDIA PLAYER */
				new Thread(new Runnable() {
					public void run() {
						try {
							// Runs on its own thread so the reader loop returns to reading at
							// once; pause is only called while a song is playing.
							if (mediaPlayer.isPlaying()) {
								mediaPlayer.pause();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}

			private void runPause() {
				try {
					pauseSong();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			private void resumeSong() {
				/* PLAY MEDIA PLAYER */
				new Thread(new Runnable() {
					public void run() {
						try {
							// start is only called when nothing is playing; after a pause it
							// continues from the paused position.
							if (!mediaPlayer.isPlaying()) {
								mediaPlayer.start();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}

			private void runResume() {
				try {
					resumeSong();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void run() {
				try {
					// The loop ends only when socket is set to null or when a read throws. Closing
					// the socket in clearPendingTasks makes readLine throw, which reaches
					// notifyDisconnected.
					while (socket != null) {
						// The sleep precedes every readLine, so commands are taken at most one per
						// second.
						Thread.sleep(1000);

						// readLine blocks until a newline-terminated command arrives; a null
						// result is skipped, and the loop sleeps and reads again.
						String inMsg = reader.readLine();
						if (inMsg != null) {
							Log.d("BTAudioStoreController",
									"onConnectionRemoteMusicStoreEstablished() receive: " + inMsg);
							// Commands are matched by prefix, so any text after GET MEDIA or PAUSE
							// is ignored.
							if (inMsg.startsWith("GET MEDIA")) {
								Log.d("BTAudioStoreController", "sendAudioCatalog");
								sendCatalog();
							} else if (inMsg.startsWith("PLAY")) {
								Log.d("BTAudioStoreController", "playSong " + inMsg);
								// Exactly PLAY resumes the current song; otherwise one separator
								// character after PLAY is dropped and the rest is taken as the
								// path, so PLAY /music/a.mp3 yields /music/a.mp3.
								if (inMsg.compareTo("PLAY") == 0)
									runResume();
								else
									runPlay(inMsg.substring("PLAY".length() + 1));
							} else if (inMsg.startsWith("PAUSE")) {
								Log.d("BTAudioStoreController", "pauseSong");
								runPause();
							} else
								Log.w("BTAudioStoreController", "DO NOTHING");
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					notifyDisconnected();
				}
			}
		}).start();

	}

	private void playSong(final String path) {
		/* PLAY MEDIA PLAYER */
		new Thread(new Runnable() {
			public void run() {
				try {
					// reset returns the player to idle so a new source can be set even while
					// another song plays; prepare blocks, which is why this runs on its own
					// thread.
					mediaPlayer.reset();
					FileInputStream inputStream = new FileInputStream(path);
					try {
						mediaPlayer.setDataSource(inputStream.getFD());
					} finally {
						// Once setDataSource returns, the player holds its own reference to the
						// descriptor, so the stream can be closed here.
						inputStream.close();
					}
					mediaPlayer.prepare();
					mediaPlayer.start();
					// Every song started this way also raises the music stream to its maximum
					// volume, with flags 0 so no volume UI is shown.
					int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private String findGenreName(String path) {
		String out = "";
		Cursor cur = null;
		try {
			// First pass: every genre id mapped to its name.
			Map<String, String> idNameMap = new HashMap<String, String>();
			ContentResolver resolver = context.getContentResolver();
			cur = resolver.query(Genres.EXTERNAL_CONTENT_URI, new String[] { Genres._ID, Genres.NAME },
					null, null, null);
			if (cur != null) {
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					idNameMap.put(cur.getString(0), cur.getString(1));
					cur.moveToNext();
				}
				cur.close();
			}

			cur = null;
			for (String id : idNameMap.keySet()) {
				// Second pass: the first genre whose members include a row with this path supplies
				// the name. HashMap order decides which genre wins when a song has several, and ""
				// is returned when none match or a query fails.
				cur = resolver.query(genreUri(id), new String[] { Audio.Media.DATA }, Media.DATA
						+ " LIKE ?", new String[] { path }, null);
				if (cur != null) {
					if (cur.getCount() != 0) {
						out = idNameMap.get(id);
						break;
					} else
						cur.close();
				}
			}
		} catch (Exception e) {
			Log.w("BTAudioStoreController", "ERROR TO GET GENRE SONG: " + path);
			e.printStackTrace();
		} finally {
			// Closes the matching cursor left open by the break, or a cursor left open by an
			// exception.
			if (cur != null && !cur.isClosed())
				cur.close();
		}
		return out;
	}

	private void loadSongList() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// A fresh list replaces the old one on every start; a GET MEDIA handled before
					// this thread finishes sees only the songs added so far.
					songList = new ArrayList<String>();
					songPaths.clear();

					final String[] projection = new String[] { Audio.Media.ARTIST, Audio.Media.ALBUM,
							Audio.Media.TITLE, Audio.Media.DATA, Audio.Media.DISPLAY_NAME,
							Audio.Media.DURATION };
					Cursor cursor = context.getContentResolver().query(Audio.Media.EXTERNAL_CONTENT_URI,
							projection, Audio.Media.IS_MUSIC + "!= 0", null, Audio.Media.TITLE + " ASC");

					if (cursor != null && cursor.getCount() > 0) {
						while (cursor.moveToNext()) {
							// Skips songs of 20 seconds or less, and rows whose duration is
							// missing or not a number.
							if (isOverDuration(cursor.getString(5))) {
								String name = cursor.getString(2);

								// Entry fields are artist, album, title, path, display name, genre
								// and duration, joined by -|-; findGenreName queries the genre
								// tables again for every song.
								String song = cursor.getString(0) + "-|-" + cursor.getString(1) + "-|-"
										+ name + "-|-" + cursor.getString(3) + "-|-" + cursor.getString(4)
										+ "-|-" + findGenreName(cursor.getString(3)) + "-|-"
										+ cursor.getString(5);
								synchronized (songList) {
									songList.add(song);
								}
								if (cursor.getString(3) != null)
									songPaths.add(cursor.getString(3));
							}
						}
					}
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private boolean initBluetooth() {
		boolean out = false;
		try {
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// Returns true only when the adapter is enabled and no profile listener exists yet. A
			// second start without stop therefore returns false. stop clears profileListener, so
			// a later start can initialize again.
			if (bluetoothAdapter.isEnabled() && profileListener == null) {
				profileListener = new BluetoothProxyListener();

				// Estabilisce la connessione con i profili A2DP DEVICE.
				bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.A2DP);
				// Estabilisce la connessione con i profili HEADSET DEVICE.
				bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.HEADSET);
				// Estabilisce la connessione con i profili HEALTH DEVICE PROFILE.
				bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.HEALTH);

				return out = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}

	private void initPlayer() {
		// Releasing the old player frees its native resources before a new start replaces it.
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		// When a song ends, TERMINATED-|||- tells the client, using the same terminator as catalog
		// blocks; nothing is sent once writer is null.
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				try {
					if (writer != null) {
						writer.write("TERMINATED" + "-|||-");
						writer.flush();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	private boolean isOverDuration(String duration) {
		boolean out = false;
		try {
			// Example: "20000" gives false and "20001" gives true; MediaStore durations are
			// milliseconds, so the cut is 20 seconds.
			if (Integer.parseInt(duration) > 20000)
				out = true;
		} catch (Exception e) {
		}
		return out;
	}

	/**
	 * Watches A2DP connection-state broadcasts; apart from logging, its only effect is to tell the
	 * listener when audio drops to disconnected from any state other than connecting.
	 */
	public class A2dpStateReceiver extends BroadcastReceiver {
		private Context context;
		private boolean registered = false;

		public A2dpStateReceiver(Context context) {
			this.context = context;
		}

		public void register() {
			// The flag prevents registering twice and unregistering a receiver that is not
			// registered, which unregisterReceiver would reject with an exception.
			if (!registered) {
				Log.i("BTAudioStoreA2dpSent", "registerReceiver !!!");
				registered = true;
				context.registerReceiver(this, new IntentFilter(
						"android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED"));
			}
		}

		public void unregister() {
			if (registered) {
				context.unregisterReceiver(this);
				registered = false;
				Log.i("BTAudioStoreA2dpSent", "unregisterReceiver !!");
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE,
					BluetoothProfile.STATE_DISCONNECTED);
			int prev = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, 0);
			Log.i("BTAudioStoreA2dpSent", "a2dp new state is : " + state + " and the previous " + prev);

			if (state == BluetoothProfile.STATE_CONNECTED) {
				if (prev == BluetoothProfile.STATE_CONNECTING) {
					Log.i("BTAudioStoreA2dpSent", "connessione riuscita");
				}
			} else if (state == BluetoothProfile.STATE_CONNECTING) {
				if (prev == BluetoothProfile.STATE_DISCONNECTED) {
					Log.i("BTAudioStoreA2dpSent", "tentativo di connessione in corso !!!");
				}
			} else if (state == BluetoothProfile.STATE_DISCONNECTING) {
				if (prev == BluetoothProfile.STATE_CONNECTED) {
					Log.i("BTAudioStoreA2dpSent", "inizio di disconnessione in corso !!!");
				}
			} else if (state == BluetoothProfile.STATE_DISCONNECTED) {
				// A failed attempt (connecting to disconnected) is only logged; any other drop
				// reaches the listener, and unlike notifyDisconnected this path does not check
				// closed.
				if (prev == BluetoothProfile.STATE_CONNECTING) {
					Log.i("BTAudioStoreA2dpSent", "tentativo di connessione fallito !!!");
					return;
				}
				Log.i("BTAudioStoreA2dpSent", "disconnessione audio riuscita!!!");
				if (listener != null)
					listener.onDisconnected();
			}
		}
	}

	private AcceptThread acceptThread;

	/**
	 * Opens the RFCOMM listening socket, waits for one client and hands it to startCommunication;
	 * cancel, called from another thread, closes the listening socket so that a blocked accept
	 * ends with an IOException.
	 */
	private class AcceptThread extends Thread {
		private BluetoothServerSocket serverSocket;

		private void closeServerSocket() {
			if (serverSocket != null) {
				try {
					serverSocket.close();
					serverSocket = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		public AcceptThread() {

		}

		public void cancel() {
			closeServerSocket();
		}

		@Override
		public void run() {
			try {
				serverSocket = bluetoothAdapter.listenUsingRfcommWithServiceRecord("AudioStoreService",
						SERVICE_UUID);
				BluetoothSocket socket = null;
				try {

					// Blocks until a client connects or the server socket is closed.
					socket = serverSocket.accept();
					Log.d("BTAudioStoreController",
							"[AcceptBluetoothConnectionThread] BluetoothSocket accepted");
				} catch (IOException e) {
					Log.e("BTAudioStoreController", "[AcceptBluetoothConnectionThread] BluetoothSocket error.");
					e.printStackTrace();
				}
				if (socket != null) {
					startCommunication(socket);
				}
			} catch (Exception e) {
				Log.e("BTAudioStoreController", "[AcceptBluetoothConnectionThread] Socket listen() failed");
				e.printStackTrace();
			} finally {
				// startCommunication returns as soon as its thread is started, so only the
				// listening socket is closed here. The accepted socket stays open. After that
				// client disconnects, nothing accepts again until stop and start.
				closeServerSocket();
			}
		}
	}

	/**
	 * Runs under the controller's lock. Streams and the player are touched only when the socket is
	 * still connected, and the remote device is taken from that socket so its profile links can be
	 * dropped afterwards.
	 */
	private void clearPendingTasks() {
		synchronized (this) {
			// Set first so the reader thread's failure from the socket close that follows stays
			// silent.
			closed = true;
			if (acceptThread != null) {
				acceptThread.cancel();
				acceptThread = null;
			}

			BluetoothDevice device = null;
			if (socket != null && socket.isConnected()) {
				Log.d("BTAudioStoreController",
						"clearPendingTasks() - Socket is connected, close input, output stream");

				try {
					// The socket first: closing it ends the communication thread's waiting readLine,
					// which holds the reader that reader.close() waits for.
					if (socket != null) {
						Log.d("BTAudioStoreController",
								"clearPendingTasks() - close bluetooth socket & getRemoteDevice(): "
										+ socket.getRemoteDevice());
						device = socket.getRemoteDevice();
						socket.close();
						socket = null;
					}
					if (writer != null) {
						writer.close();
						writer = null;
					}
					if (reader != null) {
						reader.close();
						reader = null;
					}
					// Only a playing song is stopped; a paused player is left as it is until
					// initPlayer releases it on the next start.
					if (mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
						mediaPlayer.reset();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (device != null) {
				try {
					// Each profile is disconnected separately, so one failure does not skip the
					// others.
					if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_DISCONNECTED) {
						Log.d("BTAudioStoreController", "BluetoothProfile.HEADSET to be disconnect");

						profileListener.disconnect(device, BluetoothProfile.HEADSET);
					}
				} catch (Exception e) {
					Log.e("BTAudioStoreController", "error Disconnect HEADSET: " + e.getMessage());
					e.printStackTrace();
				}
				try {
					if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH) != BluetoothProfile.STATE_DISCONNECTED) {
						Log.d("BTAudioStoreController", "BluetoothProfile.HEALTH to be disconnect");

						profileListener.disconnect(device, BluetoothProfile.HEALTH);
					}
				} catch (Exception e) {
					Log.e("BTAudioStoreController", "error Disconnect HEALTH: " + e.getMessage());
					e.printStackTrace();
				}
				try {
					if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) != BluetoothProfile.STATE_DISCONNECTED) {
						Log.d("BTAudioStoreController", "BluetoothProfile.A2DP to be disconnect");

						profileListener.disconnect(device, BluetoothProfile.A2DP);
					}
				} catch (Exception e) {
					Log.e("BTAudioStoreController", "error Disconnect A2DP: " + e.getMessage());
					e.printStackTrace();
				}
			}
			if (a2dpReceiver != null) {
				a2dpReceiver.unregister();
				a2dpReceiver = null;
			}
			// Clearing it lets initBluetooth create the proxies again on the next start.
			profileListener = null;
		}
	}

	public boolean start() {
		// Returns false when initBluetooth fails, as when Bluetooth is off or start was already
		// called without stop.
		if (initBluetooth()) {
			initPlayer();
			// Reset before the catalog reload so that the first GET MEDIA of the new session
			// starts at entry 0.
			songOffset = 0;
			loadSongList();

			makeDiscoverable();
			// Cleared before the receiver and accept thread start, so failures in the new session
			// reach the listener.
			closed = false;
			a2dpReceiver = new A2dpStateReceiver(context);
			a2dpReceiver.register();
			// start starts at most one accept thread. stop sets acceptThread to null, so the next
			// start can create a new one.
			if (acceptThread == null) {
				acceptThread = new AcceptThread();
				acceptThread.start();
			}
			return true;
		}
		return false;
	}

	public void stop() {
		// Tears down the session, then leaves the adapter connectable but no longer discoverable.
		clearPendingTasks();
		makeConnectable();
	}
}
