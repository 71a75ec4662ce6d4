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
    @q9.c_2("facilityData")
    protected Facility3 facilityData;

    /**
     * Counter individuale dell'utente
     */
    @q9.c_2("individualCounter")
    protected Double individualCounter;

    /**
     * Counter team dell'utente
     */
    @q9.c_2("teamCounter")
    protected Double teamCounter;

    /**
     * Identificativo dell'utente
     */
    @q9.c_2("userId")
    protected String userId;

    /**
     * Identificativo della squadra di cui fa parte l'utente
     */
    @q9.c_2("teamId")
    protected String teamId;

    /**
     * Counter individuale dell'utente formattato per la UI
     */
    @q9.c_2("individualCounterDisplayValue")
    protected String individualCounterDisplayValue;

    /**
     * Counter team dell'utente formattato per la UI
     */
    @q9.c_2("teamCounterDisplayValue")
    protected String teamCounterDisplayValue;

    /**
     * Posizione in classifica dell'utente
     */
    @q9.c_2("myPosition")
    protected ChallengePosition myPosition;

    /**
     * These flags are Boolean objects, not boolean. An unset flag is null, and using it directly
     * in a condition throws NullPointerException.
     */
    @q9.c_2("manualClubData")
    protected Boolean manualClubData;

    @q9.c_2("manualOutdoorData")
    protected Boolean manualOutdoorData;

    @q9.c_2("automaticOutdoorData")
    protected Boolean automaticOutdoorData;

    /**
     * The annotation string reads includeMywellenssKeyData, which differs from the field name. The
     * two are independent, so renaming the field leaves the string unchanged.
     */
    @q9.c_2("includeMywellenssKeyData")
    protected Boolean includeMywellnessKeyData;

    @q9.c_2("automaticInOtherClubs")
    protected Boolean automaticInOtherClubs;

    @q9.c_2("manualDataEverywhere")
    protected Boolean manualDataEverywhere;

    @q9.c_2("includeHRTraining")
    protected Boolean includeHRTraining;

    /**
     * Data in cui l'utente ha partecipato alla sfida
     */
    @q9.c_2("joinOn")
    protected Date joinOn;

    /**
     * estensione del modello di customizzazione
     */
    @q9.c_2("extData")
    protected Map<String, String> extData;

    /**
     * This is distinct from lastUpdateDate below, and nothing in this class keeps the two dates in
     * step.
     */
    @q9.c_2("lastUpdateCounterDate")
    protected Date lastUpdateCounterDate;

    /**
     * Identificativo della sfida
     */
    @q9.c_2("id")
    protected String id;

    /**
     * target giornaliero
     */
    @q9.c_2("dailyTarget")
    protected Integer dailyTarget;

    /**
     * flag che indica se la classifica riguarda la TG App LifeStyle
     */
    @q9.c_2("tgAppLifeStyle")
    protected Boolean tgAppLifeStyle;

    /**
     * flag che indica se la classifica riguarda sessioni e routine della TG App
     */
    @q9.c_2("sessionAndRoutineTgApp")
    protected Boolean sessionAndRoutineTgApp;

    /**
     * identificativo della facility
     */
    @q9.c_2("facilityId")
    protected String facilityId;

    /**
     * Challenge Name
     */
    @q9.c_2("name")
    protected String name;

    /**
     * Starting date
     */
    @q9.c_2("startDate")
    protected Date startDate;

    /**
     * Ending date
     */
    @q9.c_2("endDate")
    protected Date endDate;

    /**
     * start date of subscription
     */
    @q9.c_2("subscriptionStartDate")
    protected Date subscriptionStartDate;

    /**
     * duration in days of subscription
     */
    @q9.c_2("durationInDays")
    protected Integer durationInDays;

    /**
     * Challenge target
     */
    @q9.c_2("targetValue")
    protected Double targetValue;

    /**
     * Target Type
     */
    @q9.c_2("targetType")
    protected ChallengeTargetTypes targetType;

    /**
     * Target Description
     */
    @q9.c_2("targetDescription")
    protected String targetDescription;

    /**
     * Path to the challenge picture
     */
    @q9.c_2("pictureUrl")
    protected String pictureUrl;

    /**
     * Path to the thumbnail picture
     */
    @q9.c_2("thumbPictureUrl")
    protected String thumbPictureUrl;

    /**
     * Winner Type
     */
    @q9.c_2("winnerType")
    protected ChallengeWinnerTypes winnerType;

    /**
     * Winner description
     */
    @q9.c_2("winnerDescription")
    protected String winnerDescription;

    /**
     * Count of the partecipants
     */
    @q9.c_2("participants")
    protected Integer participants;

    /**
     * Type of the participants
     */
    @q9.c_2("participantsType")
    protected ChallengeParticipantsTypes participantsType;

    /**
     * Subscription Type
     */
    @q9.c_2("subscriptionType")
    protected ChallengeSubscriptionTypes subscriptionType;

    /**
     * Status description
     */
    @q9.c_2("statusDescription")
    protected String statusDescription;

    /**
     * Flag per sapere se la challenge è attiva
     */
    @q9.c_2("isOnGoing")
    protected Boolean isOnGoing;

    /**
     * Challenge has prize
     */
    @q9.c_2("hasPrizes")
    protected Boolean hasPrizes;

    @q9.c_2("lastUpdateDate")
    protected Date lastUpdateDate;

    /**
     * Challenge Status
     */
    @q9.c_2("statusType")
    protected ChallengeStatusTypes statusType;

    /**
     * Classes selection mode
     */
    @q9.c_2("classSelectionMode")
    protected ClassesDoneSelectionTypes classSelectionMode;

    /**
     * Selected class IDs
     */
    @q9.c_2("selectedClasses")
    protected Set<String> selectedClasses;

    /**
     * list of facilities where this challenge is available
     */
    @q9.c_2("availableInFacilities")
    protected Set<String> availableInFacilities;

    /**
     * time left to the end of challenge - days component
     */
    @q9.c_2("days")
    protected Integer days;

    /**
     * time left to the end of challenge - hours component
     */
    @q9.c_2("hours")
    protected Integer hours;

    /**
     * time left to the end of challenge - minutes component
     */
    @q9.c_2("minutes")
    protected Integer minutes;

    /**
     * {@code true} se la challenge non è compilabile da parte dell'utente
     */
    @q9.c_2("isReadOnly")
    protected Boolean isReadOnly;

    /**
     * id of campaign when challenge is part of campaign
     */
    @q9.c_2("campaignId")
    protected Integer campaignId;

    /**
     * {@code true} se la challenge è una chain challenge
     */
    @q9.c_2("isChainChallenge")
    protected Boolean isChainChallenge;

    /**
     * Proprietario della challenge
     */
    @q9.c_2("owner")
    protected String owner;

    /**
     * Numero di facility
     */
    @q9.c_2("facilityCount")
    protected Integer facilityCount;

    /**
     * Numero di facility in cui è disponibile la challenge
     */
    @q9.c_2("availableInFacilityCount")
    protected Integer availableInFacilityCount;

    /**
     * Data corrente della facility
     */
    @q9.c_2("facilityNow")
    protected Date facilityNow;

    /**
     * {@code true} se l'utente può partecipare alla challenge
     */
    @q9.c_2("canJoin")
    protected Boolean canJoin;

    /**
     * Identificativi dei gruppi
     */
    @q9.c_2("groupIds")
    protected Set<java.lang.Integer> groupIds;

    /**
     * Identificativo della challenge padre
     */
    @q9.c_2("parentChallengeId")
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
