package com.solvedor.util;

import java.util.LinkedHashMap;

/**
 * 请求参数Map，按放入顺序保存，可链式放值: {@code PMap.get().p("a", 1).p("b", 2)}。
 * <p>
 * Retrofit 的 @QueryMap / @FieldMap 不接受 null 值，所以 p() 不会放入 null:
 * {@link #get()} 把 null 换成 ""，参数照常带上（服务端收到空值）；
 * {@link #get0()} 直接跳过 null，该参数不出现在请求中。
 */
public class PMap<K, V> extends LinkedHashMap<K, V> {

    private final boolean skipNull;

    private PMap(boolean skipNull) {
        this.skipNull = skipNull;
    }

    public static PMap<String, Object> get() {
        return new PMap<>(false);
    }

    public static PMap<String, Object> get0() {
        return new PMap<>(true);
    }

    @SuppressWarnings("unchecked")
    public PMap<K, V> p(K key, V value) {
        if (value == null) {
            if (skipNull) {
                remove(key);
            } else {
                put(key, (V) "");
            }
        } else {
            put(key, value);
        }
        return this;
    }
}
