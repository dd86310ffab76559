package nativegame;

import com.evvolia.util.AdmobReward;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Takes AdmobReward's native method for the native-game stand-in. */
@Implements(AdmobReward.class)
public class ShadowAdmobReward {

	@Implementation
	public static void NativeVideoSet(boolean ready) {
		NativeGame.receive("NativeVideoSet", ready);
	}
}
