/*
 * Handler that forwards each message to a listener it holds only weakly, so queued messages do not
 * keep that listener alive.
 */
package com.evvolia.towerking;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MyHandler
  extends Handler
{
  private final WeakReference<MxPlayGameMultiListener> mListener;
  
  public MyHandler(MxPlayGameMultiListener listener)
  {
    this.mListener = new WeakReference<>(listener);
  }
  
  public void handleMessage(Message msg)
  {
    MxPlayGameMultiListener listener = this.mListener.get();
    // get returns null once the listener has been garbage collected, and the message is then
    // dropped.
    if (listener != null) {
      listener.handleMessage(msg);
    }
  }
}
