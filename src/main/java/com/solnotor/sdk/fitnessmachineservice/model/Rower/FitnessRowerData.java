/*
 * Holds one snapshot of rower readings (stroke rate and count, distance, pace, power, resistance,
 * energy, heart rate, METs and three times) and carries it between Android components as a
 * Parcelable. A new instance marks every reading as unset. Callers fill in whatever a data source
 * provides through the setters. writeToParcel and the Parcel constructor move all 17 fields in one
 * fixed order, and CREATOR is the entry Android uses to rebuild instances.
 */
package com.solnotor.sdk.fitnessmachineservice.model.Rower;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.ble.gatt.TorviToData;

public class FitnessRowerData implements Parcelable, TorviToData {
    /**
     * Android looks up this public static field by name when unparceling. createFromParcel
     * delegates to the protected Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<FitnessRowerData> CREATOR = new Creator<FitnessRowerData>() {
        @Override
        public FitnessRowerData createFromParcel(Parcel parcel) {
            return new FitnessRowerData(parcel);
        }

        @Override
        public FitnessRowerData[] newArray(int size) {
            return new FitnessRowerData[size];
        }
    };
    /**
     * Values keep whatever units the setters receive; nothing in this class converts or
     * range-checks them.
     */
    private int avgPace;
    private int avgPower;
    private double avgStroke;
    private int elapsedTime;
    private int energyPerHour;
    private int energyPerMinutes;
    private int expendedEnergy;
    private int heartRate;
    private double metabolicEquivalent;
    private int pace;
    private int power;
    private int raceTime;
    private int remainingTime;
    private int resistanceLevel;
    private double stroke;
    private int strokeCount;
    private int totalDistance;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * -1 and -1.0 mark a reading as not yet set. avgPower alone starts at Integer.MIN_VALUE, so a
     * check for an unset avgPower must compare against that value, not -1.
     */
    public FitnessRowerData() {
        this.stroke = -1.0d;
        this.strokeCount = -1;
        this.avgStroke = -1.0d;
        this.totalDistance = -1;
        this.pace = -1;
        this.avgPace = -1;
        this.power = -1;
        this.avgPower = Integer.MIN_VALUE;
        this.resistanceLevel = -1;
        this.expendedEnergy = -1;
        this.energyPerHour = -1;
        this.energyPerMinutes = -1;
        this.heartRate = -1;
        this.metabolicEquivalent = -1.0d;
        this.elapsedTime = -1;
        this.remainingTime = -1;
        this.raceTime = -1;
    }

