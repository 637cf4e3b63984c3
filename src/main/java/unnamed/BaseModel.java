package unnamed;

/**
 * Common supertype of the contact and foundation model classes.
 */
public class BaseModel {
}
