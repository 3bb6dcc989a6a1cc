/*
 * Keeps an int and a kind; log() passes the int to one of four static formatters.
 */
package no.nordicsemi.android.ble;

public final class h1_2 implements BleManagerHandler.Loggable {
	public final int d;
	/** Selects which of the calls below is made. */
	public final int c;

	public h1_2(final int value, final int kind) {
		this.c = kind;
		this.d = value;
	}

	@Override
	public String log() {
		// Kinds 0 to 2 are explicit; 3 and any other value use the last formatter.
		switch (c) {
			case 0: return BleManagerHandler$2.h(d);
			case 1: return BleManagerHandler$3.z(d);
			case 2: return BleManagerHandler$3.x(d);
			default: return BleManagerHandler$3.g(d);
		}
	}
}
