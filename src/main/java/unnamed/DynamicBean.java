/*
 * Access to runtime-described properties by name, with indexed and keyed variants, plus the
 * describing class.
 */
package unnamed;

public interface DynamicBean {
  void set(String name, Object value);

  void set(String name, int index, Object value);

  void set(String name, String key, Object value);

  Object get(String name);

  Object get(String name, int index);

  Object get(String name, String key);

  DynaClassSpec getDynaClass();
}
