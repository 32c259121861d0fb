/*
 * Returns the first argument unless it is null, otherwise the fallback, and holds one shared
 * Sentinel instance.
 */
package app.util;

import java.io.Serializable;

public class Coalesce {
    public static <T> T firstNonNull(T nullableValue, T fallback) {
        return nullableValue != null ? nullableValue : fallback;
    }

    static public class Sentinel implements Serializable { Sentinel() { } }
    static public final Sentinel INSTANCE = new Sentinel();
}
