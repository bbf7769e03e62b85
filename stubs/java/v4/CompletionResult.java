// Stand-in for the ad SDK's completion result, which the SDK hands in; AdListenerAdapter ignores it.
package v4;

public interface CompletionResult {
}
