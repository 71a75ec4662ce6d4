package app.media;

import android.content.Context;
import android.net.Uri;

/**
 * A sound to play: where it is, and the context that opens it.
 */
public class MediaSource {

	private final Context context;
	private final Uri uri;

	public MediaSource(Context context, Uri uri) {
		this.context = context;
		this.uri = uri;
	}

	public Context getContext() {
		return context;
	}

	public Uri getUri() {
		return uri;
	}
}
