/*
 * Declares a List of enum constants that Kotlin sees as a read-only mapped collection type.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface EnumList<E extends Enum<E>> extends List<E>, KMappedMarker {
}
