/*
 * Listens for the end of a task that yields a GoogleSignInAccount and branches once on its
 * outcome, so only the successful branch ever reads the account.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MxPlayGameMultiListener$5 implements OnCompleteListener<GoogleSignInAccount> {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$5(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    /**
     * A successful sign-in goes on to onConnected, and any failure goes to _access$000.
     */
    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
        if (task.isSuccessful()) {
            // getResult is reached only after isSuccessful returns true, so it hands back the
            // account instead of throwing.
            this.listener.onConnected(task.getResult());
            return;
        }
        MxPlayGameMultiListener._access$000(this.listener);
    }
}
