package com.solnotor.mywellness.sdk.android.challenges.model;

import com.solnotor.mywellness.sdk.android.core.model.Facility3;

import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Per-user view of a challenge. It has the same challenge fields as Challenge2 plus the user's
 * counters and myPosition, but no position, winner flags or assigned prizes. Every field is an
 * object type with no default, so each may be null.
 */
public class ChallengeDetail {
    /**
     * Informazioni riguardanti la facility
     */
    @com.google.gson.annotations.SerializedName("facilityData")
    protected Facility3 facilityData;

    /**
     * Counter individuale dell'utente
     */
    @com.google.gson.annotations.SerializedName("individualCounter")
    protected Double individualCounter;

    /**
     * Counter team dell'utente
     */
    @com.google.gson.annotations.SerializedName("teamCounter")
    protected Double teamCounter;

    /**
     * Identificativo dell'utente
     */
    @com.google.gson.annotations.SerializedName("userId")
    protected String userId;

    /**
     * Identificativo della squadra di cui fa parte l'utente
     */
    @com.google.gson.annotations.SerializedName("teamId")
    protected String teamId;

    /**
     * The teams of a team challenge, in their standings' order; null for an individual challenge.
     */
    @com.google.gson.annotations.SerializedName("teams")
    protected java.util.List<ChallengeTeam> teams;

    /**
     * Counter individuale dell'utente formattato per la UI
     */
    @com.google.gson.annotations.SerializedName("individualCounterDisplayValue")
    protected String individualCounterDisplayValue;

    /**
     * Counter team dell'utente formattato per la UI
     */
    @com.google.gson.annotations.SerializedName("teamCounterDisplayValue")
    protected String teamCounterDisplayValue;

    /**
     * Posizione in classifica dell'utente
     */
    @com.google.gson.annotations.SerializedName("myPosition")
    protected ChallengePosition myPosition;

    /**
     * These flags are Boolean objects, not boolean. An unset flag is null, and using it directly
     * in a condition throws NullPointerException.
     */
    @com.google.gson.annotations.SerializedName("manualClubData")
    protected Boolean manualClubData;

    @com.google.gson.annotations.SerializedName("manualOutdoorData")
    protected Boolean manualOutdoorData;

    @com.google.gson.annotations.SerializedName("automaticOutdoorData")
    protected Boolean automaticOutdoorData;

    /**
     * The annotation string reads includeMywellenssKeyData, which differs from the field name. The
     * two are independent, so renaming the field leaves the string unchanged.
     */
    @com.google.gson.annotations.SerializedName("includeMywellenssKeyData")
    protected Boolean includeMywellnessKeyData;

    @com.google.gson.annotations.SerializedName("automaticInOtherClubs")
    protected Boolean automaticInOtherClubs;

    @com.google.gson.annotations.SerializedName("manualDataEverywhere")
    protected Boolean manualDataEverywhere;

    @com.google.gson.annotations.SerializedName("includeHRTraining")
    protected Boolean includeHRTraining;

    /**
     * Data in cui l'utente ha partecipato alla sfida
     */
    @com.google.gson.annotations.SerializedName("joinOn")
    protected Date joinOn;

    /**
     * estensione del modello di customizzazione
     */
    @com.google.gson.annotations.SerializedName("extData")
    protected Map<String, String> extData;

    /**
     * This is distinct from lastUpdateDate below, and nothing in this class keeps the two dates in
     * step.
     */
    @com.google.gson.annotations.SerializedName("lastUpdateCounterDate")
    protected Date lastUpdateCounterDate;

    /**
     * Identificativo della sfida
     */
    @com.google.gson.annotations.SerializedName("id")
    protected String id;

    /**
     * target giornaliero
     */
    @com.google.gson.annotations.SerializedName("dailyTarget")
    protected Integer dailyTarget;

    /**
     * flag che indica se la classifica riguarda la TG App LifeStyle
     */
    @com.google.gson.annotations.SerializedName("tgAppLifeStyle")
    protected Boolean tgAppLifeStyle;

