package unnamed;

/**
 * The obfuscated base that the deprecated LegacyControllerUi extends; nothing in the code makes one
 * or calls a member of it.
 */
public class sl5 {
}
