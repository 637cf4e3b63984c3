/*
 * Wraps a native result record for a history fetch: how many messages it holds, the messages
 * themselves, and a more flag. getMessages turns the native array into Java wrappers, using
 * getMessageCount to decide how many entries to wrap.
 */
package io.agora.rtm.jni;

import java.util.ArrayList;

public class IHistoryMessageInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IHistoryMessageInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IHistoryMessageInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Frees the native record only when this wrapper owns it, and then zeroes the address so later
   * calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AgoraRtmServiceJNI.delete_HistoryMessageInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMessageCount(int value) {
    AgoraRtmServiceJNI.HistoryMessageInfo_messageCount_set(swigCPtr, this, value);
  }

  public int getMessageCount() {
    return AgoraRtmServiceJNI.HistoryMessageInfo_messageCount_get(swigCPtr, this);
  }

  public void setMessages(IHistoryMessage value) {
    AgoraRtmServiceJNI.HistoryMessageInfo_messages_set(swigCPtr, this, IHistoryMessage.getCPtr(value), value);
  }

  public ArrayList<IHistoryMessage> getMessages() {
    // Wraps the first getMessageCount addresses of the native array as non-owning IHistoryMessage
    // objects. For example, a count of 2 yields wrappers for cPtr[0] and cPtr[1], and a count of 0
    // yields an empty list.
    long[] cPtr = AgoraRtmServiceJNI.HistoryMessageInfo_messages_get(swigCPtr, this);
    int count =this.getMessageCount();
    ArrayList<IHistoryMessage> value = new ArrayList<IHistoryMessage>(count);
    for (int i=0;i<count;i++){
      value.add(new IHistoryMessage(cPtr[i],false));
    }
    return value;
  }

  public void setMore(boolean value) {
    AgoraRtmServiceJNI.HistoryMessageInfo_more_set(swigCPtr, this, value);
  }

  public boolean getMore() {
    return AgoraRtmServiceJNI.HistoryMessageInfo_more_get(swigCPtr, this);
  }

  public IHistoryMessageInfo() {
    this(AgoraRtmServiceJNI.new_HistoryMessageInfo(), true);
  }

}
