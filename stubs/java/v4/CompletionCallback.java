// Stand-in for the ad SDK's completion callback: the call AdListenerAdapter implements.
package v4;

public interface CompletionCallback {
    void onComplete(CompletionResult result);
}
