/*
 * Argument-free log message source whose kind selects among sixteen static formatters spread over
 * three handler classes.
 */
package no.nordicsemi.android.ble;

public final class f1_2 implements BleManagerHandler.Loggable {
	/** Selects which of the calls below is made. */
	public final int c;

	public f1_2(final int kind) {
		this.c = kind;
	}

	@Override
	public String log() {
		// Kinds 0 to 14 are matched directly; 15 and any other value use the last formatter. A new
		// message needs its own case, since a kind past 15 would silently reuse that default call.
		switch(c) {
			case 0: return BleManagerHandler.q();
			case 1: return BleManagerHandler.f0();
			case 2: return BleManagerHandler.s0();
			case 3: return BleManagerHandler.r0();
			case 4: return BleManagerHandler.z();
			case 5: return BleManagerHandler.Q0();
			case 6: return BleManagerHandler.i1();
			case 7: return BleManagerHandler.C0();
			case 8: return BleManagerHandler.c0();
			case 9: return BleManagerHandler$2.e();
			case 10: return BleManagerHandler$2.c();
			case 11: return BleManagerHandler$2.j();
			case 12: return BleManagerHandler$3.M();
			case 13: return BleManagerHandler$3.m();
			case 14: return BleManagerHandler$3.S();
			default: return BleManagerHandler$3.h0();
		}
	}
}
