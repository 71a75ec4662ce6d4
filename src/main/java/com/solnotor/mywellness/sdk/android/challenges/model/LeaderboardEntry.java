package com.solnotor.mywellness.sdk.android.challenges.model;

import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;

/**
 * One row of a leaderboard. counter and counterStr are stored separately, and nothing here formats
 * one from the other, so they can disagree.
 */
public class LeaderboardEntry {
    /**
     * posizione in classifica
     */
    @q9.c_2("pos")
    protected Integer pos;

    /**
     * Id utente
     */
    @q9.c_2("userId")
    protected String userId;

    /**
     * Punteggio
     */
    @q9.c_2("counter")
    protected Double counter;

    /**
     * Soprannome
     */
    @q9.c_2("nickName")
    protected String nickName;

    @q9.c_2("picture")
    protected String picture;

    /**
     * Genere inclusivo dell'utente
     */
    @q9.c_2("inclusiveGender")
    protected GenderTypes inclusiveGender;

    /**
     * Effettivo genere dell'utente
     */
    @q9.c_2("gender")
    protected GenderTypes gender;

    /**
     * Punteggio stringa
     */
    @q9.c_2("counterStr")
    protected String counterStr;

    /**
     * Unità di misura della challenge
     */
    @q9.c_2("unitOfMeasure")
    protected String unitOfMeasure;

    public Double getCounter() {
        return counter;
    }

    public String getCounterStr() {
        return counterStr;
    }

    /**
     * Returns gender, not inclusiveGender. The two fields are separate and may differ.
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

    /**
     * This is a boxed Integer and is null when unset.
     */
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
