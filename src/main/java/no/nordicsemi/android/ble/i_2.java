/*
 * Argument-free log message source: log() picks one of fourteen static formatters by kind.
 */
package no.nordicsemi.android.ble;

public final class i_2 implements BleManagerHandler.Loggable {
	/** Selects which of the calls below is made. */
	public final int c;

	public i_2(final int kind) {
		this.c = kind;
	}

	@Override
	public String log() {
		// Kinds 1 to 5 and 7 to 14 have their own calls; 0, 6 and every other value share the
		// default formatter.
		switch(c) {
			case 1: return BleManagerHandler.S0();
			case 2: return BleManagerHandler.H0();
			case 3: return BleManagerHandler.L();
			case 4: return BleManagerHandler.k();
			case 5: return BleManagerHandler.c1();
			case 7: return BleManagerHandler.w0();
			case 8: return BleManagerHandler.r();
			case 9: return BleManagerHandler.h();
			case 10: return BleManagerHandler.F();
			case 11: return BleManagerHandler.I();
			case 12: return BleManagerHandler$3.B();
			case 13: return BleManagerHandler$3.j();
			case 14: return BleManagerHandler$3.N();
			default: return BleManagerHandler$3.c0();
		}
	}
}