    /**
     * flag che indica se la classifica riguarda sessioni e routine della TG App
     */
    @com.google.gson.annotations.SerializedName("sessionAndRoutineTgApp")
    protected Boolean sessionAndRoutineTgApp;

    /**
     * identificativo della facility
     */
    @com.google.gson.annotations.SerializedName("facilityId")
    protected String facilityId;

    /**
     * Challenge Name
     */
    @com.google.gson.annotations.SerializedName("name")
    protected String name;

    /**
     * Starting date
     */
    @com.google.gson.annotations.SerializedName("startDate")
    protected Date startDate;

    /**
     * Ending date
     */
    @com.google.gson.annotations.SerializedName("endDate")
    protected Date endDate;

    /**
     * start date of subscription
     */
    @com.google.gson.annotations.SerializedName("subscriptionStartDate")
    protected Date subscriptionStartDate;

    /**
     * duration in days of subscription
     */
    @com.google.gson.annotations.SerializedName("durationInDays")
    protected Integer durationInDays;

    /**
     * Challenge target
     */
    @com.google.gson.annotations.SerializedName("targetValue")
    protected Double targetValue;

    /**
     * Target Type
     */
    @com.google.gson.annotations.SerializedName("targetType")
    protected ChallengeTargetTypes targetType;

    /**
     * Target Description
     */
    @com.google.gson.annotations.SerializedName("targetDescription")
    protected String targetDescription;

    /**
     * Path to the challenge picture
     */
    @com.google.gson.annotations.SerializedName("pictureUrl")
    protected String pictureUrl;

    /**
     * Path to the thumbnail picture
     */
    @com.google.gson.annotations.SerializedName("thumbPictureUrl")
    protected String thumbPictureUrl;

    /**
     * Winner Type
     */
    @com.google.gson.annotations.SerializedName("winnerType")
    protected ChallengeWinnerTypes winnerType;

    /**
     * Winner description
     */
    @com.google.gson.annotations.SerializedName("winnerDescription")
    protected String winnerDescription;

    /**
     * Count of the partecipants
     */
    @com.google.gson.annotations.SerializedName("participants")
    protected Integer participants;

    /**
     * Type of the participants
     */
    @com.google.gson.annotations.SerializedName("participantsType")
    protected ChallengeParticipantsTypes participantsType;

    /**
     * Subscription Type
     */
    @com.google.gson.annotations.SerializedName("subscriptionType")
    protected ChallengeSubscriptionTypes subscriptionType;

    /**
     * Status description
     */
    @com.google.gson.annotations.SerializedName("statusDescription")
    protected String statusDescription;

    /**
     * Flag per sapere se la challenge è attiva
     */
    @com.google.gson.annotations.SerializedName("isOnGoing")
    protected Boolean isOnGoing;

    /**
     * Challenge has prize
     */
    @com.google.gson.annotations.SerializedName("hasPrizes")
    protected Boolean hasPrizes;

    @com.google.gson.annotations.SerializedName("lastUpdateDate")
    protected Date lastUpdateDate;

    /**
     * Challenge Status
     */
    @com.google.gson.annotations.SerializedName("statusType")
    protected ChallengeStatusTypes statusType;

    /**
     * Classes selection mode
     */
    @com.google.gson.annotations.SerializedName("classSelectionMode")
    protected ClassesDoneSelectionTypes classSelectionMode;

    /**
     * Selected class IDs
     */
    @com.google.gson.annotations.SerializedName("selectedClasses")
    protected Set<String> selectedClasses;

    /**
     * list of facilities where this challenge is available
     */
    @com.google.gson.annotations.SerializedName("availableInFacilities")
    protected Set<String> availableInFacilities;

    /**
     * time left to the end of challenge - days component
     */
    @com.google.gson.annotations.SerializedName("days")
    protected Integer days;

    /**
     * time left to the end of challenge - hours component
     */
    @com.google.gson.annotations.SerializedName("hours")
    protected Integer hours;

