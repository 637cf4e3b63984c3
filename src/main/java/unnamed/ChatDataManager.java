/*
 * Keeps a chat's display list, in which messages are interleaved with PromptDate date headers,
 * together with a map from getSenderId to message. A message with a create time goes in by time
 * through insertByTime, and one without goes at the end through appendMessage. Each path pairs
 * addMessageAt with addWithTimePrompt, which adds a header when the day changes. addMessages
 * rebuilds everything from scratch: it keeps the existing text messages, merges in the new ones,
 * sorts, trims to 1000 and re-appends. Changes that touch both the list and the map are made as
 * separate steps.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;

import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmlogger.HCLog;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 逻辑实体
 *
 */
public class ChatDataManager {

  public static final String TAG = "ChatDataLogic";

  /**
   * Only real messages are put here, never date prompts, so its size is the message count that
   * addMessage caps at 1000.
   */
  public final Map<String, ChatItemModel> messagesById = new ConcurrentHashMap<>();

  /**
   * Being copy-on-write lets trimOldMessages remove items while its for-each loop walks an
   * unchanged snapshot.
   */
  public final CopyOnWriteArrayList<ChatItemModel> messages =
      new CopyOnWriteArrayList<>();

  public String name;

  public String description;

  public String groupId;

  public ChatDataManager() {
  }

  /**
   * 增加时间提示
   *
   * @param newItem 新消息
   * @param index   新消息所在位置
   */
  public final void addWithTimePrompt(ChatItemModel newItem, int index) {
    // Falls back to the update time when the item has no create time.
    Timestamp newItemTime = newItem.getCreateTime() != null ? newItem.getCreateTime()
        : newItem.getUpdateTime();
    ChatItemModel promptMsg = new ChatItemModel();
    promptMsg.setItemType(ItemType.PromptDate);
    Resources resources = AppContext.getInstance().getApplication().getResources();
    promptMsg.setCreateTime(newItemTime);
    // 加在队尾
    if (index < 0) {
      // 最后一项
      ChatItemModel lastItem = (messages.size() > 0) ? messages.get(messages.size() - 1) : null;
      // The new item is compared with the last item's create time, or with its update time when
      // the new item has no create time and the last item has one.
      Timestamp lastItemTime = lastItem != null ? lastItem.getCreateTime() : null;
      if (lastItem != null && newItem.getCreateTime() == null && lastItem.getUpdateTime() != null) {
        lastItemTime = lastItem.getUpdateTime();
      }
      // 第一次加时总是增加时间提示
      if (!ChatTimeUtil.isSameDay(newItemTime, lastItemTime) || messages.isEmpty()) {
        promptMsg.setTitle(ChatTimeUtil.formatTitle(resources, newItemTime, false));
        messages.add(promptMsg);
      }
    }
    // 插入到index列
    else {
      // insertByTime has already placed the message at index, so the header goes in front of it.
      // For example, with [P(day1), A(day1)] and B(day2) inserted at 2, the list becomes [P, A,
      // P2, B].
      addDatePromptAt(index, newItemTime, promptMsg, resources);
    }
  }

  /**
   * 刷新IM
   *
   * @param imMessages 消息列表
   */
  public void addMessages(List<ChatItemModel> imMessages) {
    // Only sent or received text messages survive a refresh; old date prompts and other item types
    // are dropped, and prompts are regenerated below.
    List<ChatItemModel> msgs = filterTextMessages();
    // 添加新的消息: 不增加提示
    msgs.addAll(imMessages);

    // Nulls sort last. Items without a create time come after those with one and are ordered among
    // themselves by update time through compareByTime. All other items are ordered by ascending
    // create time, so the oldest come first.
    Collections.sort(msgs, new Comparator<ChatItemModel>() {
      @Override public int compare(final ChatItemModel lhs, final ChatItemModel rhs) {
        if (lhs == null && rhs == null) {
          return 0;
        } else if (lhs == null) {
          return 1;
        } else if (rhs == null) {
          return -1;
        }
        Timestamp lhsCreateTime = lhs.getCreateTime();
        Timestamp rhsCreateTime = rhs.getCreateTime();
        if (lhsCreateTime == null && rhsCreateTime == null) {
          return compareByTime(lhs, rhs);
        } else if (lhsCreateTime == null) {
          return 1;
        } else if (rhsCreateTime == null) {
          return -1;
        }
        if (lhsCreateTime.getTime() == rhsCreateTime.getTime()) {
          return 0;
        }
        // 最新的放到下面去
        return lhsCreateTime.getTime() <= rhsCreateTime.getTime() ? -1 : 1;
      }
    });
    // 只保留最新的1000条
    if (msgs.size() > 1000) {
      // Drops the oldest entries; for example, 1005 sorted items lose the first 5.
      msgs.subList(0, msgs.size() - 1000).clear();
    }
    // 清空
    messages.clear();
    // Both collections are emptied so that appendMessage rebuilds the list and its date prompts
    // from an empty state.
    messagesById.clear();
    // 重新添加消息和时间提示
    for (ChatItemModel message : msgs) {
      appendMessage(message);
    }
  }