    /**
     * Each setter stores its value as given with no check; passing -1 puts a reading back to the
     * unset marker used by the no-argument constructor.
     */
    public void setStroke(double stroke) {
        this.stroke = stroke;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setAvgPower(int avgPower) {
        this.avgPower = avgPower;
    }

    public void setStrokeCount(int strokeCount) {
        this.strokeCount = strokeCount;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setAvgPace(int avgPace) {
        this.avgPace = avgPace;
    }

    public void setResistanceLevel(int resistanceLevel) {
        this.resistanceLevel = resistanceLevel;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setAvgStroke(double avgStroke) {
        this.avgStroke = avgStroke;
    }

    public void setExpendedEnergy(int expendedEnergy) {
        this.expendedEnergy = expendedEnergy;
    }

    public void setEnergyPerHour(int energyPerHour) {
        this.energyPerHour = energyPerHour;
    }

    public void setEnergyPerMinutes(int energyPerMinutes) {
        this.energyPerMinutes = energyPerMinutes;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setMetabolicEquivalent(double metabolicEquivalent) {
        this.metabolicEquivalent = metabolicEquivalent;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setRaceTime(int raceTime) {
        this.raceTime = raceTime;
    }

    @Override
    public String toString() {
        // Prints every field. Unset ones appear as -1 or -1.0, and avgPower as -2147483648, which
        // tells missing readings apart from zeros.
        return "FitnessRowerData{stroke=" + this.stroke + ", strokeCount=" + this.strokeCount + ", avgStroke=" + this.avgStroke + ", totalDistance=" + this.totalDistance + ", pace=" + this.pace + ", avgPace=" + this.avgPace + ", power=" + this.power + ", avgPower=" + this.avgPower + ", resistanceLevel=" + this.resistanceLevel + ", expendedEnergy=" + this.expendedEnergy + ", energyPerHour: " + this.energyPerHour + ", energyPerMinutes: " + this.energyPerMinutes + ", heartRate=" + this.heartRate + ", metabolicEquivalent=" + this.metabolicEquivalent + ", elapsedTime=" + this.elapsedTime + ", remainingTime=" + this.remainingTime + ", raceTime=" + this.raceTime + '}';
    }

    // Field order must match the Parcel constructor.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes three doubles (stroke, avgStroke, metabolicEquivalent) and 14 ints. flags is
        // ignored because no field is itself Parcelable.
        parcel.writeDouble(this.stroke);
        parcel.writeInt(this.strokeCount);
        parcel.writeDouble(this.avgStroke);
        parcel.writeInt(this.totalDistance);
        parcel.writeInt(this.pace);
        parcel.writeInt(this.avgPace);
        parcel.writeInt(this.power);
        parcel.writeInt(this.avgPower);
        parcel.writeInt(this.resistanceLevel);
        parcel.writeInt(this.expendedEnergy);
        parcel.writeInt(this.energyPerHour);
        parcel.writeInt(this.energyPerMinutes);
        parcel.writeInt(this.heartRate);
        parcel.writeDouble(this.metabolicEquivalent);
        parcel.writeInt(this.elapsedTime);
        parcel.writeInt(this.remainingTime);
        parcel.writeInt(this.raceTime);
    }

    /**
     * Logs under tag. The units are the ones this message prints: pace and avgPace in seconds
     * per 500 m, distance in meters, and times in seconds except raceTime in milliseconds. For
     * example, pace 120 means two minutes per 500 m.
     */
    public void logStatus(String tag) {
        // Each value is followed by its bracketed unit and separated from the next by "- ", all in
        // one debug-level line.
        Log.d(tag, "Stroke: " + this.stroke + "[1/min]- Stroke count: " + this.strokeCount + "[#]- avgStroke: " + this.avgStroke + "[1/min]- totalDist: " + this.totalDistance + "[meters]- pace: " + this.pace + "[sec/500m]- avgPace: " + this.avgPace + "[sec/500m]- power: " + this.power + "[w]- avgPower: " + this.avgPower + "[w]- level: " + this.resistanceLevel + "[#]- energy: " + this.expendedEnergy + "[kcal]- energyPerHour: " + this.energyPerHour + "[kcal/hour]- energyPerMinutes: " + this.energyPerMinutes + "[kcal/minutes]- HR: " + this.heartRate + "[bpm]- mets: " + this.metabolicEquivalent + "[mets]- elapsedTime: " + this.elapsedTime + "[s]- remainingTime: " + this.remainingTime + "[s]- raceTime: " + this.raceTime + "[millisec]");
    }

    /**
     * Reads each slot with the same type writeToParcel used. Reading a double slot as an int, or
     * skipping a slot, would hand every later field the wrong bytes.
     */
    protected FitnessRowerData(Parcel parcel) {
        this.stroke = parcel.readDouble();
        this.strokeCount = parcel.readInt();
        this.avgStroke = parcel.readDouble();
        this.totalDistance = parcel.readInt();
        this.pace = parcel.readInt();
        this.avgPace = parcel.readInt();
        this.power = parcel.readInt();
        this.avgPower = parcel.readInt();
        this.resistanceLevel = parcel.readInt();
        this.expendedEnergy = parcel.readInt();
        this.energyPerHour = parcel.readInt();
        this.energyPerMinutes = parcel.readInt();
        this.heartRate = parcel.readInt();
        this.metabolicEquivalent = parcel.readDouble();
        this.elapsedTime = parcel.readInt();
        this.remainingTime = parcel.readInt();
        this.raceTime = parcel.readInt();
    }
}
