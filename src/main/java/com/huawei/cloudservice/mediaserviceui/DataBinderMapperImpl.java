/*
 * Maps Android layout resource IDs to view-binding objects for this module's layouts. The static
 * table turns each known layout resource ID into a private number from 1 to 26. getDataBinder
 * switches on that number, checks that the root view's tag names the expected layout, and builds
 * the matching binding class around the view. collectMappers names two further mappers, so the
 * data binding runtime can also serve layouts from those libraries. Layouts missing from the table
 * make both getDataBinder overloads return null, and a missing or wrong tag on a known layout
 * throws.
 */
package com.huawei.cloudservice.mediaserviceui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfOnlyAudioControllerBinding;
import unnamed.ConfAudioControllerBinding2;
import unnamed.ConfVideoControllerBinding;
import unnamed.ConfSettingsBinding2;
import unnamed.VideoAidopQualityDialogBinding;
import unnamed.TitleBarRecyclerBinding;
import unnamed.WiseFragmentAudienceBinding;
import unnamed.P2pAudioControllerBinding2;
import unnamed.UserListBinding;
import unnamed.HowlingDetectDialogBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.P2pControllerVideoLayoutBinding;
import unnamed.SetHostLayoutBinding;
import androidx.databinding.DataBindingComponent;
import unnamed.WiseItemHoldListBinding;
import unnamed.ConfWaitingRoomBinding;
import unnamed.WiseItemListAudienceBinding;
import unnamed.SearchWithWaitBinding;
import unnamed.ControllerUiBinding;
import unnamed.ConfWaitRoomBinding;
import unnamed.ConfIncomingBinding2;
import unnamed.UconfWaitControllerVideoDisplayBinding;
import unnamed.LayoutRes;
import unnamed.WiseActivityPreviewBinding;
import unnamed.ConfWaitingRoomBinding2;
import unnamed.ConfInfoBinding;
import unnamed.WiseChatSettingBinding;
import unnamed.FragmentPrivateUserSelectBinding;
import unnamed.AudioVideoLossBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Private layout numbers start at 1, not 0, because getDataBinder reads 0 from the lookup as
   * "unknown layout"; each number must stay unique and match exactly one case label below.
   */
  private static final int LAYOUT_FRAGMENTMESSAGESETTING = 1;

  private static final int LAYOUT_FRAGMENTPRIVATEUSERSELECT = 2;

  private static final int LAYOUT_P2PCONTROLLERAUDIOLAYOUT = 3;

  private static final int LAYOUT_P2PCONTROLLERVIDEOLAYOUT = 4;

  private static final int LAYOUT_UCONFCONTROLLERAUDIOLAYOUT = 5;

  private static final int LAYOUT_UCONFCONTROLLERONLYAUDIOLAYOUT = 6;

  private static final int LAYOUT_UCONFCONTROLLERVIDEOLAYOUT = 7;

  private static final int LAYOUT_UCONFDIALOGVIDEOQUALITYINFOLAYOUT = 8;

  private static final int LAYOUT_UCONFFRAGMENTBROADCASTVOICE = 9;

  private static final int LAYOUT_UCONFFRAGMENTUSERANDWAITLIST = 10;

  private static final int LAYOUT_UCONFFRAMGENTSEARCHSETHOST = 11;

  private static final int LAYOUT_UCONFFRAMGENTUSERLIST = 12;

  private static final int LAYOUT_UCONFSEARCHUSERANDWAITRESULT = 13;

  private static final int LAYOUT_UCONFWAITCONTROLLERAUDIODISPLAY = 14;

  private static final int LAYOUT_UCONFWAITCONTROLLERAUDIODISPLAYNEW = 15;

  private static final int LAYOUT_UCONFWAITCONTROLLERVIDEODISPLAY = 16;

  private static final int LAYOUT_UCONFWAITCONTROLLERVIDEODISPLAYNEW = 17;

  private static final int LAYOUT_WISEACTIVITYCONFINCOMING = 18;

  private static final int LAYOUT_WISEACTIVITYPREVIEW = 19;

  private static final int LAYOUT_WISECONFINFO = 20;

  private static final int LAYOUT_WISEFRAGMENTAUDIENCE = 21;

  private static final int LAYOUT_WISEFRAGMENTCONFSETTING = 22;

  private static final int LAYOUT_WISEHOWLINGDETECTDIALOG = 23;

  private static final int LAYOUT_WISEITEMHOLDLIST = 24;

  private static final int LAYOUT_WISEITEMLISTAUDIENCE = 25;

  private static final int LAYOUT_WISEVIDEOQUALITYINFOLAYOUT = 26;

  /**
   * Sized for the 26 entries put in the static block; SparseIntArray avoids boxing the int
   * resource IDs that serve as keys.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Each put pairs a resource ID with its private number; a layout left out here is never bound
    // by this mapper, even if it has a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_message_setting, LAYOUT_FRAGMENTMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_private_user_select, LAYOUT_FRAGMENTPRIVATEUSERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.p2p_controller_audio_layout, LAYOUT_P2PCONTROLLERAUDIOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.p2p_controller_video_layout, LAYOUT_P2PCONTROLLERVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.uconf_controller_audio_layout, LAYOUT_UCONFCONTROLLERAUDIOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.uconf_controller_onlyaudio_layout, LAYOUT_UCONFCONTROLLERONLYAUDIOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.uconf_controller_video_layout, LAYOUT_UCONFCONTROLLERVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.uconf_dialog_video_quality_info_layout, LAYOUT_UCONFDIALOGVIDEOQUALITYINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.uconf_fragment_broadcast_voice, LAYOUT_UCONFFRAGMENTBROADCASTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.uconf_fragment_user_and_wait_list, LAYOUT_UCONFFRAGMENTUSERANDWAITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.uconf_framgent_search_set_host, LAYOUT_UCONFFRAMGENTSEARCHSETHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.uconf_framgent_user_list, LAYOUT_UCONFFRAMGENTUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.uconf_search_user_and_wait_result, LAYOUT_UCONFSEARCHUSERANDWAITRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.uconf_wait_controller_audio_display, LAYOUT_UCONFWAITCONTROLLERAUDIODISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.uconf_wait_controller_audio_display_new, LAYOUT_UCONFWAITCONTROLLERAUDIODISPLAYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.uconf_wait_controller_video_display, LAYOUT_UCONFWAITCONTROLLERVIDEODISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.uconf_wait_controller_video_display_new, LAYOUT_UCONFWAITCONTROLLERVIDEODISPLAYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.wise_activity_conf_incoming, LAYOUT_WISEACTIVITYCONFINCOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.wise_activity_preview, LAYOUT_WISEACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.wise_conf_info, LAYOUT_WISECONFINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.wise_fragment_audience, LAYOUT_WISEFRAGMENTAUDIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.wise_fragment_conf_setting, LAYOUT_WISEFRAGMENTCONFSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.wise_howling_detect_dialog, LAYOUT_WISEHOWLINGDETECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.wise_item_hold_list, LAYOUT_WISEITEMHOLDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.wise_item_list_audience, LAYOUT_WISEITEMLISTAUDIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.wise_video_quality_info_layout, LAYOUT_WISEVIDEOQUALITYINFOLAYOUT);
  }

  /**
   * The base adapters mapper and the aarlib mapper are returned so the runtime can also consult
   * them for layouts and binding IDs this class does not hold.
   */
  @Override
  public List<DataBinderMapper> collectMappers() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.aarlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Worked path: a layoutId equal to LayoutRes.wise_conf_info looks up as 20, lands on
   * LAYOUT_WISECONFINFO, and returns a ConfInfoBinding only if the view's tag equals
   * "layout/wise_conf_info_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an ID outside the table yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only IDs found in the table reach the tag check; any other ID falls through to the null
    // return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag on a known layout is a hard failure rather than a null result, so a caller does
      // not mistake a bad view for a foreign layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string and throws IllegalArgumentException with
      // the received tag on any mismatch. Two layouts therefore cannot share a binding by
      // accident. The binding class built for each case is fixed here and need not share the
      // layout's name.
      switch(localizedLayoutId) {
        // fragment_message_setting is bound with WiseChatSettingBinding.
        case  LAYOUT_FRAGMENTMESSAGESETTING: {
          if ("layout/fragment_message_setting_0".equals(tag)) {
            return new WiseChatSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVATEUSERSELECT: {
          if ("layout/fragment_private_user_select_0".equals(tag)) {
            return new FragmentPrivateUserSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_private_user_select is invalid. Received: " + tag);
        }
        case  LAYOUT_P2PCONTROLLERAUDIOLAYOUT: {
          if ("layout/p2p_controller_audio_layout_0".equals(tag)) {
            return new P2pAudioControllerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for p2p_controller_audio_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_P2PCONTROLLERVIDEOLAYOUT: {
          if ("layout/p2p_controller_video_layout_0".equals(tag)) {
            return new P2pControllerVideoLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for p2p_controller_video_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UCONFCONTROLLERAUDIOLAYOUT: {
          if ("layout/uconf_controller_audio_layout_0".equals(tag)) {
            return new ConfAudioControllerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for uconf_controller_audio_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UCONFCONTROLLERONLYAUDIOLAYOUT: {
          if ("layout/uconf_controller_onlyaudio_layout_0".equals(tag)) {
            return new ConfOnlyAudioControllerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uconf_controller_onlyaudio_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UCONFCONTROLLERVIDEOLAYOUT: {
          if ("layout/uconf_controller_video_layout_0".equals(tag)) {
            return new ConfVideoControllerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uconf_controller_video_layout is invalid. Received: " + tag);
        }
        // uconf_dialog_video_quality_info_layout is bound with VideoAidopQualityDialogBinding,
        // while wise_video_quality_info_layout further down uses AudioVideoLossBinding.
        case  LAYOUT_UCONFDIALOGVIDEOQUALITYINFOLAYOUT: {
          if ("layout/uconf_dialog_video_quality_info_layout_0".equals(tag)) {
            return new VideoAidopQualityDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uconf_dialog_video_quality_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UCONFFRAGMENTBROADCASTVOICE: {
          if ("layout/uconf_fragment_broadcast_voice_0".equals(tag)) {
            return new TitleBarRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uconf_fragment_broadcast_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_UCONFFRAGMENTUSERANDWAITLIST: {
          if ("layout/uconf_fragment_user_and_wait_list_0".equals(tag)) {
            return new UserListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uconf_fragment_user_and_wait_list is invalid. Received: " + tag);
        }
        case  LAYOUT_UCONFFRAMGENTSEARCHSETHOST: {
          if ("layout/uconf_framgent_search_set_host_0".equals(tag)) {
            return new SetHostLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uconf_framgent_search_set_host is invalid. Received: " + tag);
        }
        // uconf_framgent_user_list maps to ConfWaitingRoomBinding, and
        // uconf_wait_controller_video_display_new maps to ConfWaitingRoomBinding2; keep these
        // pairings if either layout is renamed.
        case  LAYOUT_UCONFFRAMGENTUSERLIST: {
          if ("layout/uconf_framgent_user_list_0".equals(tag)) {
            return new ConfWaitingRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uconf_framgent_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_UCONFSEARCHUSERANDWAITRESULT: {
          if ("layout/uconf_search_user_and_wait_result_0".equals(tag)) {
            return new SearchWithWaitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uconf_search_user_and_wait_result is invalid. Received: " + tag);
        }
        case  LAYOUT_UCONFWAITCONTROLLERAUDIODISPLAY: {
          if ("layout/uconf_wait_controller_audio_display_0".equals(tag)) {
            return new ControllerUiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uconf_wait_controller_audio_display is invalid. Received: " + tag);
        }
        case  LAYOUT_UCONFWAITCONTROLLERAUDIODISPLAYNEW: {
          if ("layout/uconf_wait_controller_audio_display_new_0".equals(tag)) {
            return new ConfWaitRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uconf_wait_controller_audio_display_new is invalid. Received: " + tag);
        }
        case  LAYOUT_UCONFWAITCONTROLLERVIDEODISPLAY: {
          if ("layout/uconf_wait_controller_video_display_0".equals(tag)) {
            return new UconfWaitControllerVideoDisplayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uconf_wait_controller_video_display is invalid. Received: " + tag);
        }
        case  LAYOUT_UCONFWAITCONTROLLERVIDEODISPLAYNEW: {
          if ("layout/uconf_wait_controller_video_display_new_0".equals(tag)) {
            return new ConfWaitingRoomBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for uconf_wait_controller_video_display_new is invalid. Received: " + tag);
        }
        case  LAYOUT_WISEACTIVITYCONFINCOMING: {
          if ("layout/wise_activity_conf_incoming_0".equals(tag)) {
            return new ConfIncomingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for wise_activity_conf_incoming is invalid. Received: " + tag);
        }
        case  LAYOUT_WISEACTIVITYPREVIEW: {
          if ("layout/wise_activity_preview_0".equals(tag)) {
            return new WiseActivityPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wise_activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_WISECONFINFO: {
          if ("layout/wise_conf_info_0".equals(tag)) {
            return new ConfInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wise_conf_info is invalid. Received: " + tag);
        }
        case  LAYOUT_WISEFRAGMENTAUDIENCE: {
          if ("layout/wise_fragment_audience_0".equals(tag)) {
            return new WiseFragmentAudienceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wise_fragment_audience is invalid. Received: " + tag);
        }
        case  LAYOUT_WISEFRAGMENTCONFSETTING: {
          if ("layout/wise_fragment_conf_setting_0".equals(tag)) {
            return new ConfSettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for wise_fragment_conf_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_WISEHOWLINGDETECTDIALOG: {
          if ("layout/wise_howling_detect_dialog_0".equals(tag)) {
            return new HowlingDetectDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wise_howling_detect_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WISEITEMHOLDLIST: {
          if ("layout/wise_item_hold_list_0".equals(tag)) {
            return new WiseItemHoldListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wise_item_hold_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WISEITEMLISTAUDIENCE: {
          if ("layout/wise_item_list_audience_0".equals(tag)) {
            return new WiseItemListAudienceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wise_item_list_audience is invalid. Received: " + tag);
        }
        case  LAYOUT_WISEVIDEOQUALITYINFOLAYOUT: {
          if ("layout/wise_video_quality_info_layout_0".equals(tag)) {
            return new AudioVideoLossBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wise_video_quality_info_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the ID is not in the table; every known ID either returns a binding or
    // throws inside the switch.
    return null;
  }

  /**
   * Multi-root overload: it returns null at once for a null or empty array, and it only tag-checks
   * the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined, so the array must hold at least one element, which the check
      // above ensures.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // For a known layout whose first view has a tag, this overload still returns null, because no
    // switch on layout numbers follows the check.
    return null;
  }
}
