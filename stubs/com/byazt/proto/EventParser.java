// Stand-in for the CSJ ad SDK's proto bridge (com.byazt.proto), which no registry serves: parses an event sent as a SparseArray.
package com.byazt.proto;

import android.util.SparseArray;
import com.bykv.vk.openvk.api.proto.ValueSet;
import java.util.function.Function;

public final class EventParser {

    /** Answer for an event no adapter handles: none. */
    public static final Function<SparseArray<Object>, Object> FALLBACK = new Function<SparseArray<Object>, Object>() {
        @Override
        public Object apply(SparseArray<Object> params) {
            return null;
        }
    };

    private final SparseArray<Object> params;

    private EventParser(SparseArray<Object> params) {
        this.params = params != null ? params : new SparseArray<Object>();
    }

    public static EventParser of(SparseArray<Object> params) {
        return new EventParser(params);
    }

    /** The event's values, read by key from the array it came in. */
    public ValueSet toValueSet() {
        return new ValueSet() {
            @Override
            public int intValue(int key) {
                Object v = params.get(key);
                return v instanceof Number ? ((Number) v).intValue() : 0;
            }

            @Override
            public float floatValue(int key) {
                Object v = params.get(key);
                return v instanceof Number ? ((Number) v).floatValue() : 0f;
            }

            @Override
            public boolean booleanValue(int key) {
                Object v = params.get(key);
                return v instanceof Boolean && (Boolean) v;
            }

            @Override
            public String stringValue(int key) {
                Object v = params.get(key);
                return v == null ? null : String.valueOf(v);
            }

            @Override
            public <T> T objectValue(int key, Class<T> type) {
                Object v = params.get(key);
                return type.isInstance(v) ? type.cast(v) : null;
            }
        };
    }
}
