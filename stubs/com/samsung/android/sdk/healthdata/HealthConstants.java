// Stand-in for the Samsung Health data SDK (Samsung-distributed, not on Maven Central): a plain
// local platform that lets the app's code run. It connects only where the Samsung Health app is
// installed and keeps its records in memory.
package com.samsung.android.sdk.healthdata;

public class HealthConstants {
    public static class StepCount {
        public static final String HEALTH_DATA_TYPE = "com.samsung.health.step_count";
        public static final String START_TIME = "start_time";
        public static final String COUNT = "count";
        public static final String SPEED = "speed";
        public static final String DISTANCE = "distance";
        public static final String CALORIE = "calorie";
    }
}
