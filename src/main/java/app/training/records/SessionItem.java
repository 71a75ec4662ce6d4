/*
 * Cache record for a ChartPointSource placed at a given week and day. create builds one record,
 * keyed by week, day and source id, and fills the remaining fields from the source through
 * ModelMapper. createList does the same for each source in a list, and toModel maps a record back
 * to a ChartPointSource.
 */
package app.training.records;

import app.cache.Cacheable;
import app.cache.ModelMapper;

import com.solnotor.mywellness.sdk.android.training.model.ChartPointSource;

import app.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

public class SessionItem implements Cacheable<ChartPointSource> {

	private String key;
	private String externalId;
	private int weekIndex;
	private int dayIndex;

	public static List<SessionItem> createList(int weekIndex, int dayIndex, List<ChartPointSource> source) {
		List<SessionItem> records = new ArrayList<>();
		// When isNotEmpty is false, the new empty list is returned, so callers get an empty list
		// and never null.
		if (ResponseUtils.isNotEmpty(source)) {
			for (ChartPointSource item : source) {
				records.add(create(weekIndex, dayIndex, item));
			}
		}
		return records;
	}

	public static SessionItem create(int weekIndex, int dayIndex, ChartPointSource source) {
		SessionItem item = new SessionItem();
		// For example, week 2, day 3 and source id 17 give the key 2_3_17; the source must be
		// non-null, because getId is called on it here.
		item.key = weekIndex + "_" + dayIndex + "_" + source.getId();
		item.weekIndex = weekIndex;
		item.dayIndex = dayIndex;
		// Runs after key and indices are set, so values the mapper copies overwrite them only if
		// it maps those fields.
		ModelMapper.applyModel(item, source);
		return item;
	}

	@Override
	public String getExternalKey() {
		return externalId;
	}

	@Override
	public void setExternalKey(String externalKey) {
		this.externalId = externalKey;
	}

	public ChartPointSource toModel() {
		// Unlike SyncRecord.toModel, no exception is caught here, so a mapping failure reaches the
		// caller.
		return ModelMapper.toModel(this, ChartPointSource.class);
	}

	public String getKey() {
		return key;
	}

	public int getWeekIndex() {
		return weekIndex;
	}

	public int getDayIndex() {
		return dayIndex;
	}
}
