/*
 * Holds two integer resource identifier constants in a class that cannot be instantiated.
 */
package unnamed;

public final class AppCompatResourceIds {
  public static final int abc_config_actionMenuItemAllCaps = 2131034113;
  public static final int abc_action_bar_embed_tabs = 2131034112;

  private AppCompatResourceIds() {}
}
