package com.solnotor.mywellness.sdk.android.challenges.model;

import com.solnotor.mywellness.sdk.android.core.model.Facility3;

import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Rappresetna una sfida versione 2
 */
public class Challenge2 {
    /**
     * Identificativo della sfida
     */
    @q9.c_2("id")
    protected String id;

    /**
     * Valore numerico che identifica la posizione in classifica di un utente
     */
    @q9.c_2("position")
    protected Integer position;

    /**
     * Dati relativi alla posizione dell'utente nella classifica
     */
    @q9.c_2("myPosition")
    protected ChallengePosition myPosition;

    /**
     * Indica se l'utente ha vinto individualmente
     */
    @q9.c_2("individualIsWinner")
    protected Boolean individualIsWinner;

    /**
     * Indica se il team dell'utente ha vinto
     */
    @q9.c_2("teamIsWinner")
    protected Boolean teamIsWinner;

    /**
     * Premio individuale assegnato all'utente
     */
    @q9.c_2("individualAssignedPrize")
    protected AssignedPrize individualAssignedPrize;

    /**
     * Premio assegnato al team dell'utente
     */
    @q9.c_2("teamAssignedPrize")
    protected AssignedPrize teamAssignedPrize;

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
     * Ritorna la data in cui la sfida termina
     *
     * @return the endDate
     */
    public Date getEndDate() {
        // Null when the end date was never set, so compare it with Date methods only after a null
        // check.
        return endDate;
    }

    /**
     * Ritorna true se la sfida prevede un premio, false altrimenti.
     *
     * @return <code>true</code>se la sfida prevede un premio, <code>false</code> altrimenti.
     */
    public Boolean getHasPrizes() {
        // Returns a boxed Boolean despite the doc comment, so null is a third possible result. if
        // (getHasPrizes()) throws NullPointerException in that case.
        return hasPrizes;
    }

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
     * Premio individuale assegnato all'utente
     *
     * @return the individualAssignedPrize
     */
    public AssignedPrize getIndividualAssignedPrize() {
        // This is kept apart from getTeamAssignedPrize(). Either may be null, and nothing here
        // ties them to participantsType.
        return individualAssignedPrize;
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
     * Indica se l'utente ha vinto individualmente
     *
     * @return the individualIsWinner
     */
    public Boolean getIndividualIsWinner() {
        // This is a boxed Boolean and may be null, so compare it with Boolean.TRUE.equals(...)
        // rather than unboxing it.
        return individualIsWinner;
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
    public ChallengeParticipantsTypes getParticipantsType() {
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
        return pictureUrl;
    }

    /**
     * Posizione in classifica
     *
     * @return the position
     */
    public Integer getPosition() {
        // This plain ranking number is separate from getMyPosition(), which also carries a trend.
        // Nothing here keeps the two positions equal.
        return position;
    }

    /**
     * Premio assegnato al team dell'utente
     *
     * @return the teamAssignedPrize
     */
    public AssignedPrize getTeamAssignedPrize() {
        // May be null independently of getTeamIsWinner(). The class does not tie a prize to the
        // winner flag.
        return teamAssignedPrize;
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
     * Indica se il team dell'utente ha vinto
     *
     * @return the teamIsWinner
     */
    public Boolean getTeamIsWinner() {
        // This is a boxed Boolean like getIndividualIsWinner(). It is null when unset, so do not
        // unbox it directly.
        return teamIsWinner;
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
