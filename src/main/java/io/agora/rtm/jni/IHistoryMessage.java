/*
 * Wraps one native history-message record, holding its address and an ownership flag. The
 * accessors forward to native calls for the message, sender user id and time token, and delete
 * frees the record at most once.
 */
package io.agora.rtm.jni;

public class IHistoryMessage {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IHistoryMessage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IHistoryMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Only an owning wrapper frees the native record. Zeroing the address afterwards makes repeat
   * calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AgoraRtmServiceJNI.delete_HistoryMessage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMessage(IMessage value) {
    AgoraRtmServiceJNI.HistoryMessage_message_set(swigCPtr, this, IMessage.getCPtr(value), value);
  }

  public IMessage getMessage() {
    long cPtr = AgoraRtmServiceJNI.HistoryMessage_message_get(swigCPtr, this);
    // A zero pointer gives null. Otherwise the returned wrapper does not own the message, so
    // deleting it frees nothing.
    return (cPtr == 0) ? null : new IMessage(cPtr, false);
  }

  public void setUserId(String value) {
    AgoraRtmServiceJNI.HistoryMessage_userId_set(swigCPtr, this, value);
  }

  public String getUserId() {
    return AgoraRtmServiceJNI.HistoryMessage_userId_get(swigCPtr, this);
  }

  public void setTimeToken(long value) {
    AgoraRtmServiceJNI.HistoryMessage_timeToken_set(swigCPtr, this, value);
  }

  public long getTimeToken() {
    return AgoraRtmServiceJNI.HistoryMessage_timeToken_get(swigCPtr, this);
  }

  public IHistoryMessage() {
    this(AgoraRtmServiceJNI.new_HistoryMessage(), true);
  }

}
