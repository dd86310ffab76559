package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Play Games' achievements: the unlocked ids are kept in memory. */
public class AchievementsClient {

	static final String TAG = "PlayGames";
	static final Set<String> unlocked = new LinkedHashSet<>();

	AchievementsClient() {}

	public Task<Intent> getAchievementsIntent() {
		return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
	}

	/**
	 * Lists only the unlocked ids, each as a bare standard achievement, where Play Games lists
	 * every achievement with its state.
	 */
	public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
		AchievementBuffer buffer = new AchievementBuffer();
		for (String id : unlocked) {
			buffer.add(() -> Achievement.TYPE_STANDARD);
		}
		return Tasks.forResult(new AnnotatedData<>(buffer));
	}

	public void unlock(String id) {
		Log.i(TAG, "unlock " + id);
		unlocked.add(id);
	}
}
