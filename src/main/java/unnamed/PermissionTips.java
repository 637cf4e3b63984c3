/*
 * Plain holder for a key and value string pair, with getters and setters and no checks.
 */
package unnamed;

public class PermissionTips {
   public String key;
   public String value;

   public String getValue() {
      return this.value;
   }

   public String getKey() {
      return this.key;
   }

   public void setValue(String value) {
      this.value = value;
   }

   public void setKey(String key) {
      this.key = key;
   }
}
