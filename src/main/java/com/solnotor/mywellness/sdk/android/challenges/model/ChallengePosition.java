package com.solnotor.mywellness.sdk.android.challenges.model;

/**
 * Rappresenta una struttura dati che definisce la posizione in classifica di un atleta
 */
public class ChallengePosition {
    /**
     * Posizione assegnata all'atleta nella categoria/agonistica
     */
    @com.google.gson.annotations.SerializedName("position")
    protected Integer position;

    /**
     * Indica la tendenza dell'atleta
     */
    @com.google.gson.annotations.SerializedName("trend")
    protected Integer trend;

    /**
     * Indica l'ultima posizione dell'atleta
     */
    @com.google.gson.annotations.SerializedName("lastPosition")
    protected Integer lastPosition;

    /**
     * Recupera la posizione assegnata all'atleta nella categoria/agonistica
     *
     * @return the position
     */
    public Integer getPosition() {
        // May be null, since the class sets no defaults.
        return position;
    }

    /**
     * Recupera il trend della posizione
     *
     * @return the trend
     */
    public Integer getTrend() {
        // This is a plain Integer here, unlike the LeaderboardTrendTypes trend in Leaderboard2. It
        // is null when unset, so check it before unboxing.
        return trend;
    }
}
