/*
 * Defers formatting of a single int value: log() hands the value to one of six static formatters,
 * chosen by the kind.
 */
package no.nordicsemi.android.ble;

public final class c0_2 implements BleManagerHandler.Loggable {
	public final int d;
	/** Selects which of the calls below is made. */
	public final int c;

	public c0_2(final int value, final int kind) {
		this.c = kind;
		this.d = value;
	}

	@Override
	public String log() {
		// Kinds 0 to 4 each have their own formatter; 5 and any value outside 0 to 4 reach the
		// default.
		switch (c) {
			case 0: return BleManagerHandler.z1(d);
			case 1: return BleManagerHandler.S(d);
			case 2: return BleManagerHandler.b1(d);
			case 3: return BleManagerHandler.N0(d);
			case 4: return BleManagerHandler$3.D(d);
			default : return BleManagerHandler$3.G(d);
		}
	}
}
