package equipmenttags;

import app.training.model.EquipmentTags;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes the equipment tags as JSON (their lists by tag and their codes). Reading an
 * empty or broken text throws an IOException.
 */
public final class EquipmentTagsJson {
    private static final TypeAdapter<EquipmentTags> ADAPTER = new Gson().getAdapter(EquipmentTags.class);

    private EquipmentTagsJson() {
    }

    public static EquipmentTags read(JsonReader reader) throws IOException {
        return ADAPTER.read(reader);
    }

    public static void write(EquipmentTags tags, JsonWriter writer) throws IOException {
        ADAPTER.write(writer, tags);
    }
}
