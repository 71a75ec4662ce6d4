package com.solnotor.mywellness.sdk.android.core.model;

import java.util.Date;

/**
 * Only result has a getter. The other fields are protected and reachable only from subclasses or
 * this package.
 */
public class CheckUserEmailResult {

    /**
     * ByFacilityName
     */
    @q9.c_2("byFacilityName")
    protected String byFacilityName;


    @q9.c_2("clientApplication")
    protected String clientApplication;


    @q9.c_2("clientApplicationDescription")
    protected String clientApplicationDescription;


    /**
     * CreatedOn
     */
    @q9.c_2("createdOn")
    protected Date createdOn;


    /**
     * Result
     */
    @q9.c_2("result")
    protected CheckUserEmailTypes result;


    /**
     * UserId
     */
    @q9.c_2("userId")
    protected String userId;

    /**
     * Null when no result was set.
     */
    public CheckUserEmailTypes getResult() {
        return result;
    }
}
