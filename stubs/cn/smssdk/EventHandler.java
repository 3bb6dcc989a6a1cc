package cn.smssdk;

/** Stand-in for MobTech SMSSDK's EventHandler (not on Maven Central): receives the results of SMS-code calls. */
public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
