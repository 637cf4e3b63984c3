/*
 * Dialog that lets the user pick who may chat in the conference and applies the choice. show
 * passes a mode and the current privilege code through the fragment arguments; onCreateDialog
 * reads them, builds a meeting list (mode 0) or a webinar list (any other mode), marks the item
 * matching the current code and fills a reused choice adapter. A click hands the item position to
 * onChoiceSelected, which maps it back to a privilege code on the conference status object and
 * records a tracked event.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.track.EventTracker;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMChoiceAdapter;
import us.zoom.androidlib.widget.ZMSimpleMenuItem;
import us.zoom.videomeetings.R;

public class ChatPrivilegeDialog extends ZMDialogFragment {
  private static final String KEY_CURRENT_PRIVILEGE = "CURRENT_PRIVILEDGE";
  private static final String KEY_MODE = "MODE";
  /**
   * Values for the mode argument; onCreateDialog tests only for 0, so every nonzero mode gets the
   * webinar list.
   */
  public static final int TYPE_MEETING = 0;
  public static final int TYPE_WEBINAR = 1;
  private ZMChoiceAdapter<ZMSimpleMenuItem> adapter;
  /**
   * Privilege code as passed to show; in meeting mode codes 4, 3, 5 and 1 mark items 0 to 3, and
   * in webinar mode code 2 marks item 1.
   */
  private int currentPrivilege;
  private int mode;

  public ChatPrivilegeDialog() {
    setCancelable(true);
  }

  /**
   * i is the mode and i2 the current privilege code; the class name serves as the tag so dismiss
   * can find this dialog later.
   */
  public static void show(FragmentManager fragmentManager, int i, int i2) {
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_MODE, i);
    bundle.putInt(KEY_CURRENT_PRIVILEGE, i2);
    ChatPrivilegeDialog chatPrivilegeDialog = new ChatPrivilegeDialog();
    chatPrivilegeDialog.setArguments(bundle);
    chatPrivilegeDialog.show(fragmentManager, ChatPrivilegeDialog.class.getName());
  }

  @Override
  public Dialog onCreateDialog(Bundle bundle) {
    Context context = getZMActivity();
    Bundle arguments = getArguments();
    // Missing keys fall back to mode 0 and privilege 1; with no arguments at all the fields keep
    // their previous values.
    if (arguments != null) {
      this.mode = arguments.getInt(KEY_MODE, 0);
      this.currentPrivilege = arguments.getInt(KEY_CURRENT_PRIVILEGE, 1);
    }
    List<ZMSimpleMenuItem> arrayList = new ArrayList<>();
    if (this.mode == 0) {
      arrayList.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_no_one_65892), null));
      arrayList.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_host_only_11380), null));
      arrayList.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_host_and_public_65892), null));
      CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
      // The fourth entry exists only when a conference context is present and private chat is not
      // off, so the list has three or four items.
      if (confContext != null && !confContext.isPrivateChatOFF()) {
        arrayList.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_everyone_122046), null));
      }
      // Example: code 5 marks item 2; code 1 marks item 3 only under the same condition that added
      // it, so get(3) cannot run past a three-item list; any other code marks nothing.
      int i = this.currentPrivilege;
      if (i != 1) {
        if (i != 3) {
          if (i != 4) {
            if (i == 5) {
              arrayList.get(2).setSelected(true);
            }
          } else {
            arrayList.get(0).setSelected(true);
          }
        } else {
          arrayList.get(1).setSelected(true);
        }
      } else if (confContext != null && !confContext.isPrivateChatOFF()) {
        arrayList.get(3).setSelected(true);
      }
    } else {
      arrayList.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_no_one_11380), null));
      arrayList.add(new ZMSimpleMenuItem(context.getString(R.string.zm_webinar_txt_all_panelists), null));
      arrayList.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_panelists_and_attendees_11380), null));
      // When attendee chat is not allowed, item 0 is marked whatever the code; otherwise code 2
      // marks item 1 and every other code marks item 2.
      if (!ConfMgr.getInstance().isAllowAttendeeChat()) {
        arrayList.get(0).setSelected(true);
      } else if (this.currentPrivilege == 2) {
        arrayList.get(1).setSelected(true);
      } else {
        arrayList.get(2).setSelected(true);
      }
    }
    // Reuses the adapter when the dialog is rebuilt, clearing it first so old items are not kept
    // alongside the new ones.
    ZMChoiceAdapter<ZMSimpleMenuItem> zMChoiceAdapter = this.adapter;
    if (zMChoiceAdapter == null) {
      this.adapter = new ZMChoiceAdapter<>(getZMActivity(), R.drawable.zm_group_type_select, context.getString(R.string.zm_accessibility_icon_item_selected_19247));
    } else {
      zMChoiceAdapter.clear();
    }
    this.adapter.addAll(arrayList);
    // The title depends on whether the conference is a webinar, read afresh here, not on the mode
    // argument.
    int i2 = R.string.zm_mi_allow_participants_chat_75334;
    CmmConfContext confContext2 = ConfMgr.getInstance().getConfContext();
    if (confContext2 != null && confContext2.isWebinar()) {
      i2 = R.string.zm_mi_allow_attendees_chat_75334;
    }
    // Click positions follow the order of the list built above, which onChoiceSelected relies on.
    Dialog create = new ZMAlertDialog.Builder(context).setTitle(i2).setAdapter(this.adapter, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialogInterface, int i) {
        ChatPrivilegeDialog.onChoiceSelected(ChatPrivilegeDialog.this, i);
      }
    }).create();
    create.setCanceledOnTouchOutside(true);
    return create;
  }

  /**
   * Looks up the dialog by the tag used in show; a null manager or no shown dialog leaves nothing
   * to dismiss.
   */
  public static void dismiss(FragmentManager fragmentManager) {
    if (fragmentManager != null) {
      ZMDialogFragment zMDialogFragment = (ChatPrivilegeDialog) fragmentManager.findFragmentByTag(ChatPrivilegeDialog.class.getName());
      if (zMDialogFragment != null) {
        zMDialogFragment.dismiss();
      }
    }
  }

  /**
   * Builds the same list and selection as onCreateDialog and refills the shared adapter, returning
   * it.
   */
  private ZMChoiceAdapter<ZMSimpleMenuItem> createAdapter(Context context) {
    List<ZMSimpleMenuItem> arrayList = new ArrayList<>();
    if (this.mode == 0) {
      arrayList.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_no_one_65892), null));
      arrayList.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_host_only_11380), null));
      arrayList.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_host_and_public_65892), null));
      CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
      if (confContext != null && !confContext.isPrivateChatOFF()) {
        arrayList.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_everyone_122046), null));
      }
      int i = this.currentPrivilege;
      if (i != 1) {
        if (i != 3) {
          if (i != 4) {
            if (i == 5) {
              arrayList.get(2).setSelected(true);
            }
          } else {
            arrayList.get(0).setSelected(true);
          }
        } else {
          arrayList.get(1).setSelected(true);
        }
      } else if (confContext != null && !confContext.isPrivateChatOFF()) {
        arrayList.get(3).setSelected(true);
      }
    } else {
      arrayList.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_no_one_11380), null));
      arrayList.add(new ZMSimpleMenuItem(context.getString(R.string.zm_webinar_txt_all_panelists), null));
      arrayList.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_panelists_and_attendees_11380), null));
      if (!ConfMgr.getInstance().isAllowAttendeeChat()) {
        arrayList.get(0).setSelected(true);
      } else if (this.currentPrivilege == 2) {
        arrayList.get(1).setSelected(true);
      } else {
        arrayList.get(2).setSelected(true);
      }
    }
    ZMChoiceAdapter<ZMSimpleMenuItem> zMChoiceAdapter = this.adapter;
    if (zMChoiceAdapter == null) {
      this.adapter = new ZMChoiceAdapter<>(getZMActivity(), R.drawable.zm_group_type_select, context.getString(R.string.zm_accessibility_icon_item_selected_19247));
    } else {
      zMChoiceAdapter.clear();
    }
    this.adapter.addAll(arrayList);
    return this.adapter;
  }

  /**
   * Applies a clicked position with the same mapping as onChoiceSelected; nothing is changed or
   * tracked when the conference status object is null.
   */
  private void applyPrivilege(int i) {
    ConfMgr instance = ConfMgr.getInstance();
    CmmConfStatus confStatusObj = instance.getConfStatusObj();
    if (confStatusObj != null) {
      if (this.mode == 0) {
        if (i != 0) {
          if (i != 1) {
            if (i != 2) {
              if (i == 3) {
                confStatusObj.changeAttendeeChatPriviledge(1);
                EventTracker.trackEvent(56);
                return;
              }
              return;
            }
            confStatusObj.changeAttendeeChatPriviledge(5);
            EventTracker.trackEvent(55);
            return;
          }
          confStatusObj.changeAttendeeChatPriviledge(3);
          EventTracker.trackEvent(54);
          return;
        }
        confStatusObj.changeAttendeeChatPriviledge(4);
        EventTracker.trackEvent(53);
      } else if (i == 0) {
        if (instance.isAllowAttendeeChat()) {
          instance.handleConfCmd(120);
        }
        EventTracker.trackEvent(53);
      } else if (i == 1) {
        if (!instance.isAllowAttendeeChat()) {
          instance.handleConfCmd(119);
        }
        confStatusObj.changeAttendeeChatPriviledge(2);
        EventTracker.trackEvent(57);
      } else {
        if (!instance.isAllowAttendeeChat()) {
          instance.handleConfCmd(119);
        }
        confStatusObj.changeAttendeeChatPriviledge(1);
        EventTracker.trackEvent(58);
      }
    }
  }

  /**
   * Meeting mode maps positions 0, 1, 2 and 3 to codes 4, 3, 5 and 1, the reverse of the marking
   * in onCreateDialog, tracking events 53 to 56; any higher position does nothing. Nothing runs
   * when the status object is null.
   */
  public static void onChoiceSelected(ChatPrivilegeDialog chatPrivilegeDialog, int i) {
    ConfMgr instance = ConfMgr.getInstance();
    CmmConfStatus confStatusObj = instance.getConfStatusObj();
    if (confStatusObj != null) {
      if (chatPrivilegeDialog.mode == 0) {
        if (i != 0) {
          if (i != 1) {
            if (i != 2) {
              if (i == 3) {
                confStatusObj.changeAttendeeChatPriviledge(1);
                EventTracker.trackEvent(56);
                return;
              }
              return;
            }
            confStatusObj.changeAttendeeChatPriviledge(5);
            EventTracker.trackEvent(55);
            return;
          }
          confStatusObj.changeAttendeeChatPriviledge(3);
          EventTracker.trackEvent(54);
          return;
        }
        confStatusObj.changeAttendeeChatPriviledge(4);
        EventTracker.trackEvent(53);
      } else if (i == 0) {
        if (instance.isAllowAttendeeChat()) {
          instance.handleConfCmd(120);
        }
        EventTracker.trackEvent(53);
      } else if (i == 1) {
        if (!instance.isAllowAttendeeChat()) {
          instance.handleConfCmd(119);
        }
        confStatusObj.changeAttendeeChatPriviledge(2);
        EventTracker.trackEvent(57);
      } else {
        if (!instance.isAllowAttendeeChat()) {
          instance.handleConfCmd(119);
        }
        confStatusObj.changeAttendeeChatPriviledge(1);
        EventTracker.trackEvent(58);
      }
    }
  }
}
