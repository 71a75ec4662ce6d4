/*
 * Stores equipment data in two places: Realm records for the equipment catalogue and display data,
 * and a private SharedPreferences file for tags, the last update time and search suggestions. Each
 * Realm method opens its own instance from RealmConfigs.defaultConfig, wraps any writes in a
 * transaction, closes the realm and logs the elapsed seconds. On ActivityRecord, label holds the
 * equipment id, note the usage type, archived whether the item is the user's, and level a pending
 * operation (0 none, 1 delete, 2 add). markAsMine and markAsNotMine set level, getItemsToAdd and
 * getItemsToDelete read it, and markOpNull clears it. Reads copy records into
 * TGGenericEquipmentItem objects before closing the realm, because managed Realm objects cannot be
 * read after close.
 */
package app.equipment3;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.solnotor.mywellness.sdk.android.common.model.EquipmentUsageTypes;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGGenericEquipmentItem;
import com.solnotor.mywellness.sdk.android.training.model.EquipmentDisplayData;
import com.solnotor.mywellness.sdk.android.training.model.EquipmentItem;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import realmconfig.RealmConfigs;

import app.data.realm.ActivityRecord;
import app.training.model.EquipmentTags;
import app.data.realm.CodeLabelRecord;
import equipmenttags.EquipmentTagsJson;

/**
 * getInstance gives a shared instance, but the constructor is public, so other instances can
 * exist; they all use the same preferences file and Realm configuration.
 */
public class EquipmentDataStore {
    /**
     * Created lazily by getInstance. Only the Context from the first call is kept.
     */
    private static EquipmentDataStore instance;

    private Context context;
    private SharedPreferences prefs;

    public EquipmentDataStore(Context context) {
        this.context = context;
        // Holds three keys: the tags JSON, the last update time and the suggestion set.
        this.prefs = context.getSharedPreferences("tg_equipment_data_store", Context.MODE_PRIVATE);
    }
    
    /**
     * Synchronized so that concurrent first calls create a single instance. Any later context
     * argument is ignored.
     */
    public static synchronized EquipmentDataStore getInstance(Context context) {
        if (instance == null) {
            instance = new EquipmentDataStore(context);
        }
        return instance;
    }

    //region builder
    private TGGenericEquipmentItem toGenericItem(ActivityRecord record){
        // Copies the displayed fields while the realm is still open. The note, archived and level
        // fields are not copied, so callers cannot see usage type, ownership or the pending
        // operation.
        return new TGGenericEquipmentItem()
                .withLabel(record.getLabel())
                .withIndex(record.getIndex())
                .withTotal(record.getTotal())
                .withCode(record.getCode())
                .withSummary(record.getSummary())
                .withSubtitle(record.getSubtitle())
                .withImageUrl(record.getImageUrl())
                .withEnabled(record.isEnabled())
                .withVisible(record.isVisible());
    }

    private String toJson(EquipmentDisplayData displayItem) throws IOException {
        Gson gson = new Gson();
        // Uses default Gson settings, with no custom adapters.
        return gson.toJson(displayItem);
    }

