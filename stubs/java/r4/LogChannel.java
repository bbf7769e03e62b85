// Stand-in for a measurement SDK log channel, which the SDK hands in: the calls AdListenerAdapter makes.
package r4;

public interface LogChannel {
    void logMessage(String message);

    void logWithArg(Object arg, String message);

    void logWithTwoArgs(String message, Object arg1, Object arg2);

    void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3);
}
