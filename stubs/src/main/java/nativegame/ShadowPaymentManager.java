package nativegame;

import com.evvolia.payment.PaymentManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Takes PaymentManager's native method for the native-game stand-in. */
@Implements(PaymentManager.class)
public class ShadowPaymentManager {

	@Implementation
	public static void NativeonPurchasedEnd(String result) {
		NativeGame.receive("NativeonPurchasedEnd", result);
	}
}
