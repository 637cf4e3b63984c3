/*
 * Joins ReadableSourceBase under this name without adding any members.
 */
package unnamed;

public interface ReadableSource extends ReadableSourceBase {
}
