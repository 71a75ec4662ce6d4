package models;

import com.solnotor.mywellness.sdk.android.training.model.LogbookItemType;

import java.util.Date;

/**
 * One entry of the user's activity logbook as the app keeps it locally (UserProfileStore files it
 * by id, timestamp and type).
 */
public class LogbookItem {

    private String id;
    private String cloudId;
    private String category;
    private Date timestamp;
    private LogbookItemType logbookType;
    private String exerciseId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public LogbookItemType getLogbookType() {
        return logbookType;
    }

    public void setLogbookType(LogbookItemType logbookType) {
        this.logbookType = logbookType;
    }

    /** The logbook type under the name the activities list reads it by. */
    public LogbookItemType getType() {
        return logbookType;
    }

    /** The exercise an Exercise entry records; the sync's activity sources carry none. */
    public String getExerciseId() {
        return exerciseId;
    }
}
