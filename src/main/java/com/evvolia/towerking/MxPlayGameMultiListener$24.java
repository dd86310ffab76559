/*
 * Dialog button handler with an empty body. Pressing that button only lets the dialog's default
 * dismissal happen.
 */
package com.evvolia.towerking;

import android.content.DialogInterface;

class MxPlayGameMultiListener$24 implements DialogInterface.OnClickListener {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$24(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onClick(DialogInterface dialog, int which) {}
}
