package options;

/** The choices of the sex pickers (dialog.SexDialog): male, then female; the screens send "1" and "2". */
public final class GenderOptions {
    private GenderOptions() {
    }

    public enum Gender {
        MALE,
        FEMALE
    }
}