  /**
   * Uses the same null-last, oldest-first rule as the sort, but on update time.
   */
  public final int compareByTime(ChatItemModel lhs, ChatItemModel rhs) {
    if (lhs == null && rhs == null) {
      return 0;
    } else if (lhs == null) {
      return 1;
    } else if (rhs == null) {
      return -1;
    }
    Timestamp lhsCreateTime = lhs.getUpdateTime();
    Timestamp rhsCreateTime = rhs.getUpdateTime();
    if (lhsCreateTime == null && rhsCreateTime == null) {
      return 0;
    } else if (lhsCreateTime == null) {
      return 1;
    } else if (rhsCreateTime == null) {
      return -1;
    }
    if (lhsCreateTime.getTime() == rhsCreateTime.getTime()) {
      return 0;
    }
    // 最新的放到下面去
    return lhsCreateTime.getTime() <= rhsCreateTime.getTime() ? -1 : 1;
  }

  public void addMessage(ChatItemModel im) {
    // Duplicates are detected only by sender id.
    if (im == null || containsMessage(im)) {
      HCLog.info(TAG, "im is exist or im is null ");
      return;
    }

    // 超过最大数量
    if (messagesById.size() >= 1000) {
      // Removes enough messages that the count is 1000 after the add; for example, a size of 1000
      // removes 1. Trimming also deletes the prompts it passes, so if the new head is a message, a
      // header built from its create time (or update time) is restored at index 0.
      trimOldMessages(messagesById.size() - 1000 + 1);
      if (messages.size() > 0 && messages.get(0).getItemType() != ItemType.PromptDate) {
        ChatItemModel promptMsg = new ChatItemModel();
        promptMsg.setItemType(ItemType.PromptDate);
        Timestamp imCreateTime =
            messages.get(0).getCreateTime() != null ? messages.get(0).getCreateTime()
                : messages.get(0).getUpdateTime();
        Resources resources = AppContext.getInstance().getApplication().getResources();
        promptMsg.setTitle(ChatTimeUtil.formatTitle(resources, imCreateTime, false));
        messages.add(0, promptMsg);
      }
    }

    if (im.getCreateTime() != null) {
      // 按时间插入
      insertByTime(im);
    } else {
      // 加到队尾
      appendMessage(im);
    }
  }

  /**
   * Scans from the end for the last item whose create time is not later than the new one and
   * inserts right after it. Items without a create time are skipped. If nothing matches, the
   * message goes to index 0, which then always gets a header.
   */
  public final void insertByTime(ChatItemModel imMessage) {
    int length = messages.size();
    int lastIndex = 0;
    if (messages != null && length > 0) {
      for (int i = length - 1; i >= 0; i--) {
        ChatItemModel item = messages.get(i);
        if (item != null
            && item.getCreateTime() != null
            && item.getCreateTime().getTime() <= imMessage.getCreateTime().getTime()) {

          // 按时间添加
          lastIndex = i + 1;
          addMessageAt(imMessage, lastIndex);
          // 增加时间提示
          addWithTimePrompt(imMessage, lastIndex);
          return;
        }
      }
    }
    addMessageAt(imMessage, lastIndex);
    // 增加时间提示
    addWithTimePrompt(imMessage, lastIndex);
  }

  /**
   * The prompt is added before the message so that it sits directly above it.
   */
  public final void appendMessage(ChatItemModel message) {
    // 加在队尾
    // 增加时间提示
    addWithTimePrompt(message, -1);
    // 添加
    addMessageAt(message, -1);
  }

  /**
   * A negative index appends. The map entry for the same sender id is replaced by this message.
   */
  public final void insertMessage(ChatItemModel message, int index) {
    // 添加
    if (index < 0) {
      messages.add(message);
    } else {
      messages.add(index, message);
    }
    messagesById.put(message.getSenderId(), message);
  }

  public final void addMessageAt(ChatItemModel message, int index) {
    insertMessage(message, index);
  }

  /**
   * The caller has already inserted the message at index, so prev is the item just before it. A
   * null prev adds no header.
   */
  public final void addDatePromptAt(int index, Timestamp itemTime, ChatItemModel prompt,
      Resources resources) {
    // 第一条消息什么都不做
    if (messages.isEmpty()) {
      return;
    }

    // Position 0 always gets a prompt; elsewhere a prompt is added only when the previous item is
    // from another day.
    if (index > 0) {
      // 前一条消息
      ChatItemModel prev = messages.get(index - 1);
      if (prev != null && !ChatTimeUtil.isSameDay(itemTime, prev.getCreateTime())) {
        prompt.setTitle(ChatTimeUtil.formatTitle(resources, itemTime, false));
        messages.add(index, prompt);
      }
    } else {
      // 第0条消息
      prompt.setTitle(ChatTimeUtil.formatTitle(resources, itemTime, false));
      messages.add(index, prompt);
    }
  }

