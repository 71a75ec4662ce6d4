package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource;

import java.util.Date;
import java.util.List;

/**
 * A performed activity as the server sends it: its name, date, measured properties, GPS track,
 * heart-rate values and heart-rate zones.
 */
public class RawResponse {

    @SerializedName("name")
    private String name;

    @SerializedName("performedDate")
    private Date performedDate;

    @SerializedName("properties")
    private Properties properties;

    @SerializedName("distanceType")
    private DistanceTypes distanceType;

    @SerializedName("gps")
    private List<GpsSample> gps;

    @SerializedName("hr")
    private HrValues hr;

    @SerializedName("hrZones")
    private List<ChartPointSource> hrZones;

    public String getName() {
        return name;
    }

    public Date getPerformedDate() {
        return performedDate;
    }

    public Properties getProperties() {
        return properties;
    }

    public DistanceTypes getDistanceType() {
        return distanceType;
    }

    public List<GpsSample> getGps() {
        return gps;
    }

    public HrValues getHr() {
        return hr;
    }

    public List<ChartPointSource> getHrZones() {
        return hrZones;
    }

    /** The measured properties of the activity. */
    public static class Properties {

        @SerializedName("items")
        private List<MeasureSource> items;

        public List<MeasureSource> getItems() {
            return items;
        }
    }

    /** One point of the GPS track: time, latitude, longitude, altitude (a) and distance (d). */
    public static class GpsSample {

        @SerializedName("timestamp")
        private Long timestamp;

        @SerializedName("lat")
        private Double lat;

        @SerializedName("lon")
        private Double lon;

        @SerializedName("a")
        private Double a;

        @SerializedName("d")
        private Double d;

        public Long getTimestamp() {
            return timestamp;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLon() {
            return lon;
        }

        public Double getA() {
            return a;
        }

        public Double getD() {
            return d;
        }
    }

    /** The heart-rate values of the activity, in order. */
    public static class HrValues {

        @SerializedName("values")
        private List<Integer> values;

        public List<Integer> getValues() {
            return values;
        }
    }
}
