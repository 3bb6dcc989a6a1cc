/*
 * Argument-free log message source: the kind selects one of seventeen static formatters spread
 * across three handler classes.
 */
package no.nordicsemi.android.ble;

public final class h_2 implements BleManagerHandler.Loggable {
	/** Selects which of the calls below is made. */
	public final int c;

	public h_2(final int kind) {
		this.c = kind;
	}

	@Override
	public String log() {
		// Kinds 0 to 15 map one-to-one. 16, negatives and anything larger all fall to the default,
		// so an out-of-range kind returns that message rather than throwing.
		switch(c) {
			case 0: return BleManagerHandler.y1();
			case 1: return BleManagerHandler.m();
			case 2: return BleManagerHandler.Y();
			case 3: return BleManagerHandler.a();
			case 4: return BleManagerHandler.w1();
			case 5: return BleManagerHandler.v();
			case 6: return BleManagerHandler.M();
			case 7: return BleManagerHandler.n1();
			case 8: return BleManagerHandler.G();
			case 9: return BleManagerHandler.p1();
			case 10: return BleManagerHandler.W();
			case 11: return BleManagerHandler.g1();
			case 12: return BleManagerHandler$2.g();
			case 13: return BleManagerHandler$3.Y();
			case 14: return BleManagerHandler$3.i0();
			case 15: return BleManagerHandler$3.d0();
			default: return BleManagerHandler$3.w();
		}
	}
}
