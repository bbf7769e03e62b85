// Stand-in for the measurement SDK's holder of log channels: the nine that AdListenerAdapter reads.
package r4;

public class Logs {
    public LogChannel firstLevelLog;
    public LogChannel secondLevelLog;
    public LogChannel secondLevelPrimaryLog;
    public LogChannel secondLevelSecondaryLog;
    public LogChannel thirdLevelLog;
    public LogChannel thirdLevelPrimaryLog;
    public LogChannel thirdLevelSecondaryLog;
    public LogChannel fourthLevelLog;
    public LogChannel defaultLog;
}