    private EquipmentTags parseTags(String json) throws IOException{
        // Wraps the string as UTF-8 bytes, because the streaming JsonReader needs a Reader rather
        // than a String.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(json.getBytes("UTF-8"));
        JsonReader reader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));

        EquipmentTags tags = EquipmentTagsJson.read(reader);
        reader.close();
        return tags;
    }

    private String serializeTags(EquipmentTags tags) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        JsonWriter writer = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
        EquipmentTagsJson.write(tags, writer);
        // Closing flushes the OutputStreamWriter. Without this the buffer could still be empty
        // when it is decoded below.
        writer.close();

        // Decodes with the same UTF-8 charset used for writing, so non-ASCII tag text survives the
        // round trip.
        return new String(out.toByteArray(), "UTF-8");
    }
    //endregion

    // region DB
    public void addDisplayData(EquipmentDisplayData displayItem){
        long now = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigs.defaultConfig);
        try {
            CodeLabelRecord record = new CodeLabelRecord();
            record.updateCode(displayItem.getCode());
            // The label field carries the whole item as JSON, not a display label. A reader must
            // parse label back into EquipmentDisplayData.
            record.updateLabel(toJson(displayItem));

            realm.beginTransaction();
            realm.insertOrUpdate(record);
            realm.commitTransaction();
            realm.close();
            Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> addEquipmentDisplayData: " + (System.currentTimeMillis() - now) / 1000.0F + " [sec]");
        } catch (IOException e) {
            // When serialization fails, nothing is written and the transaction was never started.
            // The realm is closed here because this path skips the close in the try block.
            e.printStackTrace();
            realm.close();
            Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> addMyEquipmentItem: Exception " + e.getMessage());
        }

    }

    public void addItem(EquipmentItem item){
        long now = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigs.defaultConfig);

        realm.beginTransaction();

        // Looks up by label, which holds the equipment id. An existing record keeps its archived
        // flag and level, so refreshing catalogue data does not undo the user's choice or a
        // pending operation.
        ActivityRecord record = realm.where(ActivityRecord.class).equalTo("label", item.getId()).findFirst();
        if(record == null) {
            record = new ActivityRecord();
            // Only a new record gets these defaults: not the user's, and no pending operation.
            record.updateArchived(false);
            record.updateLabel(item.getId());
            record.updateLevel(0);
        }
        record.updateIndex(item.getIndex());
        // A null total is stored as 0.
        record.updateTotal(item.getTotal() == null ? 0 : item.getTotal());
        record.updateCode(item.getCode());
        record.updateSummary(item.getSummary());
        record.updateSubtitle(item.getSubtitle());
        record.updateImageUrl(item.getImageUrl());
        record.updateEnabled(item.getEnabled());
        record.updateNote(item.getNote().toString());
        record.updateVisible(item.getVisible());

        // A record found above is already managed, and its setters wrote through inside the
        // transaction. This call is what stores a newly created record.
        realm.insertOrUpdate(record);
        realm.commitTransaction();
        realm.close();


        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> addEquipmentItem: " + (System.currentTimeMillis() - now) / 1000.0F + " [sec]");
    }

    public void addItemAsMine(EquipmentItem item){
        long now = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigs.defaultConfig);

        realm.beginTransaction();

        // Deletes any existing record instead of updating it, so every field is reset. Example: a
        // record with archived false and level 1 becomes archived true and level 0, which drops a
        // pending delete.
        ActivityRecord toRemove = realm.where(ActivityRecord.class).equalTo("label", item.getId()).findFirst();
        if(toRemove != null) toRemove.deleteFromRealm();

        ActivityRecord record = new ActivityRecord();
        record.updateLabel(item.getId());
        record.updateIndex(item.getIndex());
        record.updateTotal(item.getTotal() == null ? 0 : item.getTotal());
        record.updateCode(item.getCode());
        record.updateSummary(item.getSummary());
        record.updateSubtitle(item.getSubtitle());
        record.updateImageUrl(item.getImageUrl());
        record.updateEnabled(item.getEnabled());
        record.updateNote(item.getNote().toString());
        record.updateVisible(item.getVisible());
        record.updateArchived(true);
        record.updateLevel(0);

        realm.insert(record);
        realm.commitTransaction();
        realm.close();

        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> addTgEquipmentItemAsMine: " + (System.currentTimeMillis() - now) / 1000.0F + " [sec]");
    }

    /**
     * Each filter is optional. A null or empty usageType skips the type filter, a null query skips
     * the text filter, and with both absent every record is returned.
     */
    public List<TGGenericEquipmentItem> getItems(String query, List<EquipmentUsageTypes> usageType){
        long now = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigs.defaultConfig);

        RealmQuery<ActivityRecord> realmQuery = realm.where(ActivityRecord.class);

        // Any of the given usage types (kept in note), then the query against the name (summary) or
        // the equipment type name (code), ignoring case

        if(usageType != null && usageType.size() > 0){
            // The first type opens the group without or(), and later types are joined with or().
            // Example: [A, B] gives (note == A or note == B).
            realmQuery.beginGroup().equalTo("note", usageType.get(0).toString());

            for(int i=1; i<usageType.size(); i++){
                realmQuery.or().equalTo("note", usageType.get(i).toString());
            }

            realmQuery.endGroup();
        }

        // This group is ANDed with the type group. Example: types [A] and query "row" give note ==
        // A and (summary or code contains "row").
        if(query != null) {
            realmQuery.beginGroup().contains("summary", query, Case.INSENSITIVE);
            realmQuery.or().contains("code", query, Case.INSENSITIVE);
            realmQuery.endGroup();
        }

        RealmResults<ActivityRecord> recordResults = realmQuery.findAll();
        List<TGGenericEquipmentItem> items = new ArrayList<>();
        if(recordResults != null) {
            for (ActivityRecord record : recordResults)
                items.add(toGenericItem(record));
        }

        // The log runs and the realm closes only after the results have been copied into items.
        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> getAllEquipmentItem #" + items.size() + ": " + (System.currentTimeMillis() - now) / 1000.0F + " [sec]");
        realm.close();
        return items;
    }

    public List<TGGenericEquipmentItem> getMyItems(){
        long now = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigs.defaultConfig);
        RealmQuery<ActivityRecord> realmQuery = realm.where(ActivityRecord.class);
        // archived == true marks an item as the user's, set by addItemAsMine and markAsMine.
        RealmResults<ActivityRecord> recordResults = realmQuery.equalTo("archived", true).findAll();
        List<TGGenericEquipmentItem> items = new ArrayList<>();
        if(recordResults != null) {
            for (ActivityRecord record : recordResults)
                items.add(toGenericItem(record));
        }

        // The count comes from recordResults, which is still readable because the realm is closed
        // afterwards.
        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> getAllMyEquipmentItem #" + recordResults.size() + ": " + (System.currentTimeMillis() - now) / 1000.0F + " [sec]");
        realm.close();
        return items;
    }

    public List<TGGenericEquipmentItem> getItemsToAdd(){
        long now = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigs.defaultConfig);
        RealmQuery<ActivityRecord> realmQuery = realm.where(ActivityRecord.class);
        // Selects records whose operation (the level field) equals 2. getItemsToDelete uses 1.
        RealmResults<ActivityRecord> recordResults = realmQuery.equalTo("level", 2).findAll();
        List<TGGenericEquipmentItem> items = new ArrayList<>();
        if(recordResults != null) {
            for (ActivityRecord record : recordResults)
                items.add(toGenericItem(record));
        }

        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> getAllMyEquipmentItemToAdd #" + items.size() + ": " + (System.currentTimeMillis() - now) / 1000.0F + " [sec]");
        realm.close();
        return items;
    }

    public List<TGGenericEquipmentItem> getItemsToDelete(){
        long now = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigs.defaultConfig);
        RealmQuery<ActivityRecord> realmQuery = realm.where(ActivityRecord.class);
        // Level 1 is set by markAsNotMine and cleared by markOpNull.
        RealmResults<ActivityRecord> recordResults = realmQuery.equalTo("level", 1).findAll();
        List<TGGenericEquipmentItem> items = new ArrayList<>();
        if(recordResults != null) {
            for (ActivityRecord record : recordResults)
                items.add(toGenericItem(record));
        }

        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> getAllMyEquipmentItemToDelete #" + items.size() + ": " + (System.currentTimeMillis() - now) / 1000.0F + " [sec]");
        realm.close();
        return items;
    }

    public String getEquipmentIdByCode(Integer code){
        long now = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigs.defaultConfig);

        // Takes the first record whose equipment code (the index field) equals code. The method returns null when no record
        // matches.
        ActivityRecord record = realm.where(ActivityRecord.class).equalTo("index", code).findFirst();
        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> getEquipmentIdFromEquipmentCode " + (System.currentTimeMillis() - now) / 1000.0F + " [sec]");

        if (record == null) {
            realm.close();
            return null;
        }else{
            // Reads label before closing, because the managed record cannot be read afterwards.
            String result = record.getLabel();
            realm.close();
            return result;
        }

    }
    //endregion

    //region Tags provides
    public EquipmentTags getTags(){
        // With nothing saved yet, the stored default string is passed to the parser.
        String json = prefs.getString("key_equipment_tags", "");
        try {
            return parseTags(json);
        } catch (IOException e) {
            e.printStackTrace();
            // A parse IOException is logged and returned as null, so callers must handle a null
            // result.
            return null;
        }
    }

    public long getLastUpdate(){
        // Returns 0 when no update time has ever been saved.
        return prefs.getLong("key_last_equipment_update", 0);
    }

    public String[] getSuggestions(){
        // Defaults to an empty set, which gives an empty array. The set is unordered, so the array
        // does not keep the order the suggestions were saved in.
        Set<String> tmpSuggest = prefs.getStringSet("key_string_set_suggestion", new HashSet<String>());
        return tmpSuggest.toArray(new String [tmpSuggest.size()]);
    }

    // endregion

    public void markAsMine(String equipmentId){
        long now = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigs.defaultConfig);

        // The record is found by equipment id before the transaction starts. Its setters run
        // inside the transaction and write straight to the stored record.
        ActivityRecord record = realm.where(ActivityRecord.class).equalTo("label", equipmentId).findFirst();
        realm.beginTransaction();
        record.updateArchived(true);
        // Example: after this call the item has archived true and level 2, so it appears in both
        // getMyItems and getItemsToAdd until markOpNull.
        record.updateLevel(2);
        realm.commitTransaction();
        realm.close();

        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> markTgEquipmentItemAsMine: " + (System.currentTimeMillis() - now) / 1000.0F + " [sec]");

    }

    public void markAsNotMine(String equipmentId){
        long now = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigs.defaultConfig);

        ActivityRecord record = realm.where(ActivityRecord.class).equalTo("label", equipmentId).findFirst();
        realm.beginTransaction();
        record.updateArchived(false);
        // Example: after this call the item has archived false and level 1, so it leaves
        // getMyItems and appears in getItemsToDelete.
        record.updateLevel(1);
        realm.insertOrUpdate(record);
        realm.commitTransaction();
        realm.close();

        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> markTgEquipmentItemAsNotMine: " + (System.currentTimeMillis() - now) / 1000.0F + " [sec]");
    }

    public void markOpNull(String equipmentId){
        long now = System.currentTimeMillis();
        Realm realm = Realm.getInstance(RealmConfigs.defaultConfig);

        ActivityRecord record = realm.where(ActivityRecord.class).equalTo("label", equipmentId).findFirst();
        realm.beginTransaction();
        // Clears only the pending operation. archived keeps the value set by markAsMine or
        // markAsNotMine.
        record.updateLevel(0);
        realm.insertOrUpdate(record);
        realm.commitTransaction();
        realm.close();

        Log.d("TgEquipmentConstant", "[DataStorageTgEquipment] -> markTgEquipmentItemOpNull: " + (System.currentTimeMillis() - now) / 1000.0F + " [sec]");

    }


    public void saveTags(EquipmentTags tags){
        try {
            // commit() writes synchronously. If serialization fails, the previously saved tags
            // stay in place.
            prefs.edit().putString("key_equipment_tags", serializeTags(tags)).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setLastUpdate(long lastUpdate){
        // Read back by getLastUpdate. commit() finishes the write before it returns.
        prefs.edit().putLong("key_last_equipment_update", lastUpdate).commit();
    }

    public void saveSuggestions(String [] suggestions){
        // Building a set drops duplicate suggestions and their order. Example: ["a", "b", "a"] is
        // stored as two entries.
        HashSet<String> set = new HashSet<>(Arrays.asList(suggestions));
        prefs.edit().putStringSet("key_string_set_suggestion", set).commit();

    }
}
