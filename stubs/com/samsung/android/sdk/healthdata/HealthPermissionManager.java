// Stand-in for the Samsung Health data SDK (Samsung-distributed, not on Maven Central): a plain
// local platform that lets the app's code run. It connects only where the Samsung Health app is
// installed and keeps its records in memory.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HealthPermissionManager {
    public enum PermissionType { READ, WRITE }

    public static class PermissionKey {
        private final String dataType;
        private final PermissionType permissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PermissionKey)) return false;
            PermissionKey k = (PermissionKey) o;
            return dataType.equals(k.dataType) && permissionType == k.permissionType;
        }

        @Override
        public int hashCode() { return Objects.hash(dataType, permissionType); }
    }

    public static class PermissionResult {
        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(Map<PermissionKey, Boolean> resultMap) { this.resultMap = resultMap; }

        public Map<PermissionKey, Boolean> getResultMap() { return resultMap; }
    }

    /** Permissions the user granted, for the life of the process. */
    private static final Set<PermissionKey> granted = new HashSet<>();

    private final HealthDataStore store;

    public HealthPermissionManager(HealthDataStore store) {
        if (!store.isConnected()) throw new IllegalStateException("The store is not connected");
        this.store = store;
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        Map<PermissionKey, Boolean> map = new HashMap<>();
        for (PermissionKey key : keys) map.put(key, granted.contains(key));
        return map;
    }

    /** There is no permission screen here: every key asked for counts as granted. */
    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        granted.addAll(keys);
        return new HealthResultHolder<>(new PermissionResult(isPermissionAcquired(keys)));
    }
}
