/*
 * Argument-free log message source: log() calls one of eleven static formatters selected by the
 * kind.
 */
package no.nordicsemi.android.ble;

public final class d1_2 implements BleManagerHandler.Loggable {
	/** Selects which of the calls below is made. */
	public final int c;

	public d1_2(final int kind) {
		this.c = kind;
	}

	@Override
	public String log() {
		// Kinds 0 to 9 map one-to-one; 10 and every other value, negatives included, use the
		// default formatter.
		switch (c) {
			case 0: return BleManagerHandler.l1();
			case 1: return BleManagerHandler.Z();
			case 2: return BleManagerHandler.l0();
			case 3: return BleManagerHandler.v0();
			case 4: return BleManagerHandler.e();
			case 5: return BleManagerHandler.K1();
			case 6: return BleManagerHandler.e0();
			case 7: return BleManagerHandler.H();
			case 8: return BleManagerHandler.t1();
			case 9: return BleManagerHandler$2.m();
			default: return BleManagerHandler$3.g0();
		}
	}
}
