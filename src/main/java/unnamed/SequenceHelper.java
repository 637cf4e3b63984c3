package unnamed;

import kotlin.sequences.SequencesKt__SequencesKt;

/**
 * Adds no members; it only inherits the Kotlin sequence helpers.
 */
public class SequenceHelper extends SequencesKt__SequencesKt {
  public SequenceHelper() {}
}
