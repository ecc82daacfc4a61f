/*
 * Keeps module entries and a global switch, backed lazily by one JSON file. Every public method
 * runs under the static LOCK and first calls load, which reads the file once per setFile.
 * applyConfig merges new entries over what load read and, with persist, save rewrites the whole
 * file from the map.
 */
package app.offline.registry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.offline.model.ModuleEntry;

/**
 * The modules of the offline web packages and the global switch. Entries are kept by module name,
 * a later config replacing the entry of the same module. A persisted config is written to the
 * relation config file as {"switch":..,"list":[{"switch":..,"module":..,"intercept":..}]}, and
 * read back from there on first use.
 */
public final class ModuleRegistry {
    /**
     * Static, so every registry instance shares this one lock.
     */
    public static final Object LOCK = new Object();

    public int switchState;

    /**
     * Keyed by module name. Putting a name again keeps its first position, so the saved order is
     * the order in which names were first seen.
     */
    private final LinkedHashMap<String, ModuleEntry> entries = new LinkedHashMap<>();
    private File file;
    private boolean loaded;

    public void setFile(File file) {
        synchronized (LOCK) {
            this.file = file;
            // Entries are not cleared, so entries already held win over those in the new file on
            // the next load.
            this.loaded = false;
        }
    }

    public List<ModuleEntry> modules() {
        synchronized (LOCK) {
            load();
            return new ArrayList<>(entries.values());
        }
    }

    public List<ModuleEntry> loadModules() {
        return modules();
    }

    /**
     * Takes the switch, and the entries of a non-null list; with persist the result is written to
     * the relation config file.
     */
    public void applyConfig(int switchState, List<? extends ModuleEntry> list, boolean persist) {
        synchronized (LOCK) {
            // Loading before taking the new values stops the file's switch from overwriting the
            // given one later, and keeps the file's entries in what save writes. Example: the file
            // holds A and B and the list holds B2 and C, so the result is A, B2, C in that order.
            load();
            this.switchState = switchState;
            // A null list changes only the switch.
            if (list != null) {
                for (ModuleEntry entry : list) {
                    entries.put(entry.module, entry);
                }
            }
            if (persist) {
                save();
            }
        }
    }

    public void update(int switchState, List<? extends ModuleEntry> list, boolean persist) {
        applyConfig(switchState, list, persist);
    }

    private void load() {
        if (loaded || file == null) {
            return;
        }
        // Set before reading, so a missing, empty or unreadable file is not tried again until
        // setFile.
        loaded = true;
        try {
            if (!file.isFile() || file.length() == 0) {
                return;
            }
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // A parse failure after this line leaves the file's switch and any entries read so far
            // in place.
            switchState = json.getInt("switch");
            JSONArray array = json.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String module = item.getString("module");
                // A module named twice in the file keeps its first entry.
                if (!entries.containsKey(module)) {
                    entries.put(module, new ModuleEntry(item.getInt("switch"), module, item.getString("intercept")));
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    private void save() {
        if (file == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray();
            for (ModuleEntry entry : entries.values()) {
                array.put(new JSONObject().put("switch", entry.switchState).put("module", entry.module)
                        .put("intercept", entry.intercept));
            }
            String text = new JSONObject().put("switch", switchState).put("list", array).toString();
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // FileOutputStream truncates, so the file holds only this snapshot.
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | org.json.JSONException e) {
            e.toString();
        }
    }
}
