// Stand-in for the Samsung Health data SDK (Samsung-distributed, not on Maven Central): a plain
// local platform that lets the app's code run. It connects only where the Samsung Health app is
// installed and keeps its records in memory.
package com.samsung.android.sdk.healthdata;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HealthDataResolver {
    public enum SortOrder { ASC, DESC }

    public static class Filter {
        final String property;
        final Object value;

        private Filter(String property, Object value) { this.property = property; this.value = value; }

        public static <T> Filter greaterThan(String property, T value) { return new Filter(property, value); }

        boolean matches(Map<String, Object> row) {
            Object v = row.get(property);
            return v instanceof Number && value instanceof Number
                    && ((Number) v).doubleValue() > ((Number) value).doubleValue();
        }
    }

    public static class ReadRequest {
        final String dataType;
        final Filter filter;
        final String sortProperty;
        final SortOrder sortOrder;

        ReadRequest(Builder b) { dataType = b.dataType; filter = b.filter; sortProperty = b.sortProperty; sortOrder = b.sortOrder; }

        public static class Builder {
            String dataType;
            Filter filter;
            String sortProperty;
            SortOrder sortOrder = SortOrder.ASC;

            public Builder setDataType(String dataType) { this.dataType = dataType; return this; }
            public Builder setFilter(Filter filter) { this.filter = filter; return this; }
            public Builder setSort(String property, SortOrder order) { sortProperty = property; sortOrder = order; return this; }
            public ReadRequest build() {
                if (dataType == null) throw new IllegalStateException("No data type");
                return new ReadRequest(this);
            }
        }
    }

    public static class ReadResult {
        public static final int STATUS_SUCCESSFUL = 1;
        private final int status;
        private final Cursor cursor;

        ReadResult(int status, Cursor cursor) { this.status = status; this.cursor = cursor; }

        public int getStatus() { return status; }
        public Cursor getResultCursor() { return cursor; }
    }

    /** The platform's records, per data type. */
    private static final Map<String, List<Map<String, Object>>> records = new ConcurrentHashMap<>();

    private final HealthDataStore store;

    /**
     * The handler is never used: results reach a listener at once on the caller's thread, while
     * the Samsung SDK delivers them through this handler.
     */
    public HealthDataResolver(HealthDataStore store, Handler handler) {
        if (!store.isConnected()) throw new IllegalStateException("The store is not connected");
        this.store = store;
    }

    /**
     * Reads only this process's in-memory records, which every resolver shares, and always reports
     * STATUS_SUCCESSFUL. The cursor's columns are just the keys found in the matched rows, so an
     * empty read gives a cursor with no columns.
     */
    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : records.getOrDefault(request.dataType, new ArrayList<>())) {
            if (request.filter == null || request.filter.matches(row)) rows.add(row);
        }
        if (request.sortProperty != null) {
            Comparator<Map<String, Object>> c = Comparator.comparingDouble(r -> {
                Object v = r.get(request.sortProperty);
                return v instanceof Number ? ((Number) v).doubleValue() : 0d;
            });
            rows.sort(request.sortOrder == SortOrder.ASC ? c : c.reversed());
        }
        List<String> columns = new ArrayList<>();
        for (Map<String, Object> row : rows) for (String k : row.keySet()) if (!columns.contains(k)) columns.add(k);
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.size()];
            for (int i = 0; i < values.length; i++) values[i] = row.get(columns.get(i));
            cursor.addRow(values);
        }
        return new HealthResultHolder<>(new ReadResult(ReadResult.STATUS_SUCCESSFUL, cursor));
    }

    /** Stores a record of the given type. */
    public void insert(String dataType, Map<String, Object> record) {
        records.computeIfAbsent(dataType, k -> new ArrayList<>()).add(record);
    }
}
