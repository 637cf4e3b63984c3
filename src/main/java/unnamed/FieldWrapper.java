/*
 * Holds a non-null Field, rejecting null with NullPointerException; toString shows the field's
 * text.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Objects;

public final class FieldWrapper {
  public final Field field;

  public FieldWrapper(Field field) {
    this.field = Objects.requireNonNull(field);
  }

  @Override
    public String toString() {
    return field.toString();
  }

}
