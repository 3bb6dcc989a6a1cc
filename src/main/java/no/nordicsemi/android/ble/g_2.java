/*
 * Argument-free log message source: log() calls one of eleven static formatters selected by the
 * kind.
 */
package no.nordicsemi.android.ble;

public final class g_2 implements BleManagerHandler.Loggable {
	/** Selects which of the calls below is made. */
	public final int c;

	public g_2(final int kind) {
		this.c = kind;
	}

	@Override
	public String log() {
		// Kinds 0 to 9 map one-to-one; 10 and any other value use the default formatter, which
		// also absorbs out-of-range kinds.
		switch (c) {
			case 0: return BleManagerHandler.P0();
			case 1: return BleManagerHandler.Y0();
			case 2: return BleManagerHandler.a1();
			case 3: return BleManagerHandler.L0();
			case 4: return BleManagerHandler.j0();
			case 5: return BleManagerHandler.X0();
			case 6: return BleManagerHandler$2.d();
			case 7: return BleManagerHandler$2.o();
			case 8: return BleManagerHandler$3.o();
			case 9: return BleManagerHandler$3.f();
			default: return BleManagerHandler$3.i();
		}
	}
}
