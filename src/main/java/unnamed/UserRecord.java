/*
 * Plain mutable holder of a user's uuid, name, alias, agent and time.
 */
package unnamed;

public class UserRecord {
    public String uuid;
    public String name;
    public String alias;
    public String agent;
    public long time;
}
