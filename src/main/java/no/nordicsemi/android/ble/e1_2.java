/*
 * Argument-free log message source: the kind picks one of eleven static formatters for log().
 */
package no.nordicsemi.android.ble;

public final class e1_2 implements BleManagerHandler.Loggable {
	/** Selects which of the calls below is made. */
	public final int c;

	public e1_2(final int kind) {
		this.c = kind;
	}

	@Override
	public String log() {
		// Kinds 0 to 9 each have their own call; 10, negatives and larger values share the final
		// one.
		switch (c) {
			case 0: return BleManagerHandler.f1();
			case 1: return BleManagerHandler.t();
			case 2: return BleManagerHandler.i0();
			case 3: return BleManagerHandler.z0();
			case 4: return BleManagerHandler.a0();
			case 5: return BleManagerHandler.p();
			case 6: return BleManagerHandler.X();
			case 7: return BleManagerHandler.y0();
			case 8: return BleManagerHandler.Z0();
			case 9: return BleManagerHandler.k1();
			default: return BleManagerHandler$3.t();
		}
	}
}
