/*
 * Holds only named int constants, with no methods, no changing state and no required call order.
 * The names appear in character-code order and the values climb with them, in runs of consecutive
 * numbers broken by gaps that no field here takes. Each field is static, final and set from a
 * literal, so Java treats it as a compile-time constant. A reading class gets a copy of the number
 * when it is compiled, so editing a value here reaches other classes only after they are
 * recompiled too. Because the class is final and its constructor private, other code cannot create
 * or extend it.
 */
package unnamed;

/**
 * Code reads these values by qualified name, such as StringResourceIds.app_name, and never through
 * an instance. Since every field is a constant variable, any of them can be a case label in a
 * switch over an int. If two names here were ever given the same number, a switch using both as
 * labels would stop compiling with a duplicate-label error.
 */
public final class StringResourceIds {
    /**
     * 2131820544 is the smallest value in the class. The abc_ names from here down to
     * abc_toolbar_collapse_description take 27 consecutive numbers, ending at 2131820570, because
     * 2131820570 - 2131820544 = 26. Inside such a run, adding one to a value gives the value of
     * the next name in the listing.
     */
    public static final int abc_action_bar_home_description=2131820544;
    public static final int abc_action_bar_up_description=2131820545;
    public static final int abc_action_menu_overflow_description=2131820546;
    public static final int abc_action_mode_done=2131820547;
    public static final int abc_activity_chooser_view_see_all=2131820548;
    public static final int abc_activitychooserview_choose_application=2131820549;
    /**
     * abc_capital_off (2131820550) sits just before abc_capital_on (2131820551) because "off"
     * sorts before "on" at the second letter, 'f' before 'n'. Their order comes from the names,
     * not from any on/off meaning, so no code should treat the lower value as meaning "off".
     */
    public static final int abc_capital_off=2131820550;
    public static final int abc_capital_on=2131820551;
    /**
     * The nine shortcut label names here, alt through sym, take 2131820552 to 2131820560 in
     * alphabetical order. Stepping from one to the next by adding one visits them in that spelling
     * order, not in any order a keyboard or menu might use.
     */
    public static final int abc_menu_alt_shortcut_label=2131820552;
    public static final int abc_menu_ctrl_shortcut_label=2131820553;
    public static final int abc_menu_delete_shortcut_label=2131820554;
    public static final int abc_menu_enter_shortcut_label=2131820555;
    public static final int abc_menu_function_shortcut_label=2131820556;
    public static final int abc_menu_meta_shortcut_label=2131820557;
    public static final int abc_menu_shift_shortcut_label=2131820558;
    public static final int abc_menu_space_shortcut_label=2131820559;
    public static final int abc_menu_sym_shortcut_label=2131820560;
    /**
     * abc_prepend_shortcut_label gets 2131820561, one past abc_menu_sym_shortcut_label
     * (2131820560), because "prepend" sorts after "menu". So the nine menu labels above, plus this
     * one, form one unbroken run of ten values.
     */
    public static final int abc_prepend_shortcut_label=2131820561;
    public static final int abc_search_hint=2131820562;
    public static final int abc_searchview_description_clear=2131820563;
    public static final int abc_searchview_description_query=2131820564;
    public static final int abc_searchview_description_search=2131820565;
    public static final int abc_searchview_description_submit=2131820566;
    public static final int abc_searchview_description_voice=2131820567;
    public static final int abc_shareactionprovider_share_with=2131820568;
    public static final int abc_shareactionprovider_share_with_application=2131820569;
    public static final int abc_toolbar_collapse_description=2131820570;
    /**
     * all_people is 2131820573, but the previous constant, abc_toolbar_collapse_description, is
     * 2131820570. No field in this class holds 2131820571 or 2131820572, so a range check from the
     * first abc_ value to this one would also accept two numbers that have no name here.
     */
    public static final int all_people=2131820573;
    public static final int allow_change_name_tips=2131820574;
    public static final int allow_speak=2131820575;
    /**
     * allow_speak ends at 2131820575 and this constant is 2131820579, so 2131820576 to 2131820578
     * have no name in this class. From here through app_name the values are consecutive again: ten
     * names covering 2131820579 to 2131820588.
     */
    public static final int androidx_startup=2131820579;
    public static final int annotation_clear=2131820580;
    public static final int annotation_color=2131820581;
    public static final int annotation_eraser=2131820582;
    public static final int annotation_pencil=2131820583;
    public static final int annotation_quit=2131820584;
    public static final int annotation_redo=2131820585;
    public static final int annotation_undo=2131820586;
    public static final int answer_question=2131820587;
    public static final int app_name=2131820588;
    /**
     * This value is 2131820592, while app_name just above is 2131820588, so three numbers in
     * between (2131820589 to 2131820591) are unassigned. The two font-family names that follow
     * take 2131820593 and 2131820594.
     */
    public static final int appbar_scrolling_view_behavior=2131820592;
    public static final int appgallery_text_font_family_medium=2131820593;
    public static final int appgallery_text_font_family_regular=2131820594;
    /**
     * 2131820595 is skipped between appgallery_text_font_family_regular and this constant, which
     * is 2131820596. From here down to co_chairman_over_limit_tips (2131820640) the run has no
     * holes: 45 names over 2131820596..2131820640.
     */
    public static final int attendee_few_hands_up_tips=2131820596;
    public static final int attendee_one_hands_up_tips=2131820597;
    public static final int attendee_over_tips=2131820598;
    public static final int audience_accept_tips=2131820599;
    public static final int audience_allow_tips=2131820600;
    public static final int audience_few_hands_up_tips=2131820601;
    public static final int audience_hands_down=2131820602;
    public static final int audience_hands_up=2131820603;
    /**
     * This name sorts ahead of audience_has_allowed because comparison is by character code, and
     * 'M' (77) comes before 'a' (97). That is why it holds 2131820604 and audience_has_allowed
     * holds 2131820605. A mixed-case name is placed by its capital letter, not by case-insensitive
     * alphabetical order.
     */
    public static final int audience_has_Media_tips=2131820604;
    public static final int audience_has_allowed=2131820605;
    public static final int audience_has_allowed_title=2131820606;
    public static final int audience_has_allowed_toast=2131820607;
    public static final int audience_has_paused=2131820608;
    public static final int audience_has_paused_title=2131820609;
    public static final int audience_has_paused_toast=2131820610;
    public static final int audience_list_waiting_num=2131820611;
    public static final int audience_list_watch_num=2131820612;
    public static final int audience_one_hands_up_tips=2131820613;
    public static final int audience_pause_tips=2131820614;
    public static final int audience_paused_tips=2131820615;
    public static final int audience_start_tips=2131820616;
    public static final int audio_video_setting=2131820617;
    public static final int board_not_supported_audience_tips=2131820618;
    public static final int bottom_sheet_behavior=2131820619;
    public static final int bottomsheet_action_expand_halfway=2131820620;
    /**
     * call_initiation_fail (2131820621) continues the unbroken run that starts at 2131820596.
     * Adding a name that sorts between existing ones would shift every later number by one, which
     * is why code should refer to names and not to literal values.
     */
    public static final int call_initiation_fail=2131820621;
    public static final int can_not_send_empty_msg=2131820622;
    public static final int cancel_text=2131820623;
    public static final int chairman_apply_open_mic=2131820624;
    public static final int change_success=2131820625;
    public static final int character_counter_content_description=2131820626;
    public static final int character_counter_overflowed_content_description=2131820627;
    public static final int character_counter_pattern=2131820628;
    public static final int chat_has_been_disable=2131820629;
    public static final int check_token_error=2131820630;
    public static final int chip_text=2131820631;
    public static final int clear_text_end_icon_content_description=2131820632;
    public static final int click_to_continue_audio_conf=2131820633;
    public static final int click_to_continue_vedio_conf=2131820634;
    public static final int close_audience_media=2131820635;
    public static final int close_join_leaver_conf_reminder=2131820636;
    public static final int close_small_screen=2131820637;
    public static final int close_speak=2131820638;
    public static final int close_voice_notice_reminder=2131820639;
    public static final int co_chairman_over_limit_tips=2131820640;
    /**
     * conf_Link_Now comes before conf_add because 'L' (76) has a lower character code than 'a'
     * (97), so it opens the conf_ block at 2131820643. The previous constant,
     * co_chairman_over_limit_tips, is 2131820640, so 2131820641 and 2131820642 have no name here.
     */
    public static final int conf_Link_Now=2131820643;
    /**
     * The conf_ block runs from 2131820643 on conf_Link_Now to 2131821000 on conf_yesterday. That
     * is 358 names over 358 consecutive values, since 2131821000 - 2131820643 = 357, so the block
     * has no internal gap.
     */
    public static final int conf_add=2131820644;
    public static final int conf_add_calendar=2131820645;
    public static final int conf_add_user_when_first_join_tips=2131820646;
    public static final int conf_all_disable_camera=2131820647;
    public static final int conf_all_mute=2131820648;
    public static final int conf_all_mute_cancelled=2131820649;
    public static final int conf_all_open_camera=2131820650;
    public static final int conf_allow_all_user=2131820651;
    public static final int conf_allow_incoming_call=2131820652;
    public static final int conf_allow_open_camera=2131820653;
    public static final int conf_allow_unmute=2131820654;
    public static final int conf_allow_unmute_self=2131820655;
    public static final int conf_already_allow_unmute=2131820656;
    public static final int conf_alternative_voice=2131820657;
    public static final int conf_annotation_end=2131820658;
    public static final int conf_annotation_end_fail=2131820659;
    public static final int conf_annotation_internal_error=2131820660;
    public static final int conf_annotation_start=2131820661;
    public static final int conf_annotation_start_annotation=2131820662;
    public static final int conf_annotation_start_fail=2131820663;
    public static final int conf_apply_chairman_failed=2131820664;
    public static final int conf_apply_voice_for_attendee=2131820665;
    public static final int conf_attendee_join_conf=2131820666;
    public static final int conf_attendee_leave=2131820667;
    public static final int conf_attendee_leave_conf=2131820668;
    public static final int conf_attendee_net_invalid=2131820669;
    public static final int conf_attendee_not_allow_open_camera=2131820670;
    public static final int conf_attendee_not_allow_unmute=2131820671;
    public static final int conf_attendee_re_invite=2131820672;
    public static final int conf_attendee_reconnect=2131820673;
    public static final int conf_attendee_share=2131820674;
    public static final int conf_attendee_share_screen_now=2131820675;
    public static final int conf_audio=2131820676;
    public static final int conf_audio_delay=2131820677;
    public static final int conf_audio_quality=2131820678;
    public static final int conf_back_camera_unable=2131820679;
    public static final int conf_bandwidth=2131820680;
    public static final int conf_barrier_free_about=2131820681;
    public static final int conf_barrier_free_back=2131820682;
    public static final int conf_barrier_free_invite_Link_Now_friends=2131820683;
    public static final int conf_barrier_free_switch_camera_state=2131820684;
    public static final int conf_barrier_free_switch_front_camera=2131820685;
    public static final int conf_barrier_free_switch_microphone=2131820686;
    public static final int conf_barrier_free_switch_speaker=2131820687;
    public static final int conf_barrier_free_switch_to_floating=2131820688;
    public static final int conf_barrier_free_two_fingers_slip=2131820689;
    public static final int conf_be_kickout=2131820690;
    public static final int conf_beauty=2131820691;
    public static final int conf_been_broadcast=2131820692;
    public static final int conf_been_cancel_broadcast=2131820693;
    public static final int conf_been_close_camera=2131820694;
    public static final int conf_been_silenced=2131820695;
    public static final int conf_bg_blur=2131820696;
    public static final int conf_bg_none=2131820697;
    public static final int conf_bg_option=2131820698;
    public static final int conf_bluetooth=2131820699;
    public static final int conf_book_meeting=2131820700;
    public static final int conf_book_meeting_fail_tips=2131820701;
    public static final int conf_book_meeting_success_calendar=2131820702;
    public static final int conf_book_meeting_success_tips=2131820703;
    public static final int conf_book_start_time=2131820704;
    public static final int conf_calendar=2131820705;
    public static final int conf_calendar_unpermissions=2131820706;
    public static final int conf_camera=2131820707;
    public static final int conf_cancel_and_other_been_broadcast=2131820708;
    public static final int conf_cancel_fail_tip=2131820709;
    public static final int conf_cancel_meeting=2131820710;
    public static final int conf_cancel_mute_all=2131820711;
    public static final int conf_cancel_success_tip=2131820712;
    public static final int conf_cancel_tips=2131820713;
    public static final int conf_cannot_join_meeting_tips=2131820714;
    public static final int conf_cannot_remind=2131820715;
    public static final int conf_chair_password=2131820716;
    public static final int conf_chairman=2131820717;
    public static final int conf_change_nick_name=2131820718;
    public static final int conf_change_nick_name_hint=2131820719;
    public static final int conf_chat_hint=2131820720;
    public static final int conf_chat_send=2131820721;
    public static final int conf_choose_see=2131820722;
    public static final int conf_clear_history_meeting=2131820723;
    public static final int conf_close_all_share=2131820724;
    public static final int conf_close_audience_media_right=2131820725;
    public static final int conf_close_beauty=2131820726;
    public static final int conf_close_waiting_room=2131820727;
    /**
     * conf_conference_QR_code (2131820728) precedes conf_conference_id (2131820729) because 'Q'
     * (81) sorts before 'i' (105). Within a shared prefix, any segment starting with a capital
     * letter lands ahead of lowercase ones.
     */
    public static final int conf_conference_QR_code=2131820728;
    public static final int conf_conference_id=2131820729;
    public static final int conf_conference_id_and_content=2131820730;
    public static final int conf_conference_not_exit_tip=2131820731;
    public static final int conf_convert_to_attendee=2131820732;
    public static final int conf_convert_to_audience=2131820733;
    public static final int conf_copy_id_success=2131820734;
    public static final int conf_create_error=2131820735;
    public static final int conf_created_outside_eu=2131820736;
    public static final int conf_default_audio_subject=2131820737;
    public static final int conf_default_subject=2131820738;
    public static final int conf_default_video_subject=2131820739;
    public static final int conf_deselect=2131820740;
    public static final int conf_deselected=2131820741;
    public static final int conf_dialog_end_conf_str=2131820742;
    public static final int conf_dialog_end_conf_title=2131820743;
    public static final int conf_dialog_host_end_conf_str=2131820744;
    public static final int conf_dialog_leave_conf_str=2131820745;
    public static final int conf_double_tap_deselect=2131820746;
    public static final int conf_duration=2131820747;
    public static final int conf_e2e_encryption_off=2131820748;
    public static final int conf_e2e_encryption_on=2131820749;
    public static final int conf_e2e_encryption_tips=2131820750;
    public static final int conf_earpiece=2131820751;
    public static final int conf_edit_conf=2131820752;
    public static final int conf_end_no_net=2131820753;
    public static final int conf_end_to_end=2131820754;
    public static final int conf_enterprise_user=2131820755;
    public static final int conf_exceeding_limit_tip=2131820756;
    public static final int conf_exit_hint_when_sharing=2131820757;
    public static final int conf_extend_time=2131820758;
    public static final int conf_float_in_waiting=2131820759;
    public static final int conf_forced_upgrade_tips=2131820760;
    public static final int conf_frame_rate=2131820761;
    /**
     * The seven weekday names follow alphabetical order, not calendar order. By value they run
     * friday 2131820762, monday 2131820832, saturday 2131820905, sunday 2131820954, thursday
     * 2131820959, tuesday 2131820973, wednesday 2131820994. Code that needs days in sequence must
     * list these names explicitly, because ordering or adding to the values gives the alphabetical
     * sequence instead.
     */
    public static final int conf_friday=2131820762;
    public static final int conf_front_camera_unable=2131820763;
    public static final int conf_gernerate_qrcode_fail=2131820764;
    public static final int conf_get_info_failed=2131820765;
    public static final int conf_get_voice=2131820766;
    public static final int conf_global=2131820767;
    public static final int conf_global_meeting=2131820768;
    public static final int conf_global_tips_new_1=2131820769;
    public static final int conf_global_tips_new_2=2131820770;
    public static final int conf_go_to_set=2131820771;
    public static final int conf_hands_down_tips=2131820772;
    public static final int conf_hands_up_tips=2131820773;
    public static final int conf_handup=2131820774;
    public static final int conf_hang_up=2131820775;
    public static final int conf_has_encryption=2131820776;
    public static final int conf_has_locked_tip=2131820777;
    public static final int conf_has_not_started=2131820778;
    public static final int conf_have_voice=2131820779;
    public static final int conf_holding_permission=2131820780;
    public static final int conf_holding_permission_all=2131820781;
    public static final int conf_holding_remove=2131820782;
    public static final int conf_holding_remove_all=2131820783;
    public static final int conf_holding_remove_some_one=2131820784;
    public static final int conf_id_has_copied=2131820785;
    public static final int conf_im=2131820786;
    public static final int conf_in_meeting=2131820787;
    public static final int conf_in_meeting_global_uer_join_new=2131820788;
    public static final int conf_in_meeting_tips=2131820789;
    public static final int conf_info=2131820790;
    public static final int conf_initiate_conf=2131820791;
    public static final int conf_inmeeting_search_attendees=2131820792;
    public static final int conf_inmeeting_search_no_result=2131820793;
    public static final int conf_inner_error_tip=2131820794;
    public static final int conf_input_conf_id_title=2131820795;
    public static final int conf_input_conference_id_tips=2131820796;
    public static final int conf_input_join_code_error=2131820797;
    public static final int conf_invite_user_fail=2131820798;
    public static final int conf_invite_user_success=2131820799;
    public static final int conf_invited_user=2131820800;
    public static final int conf_is_broadcast=2131820801;
    public static final int conf_is_chairman=2131820802;
    public static final int conf_is_chairman_in_meeting=2131820803;
    public static final int conf_is_co_chairman=2131820804;
    public static final int conf_is_ended=2131820805;
    public static final int conf_jitter=2131820806;
    public static final int conf_join_by_audience_pwd=2131820807;
    public static final int conf_join_by_audience_pwd_confirm=2131820808;
    public static final int conf_join_conference=2131820809;
    public static final int conf_join_fail_feedback=2131820810;
    public static final int conf_join_fail_no_permission=2131820811;
    public static final int conf_join_fail_tip=2131820812;
    public static final int conf_join_failed_try_again=2131820813;
    public static final int conf_joined_meeting_interrupted=2131820814;
    public static final int conf_joined_success=2131820815;
    public static final int conf_joiner_num=2131820816;
    public static final int conf_joiner_title_and_num=2131820817;
    public static final int conf_leave_conf_self=2131820818;
    public static final int conf_leave_no_net=2131820819;
    public static final int conf_local_control=2131820820;
    public static final int conf_local_receive=2131820821;
    public static final int conf_local_send=2131820822;
    public static final int conf_lock_sharing_tips=2131820823;
    public static final int conf_loss_packet_unit=2131820824;
    public static final int conf_main_title=2131820825;
    public static final int conf_me_is_chairman_in_meeting=2131820826;
    public static final int conf_meeting_empty=2131820827;
    public static final int conf_meeting_end_for_violation=2131820828;
    public static final int conf_meeting_invitation_resent=2131820829;
    public static final int conf_meeting_time=2131820830;
    public static final int conf_microphone=2131820831;
    public static final int conf_monday=2131820832;
    public static final int conf_more=2131820833;
    public static final int conf_mute=2131820834;
    public static final int conf_mute_all=2131820835;
    public static final int conf_mute_all_tip=2131820836;
    public static final int conf_need_chairman=2131820837;
    public static final int conf_net_info=2131820838;
    public static final int conf_no_network=2131820839;
    public static final int conf_no_network_tip=2131820840;
    public static final int conf_no_spokeman=2131820841;
    public static final int conf_not_allow_open_camera=2131820842;
    public static final int conf_not_allow_unmute=2131820843;
    public static final int conf_not_exist=2131820844;
    public static final int conf_not_support_multi_terminal_retry=2131820845;
    public static final int conf_not_supported=2131820846;
    public static final int conf_number=2131820847;
    public static final int conf_onlyaudio_all_silence=2131820848;
    public static final int conf_onlyaudio_has_close=2131820849;
    public static final int conf_onlyaudio_has_open=2131820850;
    public static final int conf_onlyaudio_safe_drive=2131820851;
    public static final int conf_onlyaudio_starttalk=2131820852;
    public static final int conf_onlyaudio_stoptalk=2131820853;
    public static final int conf_open_all_share=2131820854;
    public static final int conf_open_audience_media_right=2131820855;
    public static final int conf_open_beauty=2131820856;
    public static final int conf_open_hover_window=2131820857;
    public static final int conf_open_screen_share_confirm=2131820858;
    public static final int conf_open_waiting_room=2131820859;
    public static final int conf_other_been_broadcast=2131820860;
    public static final int conf_other_been_cancel_broadcast=2131820861;
    public static final int conf_other_media_session_running=2131820862;
    public static final int conf_outside=2131820863;
    public static final int conf_over=2131820864;
    public static final int conf_overrun=2131820865;
    public static final int conf_overrun_tips=2131820866;
    public static final int conf_participant_title_and_num=2131820867;
    public static final int conf_password_star=2131820868;
    public static final int conf_pay_net_tips=2131820869;
    public static final int conf_poor_network=2131820870;
    public static final int conf_poor_network_tips=2131820871;
    public static final int conf_privacy=2131820872;
    public static final int conf_private_meeting=2131820873;
    public static final int conf_private_meeting_tips=2131820874;
    public static final int conf_prompt=2131820875;
    public static final int conf_protocol=2131820876;
    public static final int conf_public_meeting=2131820877;
    public static final int conf_public_meeting_tips=2131820878;
    public static final int conf_put_hands_down=2131820879;
    public static final int conf_reason_stop_conf_hangup=2131820880;
    public static final int conf_recall=2131820881;
    public static final int conf_recommended_upgrade_tips=2131820882;
    public static final int conf_recording_only_host=2131820883;
    public static final int conf_recover_chairman=2131820884;
    public static final int conf_refused_unable_to_join=2131820885;
    public static final int conf_release_chairman=2131820886;
    public static final int conf_release_chairman_tip=2131820887;
    public static final int conf_remove_attendee_all_devices=2131820888;
    public static final int conf_remove_from_waiting_room=2131820889;
    public static final int conf_repalce_voice_for_attendee=2131820890;
    public static final int conf_replace=2131820891;
    public static final int conf_request_attendees_pwd_hint=2131820892;
    public static final int conf_request_attendees_pwd_title=2131820893;
    public static final int conf_request_chairman=2131820894;
    public static final int conf_request_chairman_pwd_hint=2131820895;
    public static final int conf_request_chairman_success=2131820896;
    public static final int conf_request_permission_content=2131820897;
    public static final int conf_request_permission_name_audio=2131820898;
    public static final int conf_request_permission_name_video=2131820899;
    public static final int conf_request_permission_name_video_audio=2131820900;
    public static final int conf_request_permission_name_write=2131820901;
    public static final int conf_request_permission_title=2131820902;
    public static final int conf_require_hand_raise=2131820903;
    public static final int conf_sample_rate=2131820904;
    public static final int conf_saturday=2131820905;
    public static final int conf_save_conf_detail=2131820906;
    public static final int conf_save_conf_fail_tips=2131820907;
    public static final int conf_save_conf_success_tips=2131820908;
    public static final int conf_scan_qr_to_join_conf_tip=2131820909;
    public static final int conf_search=2131820910;
    public static final int conf_search_conference_by_id_fail=2131820911;
    public static final int conf_select_all=2131820912;
    public static final int conf_select_share_mode=2131820913;
    public static final int conf_select_start_time_title=2131820914;
    /**
     * conf_select_time_am (2131820915) and conf_select_time_pm (2131820916) are next to each other
     * only because no other name sorts between "am" and "pm" under this shared prefix. Adding one
     * to the am value gives the pm value, but that relies on ordering, not on any link between the
     * two fields.
     */
    public static final int conf_select_time_am=2131820915;
    public static final int conf_select_time_pm=2131820916;
    public static final int conf_selected=2131820917;
    public static final int conf_selected_content=2131820918;
    public static final int conf_self=2131820919;
    public static final int conf_send2friend=2131820920;
    public static final int conf_send_im=2131820921;
    public static final int conf_set_chairman=2131820922;
    public static final int conf_set_conference_duration_tips=2131820923;
    public static final int conf_set_conference_time_tips=2131820924;
    public static final int conf_set_meeting_start_time=2131820925;
    public static final int conf_share_conf=2131820926;
    public static final int conf_share_copy_link=2131820927;
    public static final int conf_share_screen=2131820928;
    public static final int conf_share_screen_ban=2131820929;
    public static final int conf_share_screen_dialog_title=2131820930;
    public static final int conf_share_screen_error_authority=2131820931;
    public static final int conf_share_screen_error_conf_end=2131820932;
    public static final int conf_share_screen_error_conflict=2131820933;
    public static final int conf_share_screen_error_fail=2131820934;
    public static final int conf_share_screen_error_limit=2131820935;
    public static final int conf_share_screen_error_no_host=2131820936;
    public static final int conf_share_screen_error_not_in_meeting=2131820937;
    public static final int conf_share_screen_error_not_start=2131820938;
    public static final int conf_share_screen_ing=2131820939;
    public static final int conf_share_screen_invite=2131820940;
    public static final int conf_share_screen_invite_ignore=2131820941;
    public static final int conf_share_screen_invite_start=2131820942;
    public static final int conf_share_screen_stop=2131820943;
    public static final int conf_share_screen_stop_by_server=2131820944;
    public static final int conf_share_screen_tips_cancel=2131820945;
    public static final int conf_sms_share=2131820946;
    public static final int conf_speak_at_close=2131820947;
    public static final int conf_speak_at_low=2131820948;
    public static final int conf_speaker=2131820949;
    public static final int conf_speaking_self=2131820950;
    public static final int conf_speaking_tips=2131820951;
    public static final int conf_start_time_too_earlier_tips=2131820952;
    public static final int conf_stop_broadcast=2131820953;
    public static final int conf_sunday=2131820954;
    public static final int conf_switch_camera=2131820955;
    public static final int conf_text_got_it=2131820956;
    public static final int conf_theme=2131820957;
    public static final int conf_this_attendee=2131820958;
    public static final int conf_thursday=2131820959;
    public static final int conf_time_is_zero_tips=2131820960;
    public static final int conf_time_zone=2131820961;
    public static final int conf_toast_add_detail_calendar=2131820962;
    public static final int conf_toast_delete_detail_calendar=2131820963;
    /**
     * conf_today is 2131820964 and conf_tomorrow is 2131820965, but conf_yesterday is 2131821000,
     * far below in the listing. The three relative-day names do not form a run, so they cannot be
     * picked by an offset from conf_today.
     */
    public static final int conf_today=2131820964;
    public static final int conf_tomorrow=2131820965;
    public static final int conf_tool_bar_conf_id=2131820966;
    public static final int conf_toolbar_btn_cam_str=2131820967;
    public static final int conf_toolbar_btn_mic_str=2131820968;
    public static final int conf_toolbar_btn_participant_str=2131820969;
    public static final int conf_toolbar_btn_share_str=2131820970;
    public static final int conf_topbar_btn_leave=2131820971;
    public static final int conf_translate_chairman=2131820972;
    public static final int conf_tuesday=2131820973;
    public static final int conf_tv_host_manage=2131820974;
    public static final int conf_tv_meeting_hint=2131820975;
    public static final int conf_type=2131820976;
    public static final int conf_type_video=2131820977;
    public static final int conf_unjoined=2131820978;
    public static final int conf_unlock_sharing_tips=2131820979;
    public static final int conf_user_num_in_holding=2131820980;
    public static final int conf_user_num_in_meeting=2131820981;
    /**
     * conf_video_HD (2131820982) and conf_video_SD (2131820983) sort before
     * conf_video_hint_resolution (2131820984). The capitals 'H' (72) and 'S' (83) both have lower
     * character codes than the lowercase 'h' (104).
     */
    public static final int conf_video_HD=2131820982;
    public static final int conf_video_SD=2131820983;
    public static final int conf_video_hint_resolution=2131820984;
    public static final int conf_video_quality=2131820985;
    public static final int conf_video_resolution=2131820986;
    public static final int conf_video_resolution_des=2131820987;
    public static final int conf_view_waiting_room=2131820988;
    public static final int conf_viewing_pause=2131820989;
    public static final int conf_wait_for_auth=2131820990;
    public static final int conf_waiting_host_tips=2131820991;
    public static final int conf_waiting_room=2131820992;
    public static final int conf_waiting_room_tips=2131820993;
    public static final int conf_wednesday=2131820994;
    public static final int conf_whiteboard_del_all=2131820995;
    public static final int conf_whiteboard_del_me=2131820996;
    public static final int conf_whiteboard_del_other=2131820997;
    public static final int conf_whiteboard_hint=2131820998;
    public static final int conf_who_been_broadcast=2131820999;
    public static final int conf_yesterday=2131821000;
    /**
     * Every conf_ name sorts ahead of every conference_ name. After the shared "conf", the
     * underscore (95) is compared with 'e' (101). So conference_already_end_btn gets 2131821001,
     * right after conf_yesterday at 2131821000, and the conference_ names continue the run to
     * 2131821009.
     */
    public static final int conference_already_end_btn=2131821001;
    public static final int conference_chairman_confirm=2131821002;
    public static final int conference_information=2131821003;
    public static final int conference_reminder_join_btn=2131821004;
    public static final int conference_reminder_title=2131821005;
    public static final int copy_conf_link_fail=2131821006;
    public static final int copy_conf_link_success=2131821007;
    public static final int copy_success=2131821008;
    public static final int current_network_status_normal=2131821009;
    /**
     * current_network_status_normal holds 2131821009 and this constant holds 2131821017. That
     * leaves seven numbers, 2131821010 through 2131821016, with no field in this class.
     */
    public static final int emui_text_font_family_medium=2131821017;
    public static final int emui_text_font_family_regular=2131821018;
    /**
     * error_icon_content_description is 2131821020, one past the gap at 2131821019. The next
     * constant jumps to 2131821022, so 2131821021 is also unassigned here. Single-number gaps like
     * these mean neighbouring names need not differ by exactly one.
     */
    public static final int error_icon_content_description=2131821020;
    public static final int exposed_dropdown_menu_content_description=2131821022;
    public static final int fab_transformation_scrim_behavior=2131821023;
    public static final int fab_transformation_sheet_behavior=2131821024;
    /**
     * The two fab_ names end at 2131821024 and this constant is 2131821028, so 2131821025 to
     * 2131821027 are unused by this class. A few lines further on, give_us_feedback (2131821030)
     * and has_disable_chat (2131821033) leave 2131821031 and 2131821032 unassigned as well.
     */
    public static final int free_chat_short_tips=2131821028;
    public static final int free_chat_tips=2131821029;
    public static final int give_us_feedback=2131821030;
    public static final int has_disable_chat=2131821033;
    public static final int has_enable_chat=2131821034;
    public static final int has_user_sharing=2131821035;
    public static final int hide_bottom_view_on_scroll_behavior=2131821036;
    public static final int holding_permit_all_user=2131821037;
    public static final int holding_remove_all_user=2131821038;
    public static final int holing_dialog_title=2131821039;
    public static final int host_invite_one_tips=2131821040;
    public static final int host_invite_tips=2131821041;
    public static final int howling_auto_mute=2131821042;
    /**
     * This is the largest jump so far. howling_auto_mute is 2131821042 and this constant is
     * 2131822256, so 1213 numbers (2131821043 through 2131822255) lie between them with no name
     * here. Code that bounds a value by the lowest and highest constants would let all of those
     * through.
     */
    public static final int hwmconf_incoming_audio_call_desc=2131822256;
    public static final int hwmconf_incoming_audio_conf_desc=2131822257;
    /**
     * 2131822258 is skipped: hwmconf_incoming_audio_conf_desc holds 2131822257 and this constant
     * holds 2131822259. So the four hwmconf_ names are not one run, and the video pair is not the
     * audio pair plus two.
     */
    public static final int hwmconf_incoming_video_call_desc=2131822259;
    public static final int hwmconf_incoming_video_conf_desc=2131822260;
    /**
     * The value leaps from 2131822260 to 2131824351, which is a difference of 2091, so 2090
     * numbers between the hwmconf_ names and this one have no field. After this point every value
     * in the class is at least 2131824351.
     */
    public static final int icon_content_description=2131824351;
    public static final int invite_audience_raise_hand=2131824356;
    public static final int invite_audience_title=2131824357;
    /**
     * isRecord (2131824358) precedes is_in_room (2131824359) because at the third character 'R'
     * (82) has a lower code than '_' (95). Camel-case and underscore names sharing a prefix are
     * ordered by these codes, not by word boundaries.
     */
    public static final int isRecord=2131824358;
    public static final int is_in_room=2131824359;
    public static final int item_view_role_description=2131824360;
    /**
     * item_view_role_description is 2131824360 and kick_out is 2131824362, so 2131824361 has no
     * name here. Just below, label (2131824364) and lock_conf_tip (2131824367) leave 2131824365
     * and 2131824366 unassigned.
     */
    public static final int kick_out=2131824362;
    public static final int kickout_dialog_title=2131824363;
    public static final int label=2131824364;
    public static final int lock_conf_tip=2131824367;
    public static final int lock_conference=2131824368;
    /**
     * The 15 m3_ names take 2131824369 to 2131824383 without a break. The material_ names that
     * follow go straight on from 2131824384, so both prefixes together form one run of 35 values.
     */
    public static final int m3_ref_typeface_brand_medium=2131824369;
    public static final int m3_ref_typeface_brand_regular=2131824370;
    public static final int m3_ref_typeface_plain_medium=2131824371;
    public static final int m3_ref_typeface_plain_regular=2131824372;
    public static final int m3_sys_motion_easing_emphasized=2131824373;
    public static final int m3_sys_motion_easing_emphasized_accelerate=2131824374;
    public static final int m3_sys_motion_easing_emphasized_decelerate=2131824375;
    public static final int m3_sys_motion_easing_emphasized_path_data=2131824376;
    public static final int m3_sys_motion_easing_legacy=2131824377;
    public static final int m3_sys_motion_easing_legacy_accelerate=2131824378;
    public static final int m3_sys_motion_easing_legacy_decelerate=2131824379;
    public static final int m3_sys_motion_easing_linear=2131824380;
    public static final int m3_sys_motion_easing_standard=2131824381;
    public static final int m3_sys_motion_easing_standard_accelerate=2131824382;
    public static final int m3_sys_motion_easing_standard_decelerate=2131824383;
    /**
     * material_ names cover 2131824384 to 2131824403, which is 20 consecutive numbers, and they
     * continue directly from the last m3_ value. Where one prefix ends and the next begins is set
     * only by name order, not by any marker value.
     */
    public static final int material_clock_display_divider=2131824384;
    public static final int material_clock_toggle_content_description=2131824385;
    public static final int material_hour_selection=2131824386;
    public static final int material_hour_suffix=2131824387;
    public static final int material_minute_selection=2131824388;
    public static final int material_minute_suffix=2131824389;
    public static final int material_motion_easing_accelerated=2131824390;
    public static final int material_motion_easing_decelerated=2131824391;
    public static final int material_motion_easing_emphasized=2131824392;
    public static final int material_motion_easing_linear=2131824393;
    public static final int material_motion_easing_standard=2131824394;
    public static final int material_slider_range_end=2131824395;
    public static final int material_slider_range_start=2131824396;
    public static final int material_timepicker_am=2131824397;
    public static final int material_timepicker_clock_mode_description=2131824398;
    public static final int material_timepicker_hour=2131824399;
    public static final int material_timepicker_minute=2131824400;
    public static final int material_timepicker_pm=2131824401;
    public static final int material_timepicker_select_time=2131824402;
    public static final int material_timepicker_text_input_mode_description=2131824403;
    /**
     * The media_common_, mediasdk_ and mediaservice_ names share one run, 2131824404 to
     * 2131824423, which is 20 names in 20 values. Because mediasdk_ sorts between media_ and
     * mediaservice_, its two names split what look like related groups.
     */
    public static final int media_common_conf_type_video=2131824404;
    public static final int media_common_conf_voice=2131824405;
    public static final int media_common_dialog_cancel=2131824406;
    public static final int media_common_dialog_ok=2131824407;
    public static final int media_common_other_session_running=2131824408;
    public static final int media_common_time_hour_minute_second=2131824409;
    public static final int media_conf_back=2131824410;
    public static final int mediasdk_dialog_ok=2131824411;
    public static final int mediasdk_net_error=2131824412;
    public static final int mediaservice_bundle_dialog_content=2131824413;
    public static final int mediaservice_bundle_dialog_title=2131824414;
    public static final int mediaservice_bundle_error=2131824415;
    public static final int mediaservice_bundle_progress=2131824416;
    public static final int mediaservice_bundle_progress_content=2131824417;
    public static final int mediaservice_bundle_progress_title=2131824418;
    public static final int mediaservice_bundle_success=2131824419;
    public static final int mediaservice_conf_click_continue=2131824420;
    public static final int mediaservice_conference_reminder_title=2131824421;
    public static final int mediaservice_screen_share_stop=2131824422;
    public static final int mediaservice_screen_sharing=2131824423;
    /**
     * The mtrl_ block starts at 2131824427, after 2131824424 to 2131824426, which have no name
     * here. Its 36 names end at 2131824462, and the values continue without a break into
     * need_password at 2131824463.
     */
    public static final int mtrl_badge_numberless_content_description=2131824427;
    public static final int mtrl_chip_close_icon_content_description=2131824428;
    public static final int mtrl_exceed_max_badge_number_content_description=2131824429;
    public static final int mtrl_exceed_max_badge_number_suffix=2131824430;
    public static final int mtrl_picker_a11y_next_month=2131824431;
    public static final int mtrl_picker_a11y_prev_month=2131824432;
    public static final int mtrl_picker_announce_current_selection=2131824433;
    public static final int mtrl_picker_cancel=2131824434;
    public static final int mtrl_picker_confirm=2131824435;
    public static final int mtrl_picker_date_header_selected=2131824436;
    public static final int mtrl_picker_date_header_title=2131824437;
    public static final int mtrl_picker_date_header_unselected=2131824438;
    public static final int mtrl_picker_day_of_week_column_header=2131824439;
    public static final int mtrl_picker_invalid_format=2131824440;
    public static final int mtrl_picker_invalid_format_example=2131824441;
    public static final int mtrl_picker_invalid_format_use=2131824442;
    public static final int mtrl_picker_invalid_range=2131824443;
    public static final int mtrl_picker_navigate_to_year_description=2131824444;
    public static final int mtrl_picker_out_of_range=2131824445;
    public static final int mtrl_picker_range_header_only_end_selected=2131824446;
    public static final int mtrl_picker_range_header_only_start_selected=2131824447;
    public static final int mtrl_picker_range_header_selected=2131824448;
    public static final int mtrl_picker_range_header_title=2131824449;
    public static final int mtrl_picker_range_header_unselected=2131824450;
    public static final int mtrl_picker_save=2131824451;
    public static final int mtrl_picker_text_input_date_hint=2131824452;
    public static final int mtrl_picker_text_input_date_range_end_hint=2131824453;
    public static final int mtrl_picker_text_input_date_range_start_hint=2131824454;
    public static final int mtrl_picker_text_input_day_abbr=2131824455;
    public static final int mtrl_picker_text_input_month_abbr=2131824456;
    public static final int mtrl_picker_text_input_year_abbr=2131824457;
    public static final int mtrl_picker_toggle_to_calendar_input_mode=2131824458;
    public static final int mtrl_picker_toggle_to_day_selection=2131824459;
    public static final int mtrl_picker_toggle_to_text_input_mode=2131824460;
    public static final int mtrl_picker_toggle_to_year_selection=2131824461;
    public static final int mtrl_timepicker_confirm=2131824462;
    /**
     * From need_password (2131824463) to path_password_strike_through (2131824494) there are 32
     * names over 32 consecutive values. Together with the mtrl_ block above, the run from
     * 2131824427 to 2131824494 has no gaps.
     */
    public static final int need_password=2131824463;
    public static final int no_longer_tips=2131824464;
    public static final int no_password=2131824465;
    public static final int not_allow_change_name_tips=2131824466;
    public static final int on_a_call=2131824467;
    public static final int only_msg_host=2131824468;
    public static final int only_msg_host_short=2131824469;
    public static final int only_msg_host_tips=2131824470;
    public static final int only_public_chat_short_tips=2131824471;
    public static final int only_public_chat_tips=2131824472;
    public static final int open_audience_media=2131824473;
    public static final int open_conf_inviting_template_1=2131824474;
    public static final int open_conf_inviting_template_2=2131824475;
    public static final int open_join_leaver_conf_reminder=2131824476;
    public static final int open_mic=2131824477;
    public static final int open_voice_notice_reminder=2131824478;
    public static final int oper_is_not_host=2131824479;
    /**
     * The ten p2p_ names take 2131824480 to 2131824489. Starting from 'p2', they sort after oper_
     * and before password_ because digit '2' (50) falls below lowercase letters, which puts p2p_
     * ahead of every name beginning "pa".
     */
    public static final int p2p_accepting=2131824480;
    public static final int p2p_audio_calling=2131824481;
    public static final int p2p_audio_chatting=2131824482;
    public static final int p2p_call_end=2131824483;
    public static final int p2p_call_not_answer=2131824484;
    public static final int p2p_change_audio=2131824485;
    public static final int p2p_change_video=2131824486;
    public static final int p2p_invite=2131824487;
    public static final int p2p_video_calling=2131824488;
    public static final int p2p_video_chatting=2131824489;
    public static final int password_toggle_content_description=2131824490;
    public static final int path_password_eye=2131824491;
    public static final int path_password_eye_mask_strike_through=2131824492;
    public static final int path_password_eye_mask_visible=2131824493;
    public static final int path_password_strike_through=2131824494;
    /**
     * The previous constant ends at 2131824494 and please_choose is 2131824524, so 29 numbers
     * (2131824495 to 2131824523) are unassigned. From here to preempt_share_permissiom_tip the
     * values are consecutive, ending at 2131824532.
     */
    public static final int please_choose=2131824524;
    public static final int please_choose_person=2131824525;
    public static final int please_input=2131824526;
    public static final int please_upgrade_version=2131824527;
    public static final int preempt_share_all_attendee=2131824528;
    public static final int preempt_share_all_attendee_tips=2131824529;
    public static final int preempt_share_only_host=2131824530;
    public static final int preempt_share_only_host_tips=2131824531;
    public static final int preempt_share_permissiom_tip=2131824532;
    /**
     * private_chat is 2131824541 while the preempt_ run stops at 2131824532, leaving eight unnamed
     * numbers, 2131824533 through 2131824540. The run starting here goes on without a break to
     * search_menu_title at 2131824553.
     */
    public static final int private_chat=2131824541;
    public static final int private_danmu_msg=2131824542;
    public static final int private_danmu_tips=2131824543;
    public static final int private_fob_tips=2131824544;
    public static final int pull_to_load_more=2131824545;
    public static final int question_title=2131824546;
    public static final int raise_hand_audience_unusable=2131824547;
    public static final int recover_chairman_title=2131824548;
    public static final int release_co_chairman=2131824549;
    public static final int release_co_chairman_tips=2131824550;
    public static final int release_co_chairman_title=2131824551;
    public static final int repeated_click_tips=2131824552;
    public static final int search_menu_title=2131824553;
    /**
     * send_to is 2131824555 and search_menu_title is 2131824553, so 2131824554 is skipped. The
     * names from here through set_name_title fill 2131824555 to 2131824565 with no further gap.
     */
    public static final int send_to=2131824555;
    public static final int send_to_someone=2131824556;
    public static final int set_chairman_leave_title=2131824557;
    public static final int set_chairman_succ=2131824558;
    public static final int set_chairman_title=2131824559;
    public static final int set_chairman_to_me=2131824560;
    public static final int set_co_chairman=2131824561;
    public static final int set_co_chairman_tips=2131824562;
    public static final int set_co_chairman_title=2131824563;
    public static final int set_name_tips=2131824564;
    public static final int set_name_title=2131824565;
    /**
     * set_name_title ends at 2131824565 and share_to_audience starts at 2131824570, so four
     * numbers, 2131824566 to 2131824569, have no field here. This run of five names ends at
     * stop_detect, 2131824574.
     */
    public static final int share_to_audience=2131824570;
    public static final int share_to_guest=2131824571;
    public static final int small_screen_has_closed=2131824572;
    public static final int status_bar_notification_info_overflow=2131824573;
    public static final int stop_detect=2131824574;
    /**
     * tab_change_name holds 2131824577, so 2131824575 and 2131824576, between stop_detect and this
     * name, are unassigned. teamservice_is_not_supported follows at 2131824578.
     */
    public static final int tab_change_name=2131824577;
    public static final int teamservice_is_not_supported=2131824578;
    /**
     * The uconference_ names start at 2131824587, after eight unnamed numbers from 2131824579 to
     * 2131824586. From here through webinar_video_mirror_tips the values are consecutive: 33 names
     * across 2131824587 to 2131824619.
     */
    public static final int uconference_chairman_apply_open_camera=2131824587;
    public static final int uconference_close_camera=2131824588;
    public static final int uconference_hide_small_screen=2131824589;
    public static final int uconference_meeting_cancel_mute=2131824590;
    public static final int uconference_meeting_i=2131824591;
    public static final int uconference_meeting_me=2131824592;
    public static final int uconference_open_camera=2131824593;
    public static final int uconference_operation_failure=2131824594;
    public static final int uconference_operation_success=2131824595;
    public static final int uconference_permission_failed=2131824596;
    public static final int uconference_permission_tips=2131824597;
    public static final int uconference_show_small_screen=2131824598;
    public static final int un_support_co_chairman_tips=2131824599;
    public static final int unlock_conf_tip=2131824600;
    public static final int unlock_conference=2131824601;
    public static final int user_share_screen=2131824602;
    /**
     * The 17 webinar_ names take 2131824603 to 2131824619. They sort after user_share_screen
     * because 'w' follows 'u', so the webinar_ prefix begins right where the u names end.
     */
    public static final int webinar_allow_change_name=2131824603;
    public static final int webinar_allow_open_mic=2131824604;
    public static final int webinar_anony=2131824605;
    public static final int webinar_anonymous_chat=2131824606;
    public static final int webinar_anonymous_chat_settings=2131824607;
    public static final int webinar_chat_permission=2131824608;
    public static final int webinar_close_search=2131824609;
    public static final int webinar_hd_video=2131824610;
    public static final int webinar_open_float_mic=2131824611;
    public static final int webinar_open_share=2131824612;
    public static final int webinar_open_waiting_room=2131824613;
    public static final int webinar_participant_permissions=2131824614;
    public static final int webinar_preempt_share_permissiom=2131824615;
    public static final int webinar_real_chat=2131824616;
    public static final int webinar_small_view=2131824617;
    public static final int webinar_video_mirror=2131824618;
    public static final int webinar_video_mirror_tips=2131824619;
    /**
     * The wise_ block starts at 2131824653, after 33 unnamed numbers (2131824620 to 2131824652).
     * It then runs without a gap to the end of the class: 132 names over 2131824653 to 2131824784,
     * since 2131824784 - 2131824653 = 131.
     */
    public static final int wise_allow_anonymous_chat_tips=2131824653;
    public static final int wise_allow_chat=2131824654;
    public static final int wise_allow_self_to_turn_on=2131824655;
    public static final int wise_answer_as_voice_call=2131824656;
    public static final int wise_appid_error=2131824657;
    public static final int wise_aspect_ratio=2131824658;
    public static final int wise_audience_code=2131824659;
    public static final int wise_audience_num=2131824660;
    public static final int wise_auto_agree_join=2131824661;
    public static final int wise_automatic_not_translated=2131824662;
    public static final int wise_base_info=2131824663;
    public static final int wise_bullet=2131824664;
    public static final int wise_can_not_private=2131824665;
    public static final int wise_channel_title=2131824666;
    public static final int wise_chat_message_alerts=2131824667;
    public static final int wise_chat_settings=2131824668;
    public static final int wise_chat_state_fob_tips=2131824669;
    public static final int wise_click_to_view=2131824670;
    public static final int wise_close_waiting_room_tip=2131824671;
    public static final int wise_close_wirelessdisplay=2131824672;
    public static final int wise_cloud_record=2131824673;
    public static final int wise_cloud_record_start=2131824674;
    public static final int wise_cloud_record_starting_tip=2131824675;
    public static final int wise_cloud_record_stop=2131824676;
    public static final int wise_cloud_record_stop_creator_tip=2131824677;
    public static final int wise_cloud_record_stop_other_tip=2131824678;
    public static final int wise_cloud_recording=2131824679;
    public static final int wise_conf_general_setting=2131824680;
    public static final int wise_conf_id=2131824681;
    public static final int wise_conf_setting=2131824682;
    public static final int wise_dark_scene_enhancements=2131824683;
    public static final int wise_dark_scene_enhancements_tips=2131824684;
    /**
     * The time-unit names are spread out by alphabetical placement: wise_day 2131824685, wise_hour
     * 2131824703, wise_min 2131824729, wise_sec 2131824753. None of them is next to another, so
     * moving from one unit to the next needs explicit name references, not arithmetic on the
     * values.
     */
    public static final int wise_day=2131824685;
    public static final int wise_disable_chat=2131824686;
    public static final int wise_displays_original_size=2131824687;
    /**
     * The three duration-format names take 2131824688, 2131824689 and 2131824690. "hour" sorts
     * before "hour_min" because the shorter name is a prefix of the longer one, and "min" follows
     * both.
     */
    public static final int wise_duration_format_hour=2131824688;
    public static final int wise_duration_format_hour_min=2131824689;
    public static final int wise_duration_format_min=2131824690;
    public static final int wise_end_conf=2131824691;
    public static final int wise_feedback=2131824692;
    public static final int wise_float_webinar_pause_tip=2131824693;
    public static final int wise_fob_anonymous_chat_tips=2131824694;
    public static final int wise_fob_private_anonymous_tips=2131824695;
    public static final int wise_forbid_chat=2131824696;
    public static final int wise_guest_code=2131824697;
    public static final int wise_guest_num=2131824698;
    public static final int wise_has_in_meeting=2131824699;
    public static final int wise_hide_small_screen=2131824700;
    public static final int wise_host_change_nick_name_toast=2131824701;
    public static final int wise_host_release_new_notice=2131824702;
    public static final int wise_hour=2131824703;
    public static final int wise_i_know=2131824704;
    public static final int wise_im_all_emoji=2131824705;
    public static final int wise_im_recent_emoji=2131824706;
    public static final int wise_join_conf_control=2131824707;
    public static final int wise_leave_conf=2131824708;
    public static final int wise_leave_conf_set_host_item=2131824709;
    public static final int wise_leave_conf_set_host_title=2131824710;
    public static final int wise_local_record_all_participants=2131824711;
    public static final int wise_local_record_all_participants_tip=2131824712;
    public static final int wise_local_record_apply_accept=2131824713;
    public static final int wise_local_record_apply_dialog_content=2131824714;
    public static final int wise_local_record_apply_dialog_option=2131824715;
    public static final int wise_local_record_apply_dialog_title=2131824716;
    public static final int wise_local_record_apply_reject=2131824717;
    public static final int wise_local_record_disable=2131824718;
    public static final int wise_local_record_enable=2131824719;
    public static final int wise_local_record_host_only=2131824720;
    public static final int wise_local_record_host_only_tip=2131824721;
    public static final int wise_local_record_permission=2131824722;
    public static final int wise_local_record_specific_participants=2131824723;
    public static final int wise_local_record_specific_participants_tip=2131824724;
    public static final int wise_local_send_presentation=2131824725;
    public static final int wise_meeting_id=2131824726;
    public static final int wise_meeting_id_title=2131824727;
    public static final int wise_meeting_invitation_desc=2131824728;
    public static final int wise_min=2131824729;
    public static final int wise_modify_name_failed=2131824730;
    public static final int wise_modify_name_success=2131824731;
    public static final int wise_modify_name_toast=2131824732;
    public static final int wise_move_to_waiting_room_tip=2131824733;
    public static final int wise_move_to_waitingroom=2131824734;
    public static final int wise_msg_length_tip=2131824735;
    public static final int wise_msg_send=2131824736;
    public static final int wise_network_detection=2131824737;
    public static final int wise_network_state=2131824738;
    public static final int wise_no_more=2131824739;
    public static final int wise_no_permission_join=2131824740;
    public static final int wise_notice=2131824741;
    public static final int wise_open_waiting_room_tip=2131824742;
    public static final int wise_preempt_sharing_permissions=2131824743;
    public static final int wise_preempt_sharing_permissions_tips=2131824744;
    public static final int wise_preemptive_access_is_available_to_all_participants=2131824745;
    public static final int wise_rate=2131824746;
    public static final int wise_record=2131824747;
    public static final int wise_release_chairman_failed=2131824748;
    public static final int wise_request_camera=2131824749;
    public static final int wise_screen_ratio_tips=2131824750;
    public static final int wise_search=2131824751;
    public static final int wise_search_no_found=2131824752;
    public static final int wise_sec=2131824753;
    public static final int wise_send_to=2131824754;
    public static final int wise_send_to_you=2131824755;
    public static final int wise_shared_being_stop=2131824756;
    public static final int wise_show_small_screen=2131824757;
    public static final int wise_small_screen=2131824758;
    public static final int wise_sound_denoise=2131824759;
    public static final int wise_sound_denoise_tips=2131824760;
    public static final int wise_subtitle_translation_language=2131824761;
    /**
     * wise_switch_HD (2131824762) comes just before wise_switch_SD (2131824763) because 'H' (72)
     * sorts below 'S' (83). Their adjacency comes only from spelling.
     */
    public static final int wise_switch_HD=2131824762;
    public static final int wise_switch_SD=2131824763;
    public static final int wise_tip=2131824764;
    public static final int wise_to_im=2131824765;
    public static final int wise_topic=2131824766;
    public static final int wise_user_join_waitingroom_multi_person_tip=2131824767;
    public static final int wise_user_join_waitingroom_tip=2131824768;
    public static final int wise_user_name=2131824769;
    public static final int wise_video_permission=2131824770;
    public static final int wise_video_type_presentation=2131824771;
    public static final int wise_view_detail=2131824772;
    public static final int wise_view_net_info=2131824773;
    public static final int wise_virtual_bg=2131824774;
    public static final int wise_waiting_countdown_tip=2131824775;
    public static final int wise_waiting_tip_countdown=2131824776;
    public static final int wise_waiting_tip_host_not_star=2131824777;
    public static final int wise_waiting_user_num=2131824778;
    public static final int wise_webinar_pause_tip=2131824779;
    public static final int wise_webiner_changed_to_host=2131824780;
    public static final int wise_webiner_mic_off_tip=2131824781;
    public static final int wise_webiner_waitting_mode_tip_audience=2131824782;
    public static final int wise_webiner_waitting_mode_tip_close=2131824783;
    /**
     * 2131824784 is the largest value in the class. It lies below Integer.MAX_VALUE (2147483647)
     * by 15658863, so every constant fits in a positive int, and comparing or subtracting any two
     * of them cannot overflow.
     */
    public static final int wise_webiner_waitting_mode_tip_host=2131824784;

    /**
     * This empty private constructor stops other classes from writing new StringResourceIds().
     * Without it, Java would add a public no-argument constructor and instances could be created
     * even though they hold no state. Since the class is final, no subclass exists that could call
     * this constructor.
     */
    private StringResourceIds() {
    }
}
