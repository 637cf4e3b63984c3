/*
 * Holds named int resource identifiers as compile-time constants, with no state and no behaviour.
 */
package unnamed;

/**
 * Final with only a private constructor, so the class can be neither subclassed nor instantiated.
 */
public final class ResourceIds {
   /**
    * Each field is static final with a literal value, so Java inlines it into every class that
    * reads it; a changed value reaches callers only after they are recompiled.
    */
   public static final int accessibility_action_clickable_span = 2131296300;
   /**
    * The custom action ids are consecutive in the string order of their names, not their numeric
    * suffix: action_1 is followed by action_10, so action_2 is not action_1 plus one, and an id
    * must not be computed from an index.
    */
   public static final int accessibility_custom_action_0 = 2131296301;
   public static final int accessibility_custom_action_1 = 2131296302;
   public static final int accessibility_custom_action_10 = 2131296303;
   public static final int accessibility_custom_action_11 = 2131296304;
   public static final int accessibility_custom_action_12 = 2131296305;
   public static final int accessibility_custom_action_13 = 2131296306;
   public static final int accessibility_custom_action_14 = 2131296307;
   public static final int accessibility_custom_action_15 = 2131296308;
   public static final int accessibility_custom_action_16 = 2131296309;
   public static final int accessibility_custom_action_17 = 2131296310;
   public static final int accessibility_custom_action_18 = 2131296311;
   public static final int accessibility_custom_action_19 = 2131296312;
   public static final int accessibility_custom_action_2 = 2131296313;
   public static final int accessibility_custom_action_20 = 2131296314;
   public static final int accessibility_custom_action_21 = 2131296315;
   public static final int accessibility_custom_action_22 = 2131296316;
   public static final int accessibility_custom_action_23 = 2131296317;
   public static final int accessibility_custom_action_24 = 2131296318;
   public static final int accessibility_custom_action_25 = 2131296319;
   public static final int accessibility_custom_action_26 = 2131296320;
   public static final int accessibility_custom_action_27 = 2131296321;
   public static final int accessibility_custom_action_28 = 2131296322;
   public static final int accessibility_custom_action_29 = 2131296323;
   public static final int accessibility_custom_action_3 = 2131296324;
   public static final int accessibility_custom_action_30 = 2131296325;
   public static final int accessibility_custom_action_31 = 2131296326;
   public static final int accessibility_custom_action_4 = 2131296327;
   public static final int accessibility_custom_action_5 = 2131296328;
   public static final int accessibility_custom_action_6 = 2131296329;
   public static final int accessibility_custom_action_7 = 2131296330;
   public static final int accessibility_custom_action_8 = 2131296331;
   public static final int accessibility_custom_action_9 = 2131296332;
   /**
    * From here the values keep rising in listing order but with gaps, for example action_container
    * to action_divider skips one value, so neighbouring names cannot be assumed one apart.
    */
   public static final int action_container = 2131296354;
   public static final int action_divider = 2131296356;
   public static final int action_image = 2131296357;
   public static final int action_text = 2131296364;
   public static final int actions = 2131296365;
   public static final int async = 2131296426;
   public static final int blocking = 2131296505;
   public static final int chronometer = 2131297042;
   public static final int dialog_button = 2131297479;
   public static final int forever = 2131297776;
   public static final int fragment_container_view_tag = 2131297782;
   /**
    * Every value in this class is distinct, since they rise strictly in listing order, so any of
    * them can serve as a switch case or map key without collision.
    */
   public static final int icon = 2131298905;
   public static final int icon_group = 2131298906;
   public static final int info = 2131299143;
   public static final int italic = 2131299166;
   public static final int line1 = 2131299401;
   public static final int line3 = 2131299405;
   public static final int normal = 2131299782;
   public static final int notification_background = 2131299787;
   public static final int notification_main_column = 2131299791;
   public static final int notification_main_column_container = 2131299792;
   public static final int right_icon = 2131300538;
   public static final int right_side = 2131300539;
   public static final int special_effects_controller_view_tag = 2131300805;
   public static final int tag_accessibility_actions = 2131300886;
   public static final int tag_accessibility_clickable_spans = 2131300887;
   public static final int tag_accessibility_heading = 2131300888;
   public static final int tag_accessibility_pane_title = 2131300889;
   public static final int tag_screen_reader_focusable = 2131300893;
   public static final int tag_transition_group = 2131300895;
   public static final int tag_unhandled_key_event_manager = 2131300896;
   public static final int tag_unhandled_key_listeners = 2131300897;
   public static final int text = 2131300910;
   public static final int text2 = 2131300911;
   public static final int time = 2131300950;
   public static final int title = 2131300964;
   public static final int view_tree_lifecycle_owner = 2131301862;
   public static final int view_tree_saved_state_registry_owner = 2131301863;
   public static final int view_tree_view_model_store_owner = 2131301864;
   public static final int visible_removing_fragment_view_tag = 2131301882;

   /**
    * Private so that no instances exist; every member is static.
    */
   private ResourceIds() {
   }
}