  /**
   * 从头移除消息, 直到移除numberToRemove条非时间提示的消息
   *
   * @param numberToRemove 要移除的消息数
   */
  public final void trimOldMessages(int numberToRemove) {
    // Each remove(Object) drops the first equal item. Prompts are removed without counting. The
    // loop stops at the requested count or when the snapshot ends.
    int removedCount = 0;
    for (ChatItemModel message : messages) {
      if (message.getItemType() != ItemType.PromptDate) {
        messages.remove(message);
        messagesById.remove(message.getSenderId());
        removedCount++;
      } else {
        // 时间提示直接去掉
        messages.remove(message);
      }
      // 一部分足够
      if (removedCount == numberToRemove) {
        break;
      }
    }
  }

  /**
   * Only the map is rekeyed; the display list is untouched.
   */
  public void rekeyMessage(String oldId, String newId, ChatItemModel chatListItem) {
    messagesById.remove(oldId);
    messagesById.put(newId, chatListItem);
  }

  public void clear() {
    messagesById.clear();
    messages.clear();
  }

  /**
   * After removing the message, a date prompt left with no message under it is also dropped. For
   * example, deleting A from [P1, A, P2, B] gives [P2, B].
   */
  public void deleteMessage(ChatItemModel chatListItem) {
    HCLog.info(TAG, " enter deleteIMMessage ");
    String messageId = chatListItem.getSenderId();
    if (TextUtils.isEmpty(messageId)) {
      HCLog.error(TAG, " deleteIMMessage messageId is empty ");
      return;
    }
    messagesById.remove(messageId);
    int foundPosition = -1; // 找消息的索引
    for (int i = 0; i < messages.size(); i++) {
      ChatItemModel cachedChatListItemAtIndex = messages.get(i);
      if (cachedChatListItemAtIndex != null && messageId.equals(
          cachedChatListItemAtIndex.getSenderId())) {
        foundPosition = i;
        break;
      }
    }

    if (foundPosition == -1) {
      // 找不到
      HCLog.error(TAG, " deleteIMMessage not find item ");
      return;
    }
    // Neighbours are read before the removal because the indices shift afterwards.
    ChatItemModel lastChatListItem =
        foundPosition - 1 >= 0 ? messages.get(foundPosition - 1) : null;
    ChatItemModel nextChatListItem =
        foundPosition + 1 < messages.size() ? messages.get(foundPosition + 1) : null;
    messages.remove(foundPosition);
    // 当 前一条消息存在 并且是时间控件 并且 不存在下一条消息或者下一条也是时间控件
    if (lastChatListItem != null && lastChatListItem.getItemType() == ItemType.PromptDate
        && (nextChatListItem == null
        || nextChatListItem.getItemType() == ItemType.PromptDate)) {
      messages.remove(lastChatListItem);
    }
  }

  /**
   * Returns a new list, so callers can change it without touching messages.
   */
  public final List<ChatItemModel> filterTextMessages() {
    List<ChatItemModel> msgs = new ArrayList<>();
    for (final ChatItemModel message : messages) {
      if (message.getItemType() != ItemType.MsgSendText &&
          message.getItemType() != ItemType.MsgRecvText) {
        continue;
      }
      msgs.add(message);
    }
    return msgs;
  }

  /**
   * messageId must be non-null, since equals is called on it. Date prompts are scanned too.
   */
  public ChatItemModel findMessage(String messageId) {
    for (ChatItemModel message : messages) {
      if (messageId.equals(message.getSenderId())) {
        return message;
      }
    }
    return null;
  }

  public boolean containsMessage(ChatItemModel p2pChatMessage) {
    return messagesById != null && messagesById.containsKey(p2pChatMessage.getSenderId());
  }

  /**
   * Stores the new id through setSummary. The map key stays the sender id. Nothing happens for
   * unknown messages or empty ids.
   */
  public void updateMessageId(ChatItemModel p2pChatMessage, String messageId) {
    if (p2pChatMessage == null
        || !containsMessage(p2pChatMessage)
        || TextUtils.isEmpty(messageId)) {
      return;
    }
    p2pChatMessage.setSummary(messageId);
    messagesById.put(p2pChatMessage.getSenderId(), p2pChatMessage);
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String groupId) {
    HCLog.info(TAG, "ChatDataLogic groupId: " + groupId);
    this.groupId = groupId;
  }

  public List<ChatItemModel> getMessages() {
    return messages;
  }
}
