/*
 * Wraps a native options record for a history-message fetch, keeping its address and whether this
 * object owns it. Each setter and getter passes that address, plus this wrapper, to a native call
 * that writes or reads the start, end or count field.
 */
package io.agora.rtm.jni;

public class IGetHistoryMessageOptions {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IGetHistoryMessageOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IGetHistoryMessageOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized so that finalize and an explicit call cannot both free the record. The ownership
   * flag is cleared before the native free and the address is zeroed, so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AgoraRtmServiceJNI.delete_GetHistoryMessageOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStart(long value) {
    AgoraRtmServiceJNI.GetHistoryMessageOptions_start_set(swigCPtr, this, value);
  }

  public long getStart() {
    return AgoraRtmServiceJNI.GetHistoryMessageOptions_start_get(swigCPtr, this);
  }

  public void setEnd(long value) {
    AgoraRtmServiceJNI.GetHistoryMessageOptions_end_set(swigCPtr, this, value);
  }

  public long getEnd() {
    return AgoraRtmServiceJNI.GetHistoryMessageOptions_end_get(swigCPtr, this);
  }

  public void setCount(int value) {
    AgoraRtmServiceJNI.GetHistoryMessageOptions_count_set(swigCPtr, this, value);
  }

  public int getCount() {
    return AgoraRtmServiceJNI.GetHistoryMessageOptions_count_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record and takes ownership of it.
   */
  public IGetHistoryMessageOptions() {
    this(AgoraRtmServiceJNI.new_GetHistoryMessageOptions(), true);
  }

}
