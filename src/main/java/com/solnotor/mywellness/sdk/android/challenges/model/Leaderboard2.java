package com.solnotor.mywellness.sdk.android.challenges.model;

import com.solnotor.mywellness.sdk.android.core.model.LeaderboardTrendTypes;

import java.util.List;

/**
 * Leaderboard of a challenge. count is stored apart from items, so it need not equal items.size().
 * Take each value as given.
 */
public class Leaderboard2 {
    /**
     * Indica la tendenza dell'atleta
     */
    @com.google.gson.annotations.SerializedName("trend")
    protected LeaderboardTrendTypes trend;

    /**
     * Lista degli item presenti in classifica
     */
    @com.google.gson.annotations.SerializedName("items")
    protected List<LeaderboardEntry> items;

    /**
     * Composizione dell'ultimo podio
     */
    @com.google.gson.annotations.SerializedName("lastPodium")
    protected List<LeaderboardEntry> lastPodium;

    /**
     * Numero di elementi della classifica
     */
    @com.google.gson.annotations.SerializedName("count")
    protected Integer count;

    /**
     * Posizione in classifica dell'utente (o del proprio team)
     */
    @com.google.gson.annotations.SerializedName("userPosition")
    protected Integer userPosition;

    /**
     * Ritorna il numero di elementi della classifica
     *
     * @return the count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * Rtorna la lista degli item di classifica presenti
     *
     * @return the items
     */
    public List<LeaderboardEntry> getItems() {
        return items;
    }

    /**
     * Posizione in classifica dell'utente (o del proprio team)
     *
     * @return the userPosition
     */
    public Integer getUserPosition() {
        // This is a boxed Integer that is null when unset, so unboxing it into an int throws
        // NullPointerException.
        return userPosition;
    }
}
