/*
 * Walks the achievements from a successful load, then releases the buffer.
 */
package com.evvolia.towerking;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnSuccessListener;

class MxPlayGameMultiListener$13 implements OnSuccessListener<AnnotatedData<AchievementBuffer>> {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$13(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onSuccess(AnnotatedData<AchievementBuffer> annotatedData) {
        AchievementBuffer buffer = annotatedData.get();
        for (Achievement achievement : buffer) {
            if (achievement.getType() == 1) {}
        }
        // Releasing frees the data behind the buffer, so no Achievement taken from the loop may be
        // used after this point.
        buffer.release();
    }
}
