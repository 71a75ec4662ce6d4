/*
 * Holds one leaderboard row as Gson fills it from JSON: rank, user id, numeric score with its
 * string form and unit, nickname, picture and two gender values. Each field is a nullable wrapper
 * or string and each getter returns it unchanged, so callers handle null for any omitted key.
 */
package com.solnotor.mywellness.sdk.android.challenges.model;

import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;

public class LeaderboardEntry {
    /**
     * posizione in classifica
     */
    @com.google.gson.annotations.SerializedName("pos")
    protected Integer pos;

    /**
     * Id utente
     */
    @com.google.gson.annotations.SerializedName("userId")
    protected String userId;

    /**
     * Punteggio
     */
    @com.google.gson.annotations.SerializedName("counter")
    protected Double counter;

    /**
     * Soprannome
     */
    @com.google.gson.annotations.SerializedName("nickName")
    protected String nickName;

    /**
     * Mapped from the JSON key picture; null when absent.
     */
    @com.google.gson.annotations.SerializedName("picture")
    protected String picture;

    /**
     * Genere inclusivo dell'utente
     */
    @com.google.gson.annotations.SerializedName("inclusiveGender")
    protected GenderTypes inclusiveGender;

    /**
     * Effettivo genere dell'utente
     */
    @com.google.gson.annotations.SerializedName("gender")
    protected GenderTypes gender;

    /**
     * Punteggio stringa
     */
    @com.google.gson.annotations.SerializedName("counterStr")
    protected String counterStr;

    /**
     * Unità di misura della challenge
     */
    @com.google.gson.annotations.SerializedName("unitOfMeasure")
    protected String unitOfMeasure;

    /**
     * Raw numeric score, null when absent; its string form comes separately from getCounterStr.
     */
    public Double getCounter() {
        return counter;
    }

    public String getCounterStr() {
        return counterStr;
    }

    /**
     * Returns the gender key's value, kept apart from inclusiveGender.
     */
    public GenderTypes getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicture() {
        return picture;
    }

    public Integer getPos() {
        return pos;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public String getUserId() {
        return userId;
    }
}
