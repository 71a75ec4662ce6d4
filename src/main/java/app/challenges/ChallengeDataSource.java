package app.challenges;

import android.content.Context;

import com.solnotor.mywellness.sdk.android.challenges.model.Challenge2;
import com.solnotor.mywellness.sdk.android.core.model.EventItem;

import app.cache.ChallengeCache;

/**
 * Reads the challenges and calendar events that the sync keeps in the challenge cache. The
 * lookups run on the calling thread.
 */
public class ChallengeDataSource {

    private final ChallengeCache cache;

    public ChallengeDataSource(Context context) {
        this.cache = ChallengeCache.Factory.create(context);
    }

    /** The cached challenge with this id, or null when the sync has not brought it. */
    public Challenge2 getChallenge(String challengeId) {
        return cache.findChallenge(challengeId);
    }

    /** True only for a cached chain challenge. */
    public boolean isChainChallenge(String challengeId) {
        Challenge2 challenge = cache.findChallenge(challengeId);
        return challenge != null && Boolean.TRUE.equals(challenge.getIsChainChallenge());
    }

    /** The cached calendar event with this id on the day (yyyyMMdd), or null. */
    public EventItem getEvent(String eventId, int partitionDate) {
        return cache.findCalendarEvent(eventId, partitionDate);
    }
}
