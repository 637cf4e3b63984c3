/*
 * Holds key-value state that can be written to a Bundle and rebuilt from one. createHandle merges
 * default values with a restored Bundle, and restored entries overwrite defaults with the same
 * key. The saved-state provider first stores each child provider's Bundle under its key, then
 * flattens the map into parallel "keys" and "values" lists. set checks each value against the
 * Bundle-compatible types, then sends it to a registered observable live data if one exists,
 * otherwise to the map.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import androidx.savedstate.SavedStateRegistry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SavedStateHandle {
    /**
     * Checked with isInstance, so subclasses and interface implementations also pass. Boxed
     * numbers, Character and Boolean pass through the Serializable entry.
     */
    public static final Class[] SUPPORTED_TYPES = {
            boolean.class, boolean[].class, double.class, double[].class, int.class, int[].class,
            long.class, long[].class, String.class, String[].class, Binder.class, Bundle.class,
            byte.class, byte[].class, char.class, char[].class, CharSequence.class,
            CharSequence[].class, ArrayList.class, float.class, float[].class, Parcelable.class,
            Parcelable[].class, Serializable.class, short.class, short[].class, SparseArray.class,
            Size.class, SizeF.class
    };

    public static SavedStateHandle createHandle(
            Bundle savedState,
            Bundle defaultState) {
        // With neither Bundle the handle starts empty.
        if (savedState == null && defaultState == null) {
            return new SavedStateHandle();
        }
        Map<String, Object> state = new HashMap<>();
        if (defaultState != null) {
            for (String key : defaultState.keySet()) {
                state.put(key, defaultState.get(key));
            }
        }

        if (savedState == null) {
            return new SavedStateHandle(state);
        }

        ArrayList keys = savedState.getParcelableArrayList("keys");
        ArrayList values = savedState.getParcelableArrayList("values");
        // The restored Bundle must carry the two parallel lists that saveState writes. A missing
        // list or a length mismatch is rejected.
        if (keys == null
                || values == null
                || keys.size() != values.size()) {
            throw new IllegalStateException("Invalid bundle passed as restored state");
        }
        // Restored values overwrite defaults with the same key. For example, default a=1 and
        // restored a=2 yields a=2.
        for (int i = 0; i < keys.size(); i++) {
            state.put((String) keys.get(i), values.get(i));
        }

        return new SavedStateHandle(state);
    }

    /**
     * 要检查是否允许将特定值放入SavedStateHandle，我们检查该值是否对应于Bundle支持的值之一。<br>
     * 有关详细信息，请参阅putX方法{@link Bundle}。
     *
     * @param value 可能的有限值
     */
    public static void validateValue(Object value) {
        if (value == null) {
            return;
        }
        for (Class clazz : SUPPORTED_TYPES) {
            if (clazz.isInstance(value)) {
                return;
            }
        }
        throw new IllegalArgumentException("Can't put value with type "
                + value.getClass() + " into saved state");
    }

    /**
     * Child providers, keyed by the name under which their saved Bundle is stored.
     */
    public final Map<String, SavedStateRegistry.SavedStateProvider> childProviders = new HashMap<>();
    /**
     * Per-key live data objects that set writes through instead of the map. They are typed as
     * Object, so set casts them to ObservableLiveData.
     */
    public final Map<String, Object> observers = new HashMap<>();

    public final Map<String, Object> values;
    public final SavedStateRegistry.SavedStateProvider savedStateProvider =
            new SavedStateRegistry.SavedStateProvider() {
                @Override
                public Bundle saveState() {
                    // Iterates over a copy, so a provider that changes childProviders during
                    // saveState cannot disturb the loop. Each child Bundle goes through set and so
                    // may update an observer.
                    for (Map.Entry<String, SavedStateRegistry.SavedStateProvider> entry :
                            new HashMap<>(childProviders).entrySet()) {
                        Bundle child = entry.getValue().saveState();
                        set(entry.getKey(), child);
                    }
                    Set<String> keys = values.keySet();
                    ArrayList keysList = new ArrayList<>(keys.size());
                    ArrayList valuesList = new ArrayList<>(keysList.size());

                    // Keys and values are added in the same pass, so index i in both lists belongs
                    // to one entry, which createHandle relies on.
                    for (String key : keys) {
                        keysList.add(key);
                        valuesList.add(values.get(key));
                    }

                    Bundle res = new Bundle();
                    res.putParcelableArrayList("keys", keysList);
                    res.putParcelableArrayList("values", valuesList);

                    return res;
                }
            };

    public SavedStateHandle() {
        values = new HashMap<>();
    }

    public SavedStateHandle(Map<String, Object> initialState) {
        // Copies the given map, so later changes to the caller's map do not reach this handle.
        values = new HashMap<>(initialState);
    }

    /**
     * 为指定的键设置'value'；若该键已有{@link ObservableLiveData}，则更新它。
     *
     * @param key 值的标识符
     * @param value 与该键关联的任何值。该值必须是Bundle支持的类型之一。
     */
    public <T> void set(String key, T value) {
        validateValue(value);
        // When a live data exists for the key, the map is not written here.
        ObservableLiveData liveData = (ObservableLiveData) observers.get(key);
        if (liveData != null) {
            liveData.setValue(value);
        } else {
            values.put(key, value);
        }
    }

    public SavedStateRegistry.SavedStateProvider getSavedStateProvider() {
        return savedStateProvider;
    }
}
