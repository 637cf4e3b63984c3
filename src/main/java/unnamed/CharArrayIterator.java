/*
 * Iterates a char array front to back: hasNext compares index with the array length, and nextChar
 * reads the current slot, then advances index.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class CharArrayIterator extends kotlin.collections.CharIterator {
  public final char[] array;
  public int index;


  public CharArrayIterator(char[] array) {
    super();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(array, "array");
    this.array = array;
  }

  @Override
  public char nextChar() {
    try {
      return array[index++];
    } catch (ArrayIndexOutOfBoundsException e) {
      // Undoes the post-increment so that a failed read leaves index at the array length.
      index--;
      throw new NoSuchElementException(e.getMessage());
    }
  }

  @Override
  public boolean hasNext() {
    return index < array.length;
  }
}
