// Stand-in for the measurement SDK's logging component, which the SDK hands in.
package r4;

public interface LoggingComponent {
    Logs getLogs();
}
