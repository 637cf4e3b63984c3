/*
 * Mutable wrapper around one boolean that code can share and update by reference.
 */
package unnamed;

public class BooleanHolder {
  public boolean flag;

  public BooleanHolder(boolean flag) {
    this.flag = flag;
  }
}
