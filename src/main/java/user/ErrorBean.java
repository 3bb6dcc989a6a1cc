package user;

/**
 * The error that the SMS SDK reports when a code cannot be sent: its Throwable's message is this JSON object
 * (androidx.room.o_2 kind 7 parses it and shows the detail).
 */
public final class ErrorBean {
    private String detail;

    public String getDetail() {
        return detail;
    }
}