    /**
     * time left to the end of challenge - minutes component
     */
    @com.google.gson.annotations.SerializedName("minutes")
    protected Integer minutes;

    /**
     * {@code true} se la challenge non è compilabile da parte dell'utente
     */
    @com.google.gson.annotations.SerializedName("isReadOnly")
    protected Boolean isReadOnly;

    /**
     * id of campaign when challenge is part of campaign
     */
    @com.google.gson.annotations.SerializedName("campaignId")
    protected Integer campaignId;

    /**
     * {@code true} se la challenge è una chain challenge
     */
    @com.google.gson.annotations.SerializedName("isChainChallenge")
    protected Boolean isChainChallenge;

    /**
     * Proprietario della challenge
     */
    @com.google.gson.annotations.SerializedName("owner")
    protected String owner;

    /**
     * Numero di facility
     */
    @com.google.gson.annotations.SerializedName("facilityCount")
    protected Integer facilityCount;

    /**
     * Numero di facility in cui è disponibile la challenge
     */
    @com.google.gson.annotations.SerializedName("availableInFacilityCount")
    protected Integer availableInFacilityCount;

    /**
     * Data corrente della facility
     */
    @com.google.gson.annotations.SerializedName("facilityNow")
    protected Date facilityNow;

    /**
     * {@code true} se l'utente può partecipare alla challenge
     */
    @com.google.gson.annotations.SerializedName("canJoin")
    protected Boolean canJoin;

    /**
     * Identificativi dei gruppi
     */
    @com.google.gson.annotations.SerializedName("groupIds")
    protected Set<java.lang.Integer> groupIds;

    /**
     * Identificativo della challenge padre
     */
    @com.google.gson.annotations.SerializedName("parentChallengeId")
    protected String parentChallengeId;

    /**
     * Recupera l'identificativo univoco della sfida.
     *
     * @return l'identificativo univoco della sfida.
     */
    public String getId() {
        // Returns the challenge id, not the user's. userId and teamId are separate fields.
        return id;
    }

    /**
     * Dato individuale formattato per la UI
     *
     * @return the individualCounterDisplayValue
     */
    public String getIndividualCounterDisplayValue() {
        // This is preformatted text stored independently of individualCounter, and nothing here
        // recomputes it when the number changes.
        return individualCounterDisplayValue;
    }

    /**
     * Posizione in classifica dell'atleta
     *
     * @return the myPosition
     */
    public ChallengePosition getMyPosition() {
        // May be null, since the field has no default. Check it before calling getPosition() on
        // the result.
        return myPosition;
    }

    /**
     * Recupera il nome della challege.
     *
     * @return il nome della challenge.
     */
    public String getName() {
        return name;
    }

    /**
     * Recupera il numero di partecipanti
     *
     * @return the participants
     */
    public Integer getParticipants() {
        // This is a boxed Integer, so unboxing to int throws NullPointerException when the count
        // was never set.
        return participants;
    }

    /**
     * Recupera la tipologia dei partecipanti (individuali o di team).
     *
     * @return the participantsType
     */
    public com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipantsTypes getParticipantsType() {
        // An unset type is null, and a switch on the returned enum throws NullPointerException in
        // that case.
        return participantsType;
    }

    /**
     * Restituisce il path dell'immagine della sfida.
     *
     * @return the pictureUrl
     */
    public String getPictureUrl() {
        // This is the full picture path. The thumbnail path is held separately in thumbPictureUrl.
        return pictureUrl;
    }

    /**
     * Identificativo della squadra dell'utente
     *
     * @return the teamId
     */
    public String getTeamId() {
        // teamId may be null when unset, so calling equals() on the result would throw. Compare it
        // in a null-safe way.
        return teamId;
    }

    public java.util.List<ChallengeTeam> getTeams() {
        return teams;
    }

    /**
     * Recupera l'identificativo dell'utente.
     *
     * @return l'identificativo dell'utente.
     */
    public String getUserId() {
        // The user id is held apart from the challenge id returned by getId().
        return userId;
    }
}
