/*
 * Realm-persisted description of one exercise, filled field by field through setters. Its name,
 * images and equipment id are read back.
 */
package app.training.model;

import io.realm.RealmObject;

/**
 * exerciseName, imageUrl, thumbnailUrl (the stored workout's JSON) and equipmentId have getters.
 * The other fields are written through setters and have no read accessor here.
 */
public class ExerciseEntity extends RealmObject {

    private String exerciseKey;

    private String exerciseName;
    private String instructions;
    private String videoUrl;
    private String thumbnailUrl;
    private String equipmentId;
    private String imageUrl;
    /**
     * Written through setFavorite, whose name drops the "is" prefix.
     */
    private boolean isFavorite;
    /**
     * Like the other primitive fields, this stays 0 until its setter runs; the object fields stay
     * null until set.
     */
    private int sortOrder;

    public String getExerciseName() {
        return exerciseName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setExerciseKey(String exerciseKey) {
        this.exerciseKey = exerciseKey;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
