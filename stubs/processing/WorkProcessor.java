// Stand-in for JobIntentService's CommandProcessor: the service it works for and the handler it reports on.
package processing;

public class WorkProcessor {
    public final Object service;
    public final Object handler;

    public WorkProcessor(Object service, Object handler) {
        this.service = service;
        this.handler = handler;
    }
}
