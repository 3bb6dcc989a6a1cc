/*
 * Argument-free log message source: the kind alone decides which of fourteen static formatters
 * log() calls, so one class covers many formatters that need no input.
 */
package no.nordicsemi.android.ble;

public final class c1_2 implements BleManagerHandler.Loggable {
	/** Selects which of the calls below is made. */
	public final int c;

	public c1_2(final int kind) {
		this.c = kind;
	}

	@Override
	public String log() {
		// Kinds 0 to 12 map one-to-one to formatters. 13, negatives and anything above 13 all fall
		// to the last call, so out-of-range kinds still return a result rather than throwing here.
		switch (c) {
			case 0: return BleManagerHandler.R();
			case 1: return BleManagerHandler.C1();
			case 2: return BleManagerHandler.G0();
			case 3: return BleManagerHandler.N();
			case 4: return BleManagerHandler.F1();
			case 5: return BleManagerHandler.U();
			case 6: return BleManagerHandler.d0();
			case 7: return BleManagerHandler.I1();
			case 8: return BleManagerHandler.q0();
			case 9: return BleManagerHandler.T0();
			case 10: return BleManagerHandler$3.K();
			case 11: return BleManagerHandler$3.y();
			case 12: return BleManagerHandler$3.Z();
			default: return BleManagerHandler$3.j0();
		}
	}
}
