/*
 * Holds an int value and a kind so a log message can be formatted later; log() passes the value to
 * one of three static formatters.
 */
package no.nordicsemi.android.ble;

public final class b_2 implements BleManagerHandler.Loggable {
	public final int d;
	/** Selects which of the calls below is made. */
	public final int c;

	public b_2(final int value, final int kind) {
		this.c = kind;
		this.d = value;
	}

	@Override
	public String log() {
		// Kinds 0 and 1 are matched directly; 2 and every other value use the last formatter.
		switch (c) {
			case 0: return BleManagerHandler.o1(d);
			case 1: return BleManagerHandler.e1(d);
			default: return BleManagerHandler$3.L(d);
		}
	}
}
