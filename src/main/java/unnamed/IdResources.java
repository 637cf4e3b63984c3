package unnamed;

/**
 * id resources
 *
 */
public final class IdResources {
    /**
     * accessibility clickable span id
     */
    public static final int accessibility_action_clickable_span = 2131296300;
    /**
     * accessibility custom action 0
     */
    public static final int accessibility_custom_action_0 = 2131296301;
    /**
     * accessibility custom action 1
     */
    public static final int accessibility_custom_action_1 = 2131296302;
    /**
     * accessibility custom action 10
     */
    public static final int accessibility_custom_action_10 = 2131296303;
    /**
     * accessibility custom action 11
     */
    public static final int accessibility_custom_action_11 = 2131296304;
    /**
     * accessibility custom action 12
     */
    public static final int accessibility_custom_action_12 = 2131296305;
    /**
     * accessibility custom action 13
     */
    public static final int accessibility_custom_action_13 = 2131296306;
    /**
     * accessibility custom action 14
     */
    public static final int accessibility_custom_action_14 = 2131296307;
    /**
     * accessibility custom action 15
     */
    public static final int accessibility_custom_action_15 = 2131296308;
    /**
     * accessibility custom action 16
     */
    public static final int accessibility_custom_action_16 = 2131296309;
    /**
     * accessibility custom action 17
     */
    public static final int accessibility_custom_action_17 = 2131296310;
    /**
     * accessibility custom action 18
     */
    public static final int accessibility_custom_action_18 = 2131296311;
    /**
     * accessibility custom action 19
     */
    public static final int accessibility_custom_action_19 = 2131296312;
    /**
     * accessibility custom action 2
     */
    public static final int accessibility_custom_action_2 = 2131296313;
    /**
     * accessibility custom action 20
     */
    public static final int accessibility_custom_action_20 = 2131296314;
    /**
     * accessibility custom action 21
     */
    public static final int accessibility_custom_action_21 = 2131296315;
    /**
     * accessibility custom action 22
     */
    public static final int accessibility_custom_action_22 = 2131296316;
    /**
     * accessibility custom action 23
     */
    public static final int accessibility_custom_action_23 = 2131296317;
    /**
     * accessibility custom action 24
     */
    public static final int accessibility_custom_action_24 = 2131296318;
    /**
     * accessibility custom action 25
     */
    public static final int accessibility_custom_action_25 = 2131296319;
    /**
     * accessibility custom action 26
     */
    public static final int accessibility_custom_action_26 = 2131296320;
    /**
     * accessibility custom action 27
     */
    public static final int accessibility_custom_action_27 = 2131296321;
    /**
     * accessibility custom action 28
     */
    public static final int accessibility_custom_action_28 = 2131296322;
    /**
     * accessibility custom action 29
     */
    public static final int accessibility_custom_action_29 = 2131296323;
    /**
     * accessibility custom action 3
     */
    public static final int accessibility_custom_action_3 = 2131296324;
    /**
     * accessibility custom action 30
     */
    public static final int accessibility_custom_action_30 = 2131296325;
    /**
     * accessibility custom action 31
     */
    public static final int accessibility_custom_action_31 = 2131296326;
    /**
     * accessibility custom action 4
     */
    public static final int accessibility_custom_action_4 = 2131296327;
    /**
     * accessibility custom action 5
     */
    public static final int accessibility_custom_action_5 = 2131296328;
    /**
     * accessibility custom action 6
     */
    public static final int accessibility_custom_action_6 = 2131296329;
    /**
     * accessibility custom action 7
     */
    public static final int accessibility_custom_action_7 = 2131296330;
    /**
     * accessibility custom action 8
     */
    public static final int accessibility_custom_action_8 = 2131296331;
    /**
     * accessibility custom action 9
     */
    public static final int accessibility_custom_action_9 = 2131296332;
    /**
     * id of action container
     */
    public static final int action_container = 2131296354;
    /**
     * id of action divider
     */
    public static final int action_divider = 2131296356;
    /**
     * id of action image
     */
    public static final int action_image = 2131296357;
    /**
     * id of action text
     */
    public static final int action_text = 2131296364;
    /**
     * id of actions
     */
    public static final int actions = 2131296365;
    /**
     * id of async
     */
    public static final int async = 2131296426;
    /**
     * id of blocking
     */
    public static final int blocking = 2131296505;
    /**
     * id of chronometer
     */
    public static final int chronometer = 2131297042;
    /**
     * id of conference surface view
     */
    public static final int conference_surface_view_id = 2131297376;
    /**
     * id of dialog button
     */
    public static final int dialog_button = 2131297479;
    /**
     * id of forever
     */
    public static final int forever = 2131297776;
    /**
     * id of icon
     */
    public static final int icon = 2131298905;
    /**
     * id of icon group
     */
    public static final int icon_group = 2131298906;
    /**
     * id of info
     */
    public static final int info = 2131299143;
    /**
     * id of italic
     */
    public static final int italic = 2131299166;
    /**
     * id of conference float icon
     */
    public static final int iv_conf_float;
    /**
     * id of start annotation icon
     */
    public static final int iv_start_annotation;
    /**
     * id of conference float layout
     */
    public static final int layout_conf_float = 2131299369;
    /**
     * id of line 1
     */
    public static final int line1 = 2131299401;
    /**
     * id of line 3
     */
    public static final int line3 = 2131299405;
    /**
     * id of normal
     */
    public static final int normal = 2131299782;
    /**
     * id of notificaiton background
     */
    public static final int notification_background = 2131299787;
    /**
     * id of notification main column
     */
    public static final int notification_main_column = 2131299791;
    /**
     * id of notificaiton main column container
     */
    public static final int notification_main_column_container = 2131299792;
    /**
     * id of right icon
     */
    public static final int right_icon = 2131300538;
    /**
     * id of right side
     */
    public static final int right_side = 2131300539;
    /**
     * id of tag accessibility actions
     */
    public static final int tag_accessibility_actions = 2131300886;
    /**
     * id of tag accessibility clickable spans
     */
    public static final int tag_accessibility_clickable_spans = 2131300887;
    /**
     * id of tag accessibility heading
     */
    public static final int tag_accessibility_heading = 2131300888;
    /**
     * id of tag accessibility pane title
     */
    public static final int tag_accessibility_pane_title = 2131300889;
    /**
     * id of the tag listener of apply window
     */
    public static final int tag_on_apply_window_listener = 2131300890;
    /**
     * id of the tag listener of content receive
     */
    public static final int tag_on_receive_content_listener = 2131300891;
    /**
     * id of the tag listener of content receive mime type
     */
    public static final int tag_on_receive_content_mime_types = 2131300892;
    /**
     * id of tag screen reader focusable
     */
    public static final int tag_screen_reader_focusable = 2131300893;
    /**
     * id of tag state description
     */
    public static final int tag_state_description = 2131300894;
    /**
     * id of tag transition group
     */
    public static final int tag_transition_group = 2131300895;
    /**
     * id of tag unhandle key event
     */
    public static final int tag_unhandled_key_event_manager = 2131300896;
    /**
     * id of tag unbandle key listeners
     */
    public static final int tag_unhandled_key_listeners = 2131300897;
    /**
     * id of tat window insets animation call back
     */
    public static final int tag_window_insets_animation_callback = 2131300898;
    /**
     * id of text
     */
    public static final int text = 2131300910;
    /**
     * id of text 2
     */
    public static final int text2 = 2131300911;
    /**
     * id of time
     */
    public static final int time = 2131300950;
    /**
     * id of title
     */
    public static final int title = 2131300964;

    static {
        // These two are blank finals assigned here rather than inline, so they are not
        // compile-time constants. Other classes read them at run time instead of copying the value
        // in, and they cannot be used as switch case labels. The other fields in this class are
        // constants and are inlined into callers when compiled.
        iv_conf_float = 2131299239;
        iv_start_annotation = 2131299313;
    }

    /**
     * prohibit to new IdResources
     */
    private IdResources() {
    }
}
