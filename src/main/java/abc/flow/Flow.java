/*
 * Keeps an ordered list of steps and a cursor into it. execute advances the cursor under the lock
 * and then runs the step outside the lock, so a step can call execute again from inside run.
 */
package abc.flow;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs steps one after another. A step gets the flow and the callback and calls
 * flow.execute(callback) to go on to the next step; a step that does not, ends the flow there.
 * When the last step goes on, the callback (if any) is told the flow is complete.
 */
public class Flow {

    public interface Step {
        void run(Flow flow, Callback callback);
    }

    public interface Callback {
        void onComplete();
    }

    private final List<Step> steps = new ArrayList<>();
    /**
     * The index of the next step to run; start resets it to 0.
     */
    private int next;

    public Flow(Step first) {
        steps.add(first);
    }

    public Flow then(Step step) {
        steps.add(step);
        return this;
    }

    /**
     * Runs the flow from its first step, with no completion callback.
     */
    public void start() {
        synchronized (this) {
            next = 0;
        }
        execute(null);
    }

    public void execute(Callback callback) {
        Step step;
        synchronized (this) {
            // With three steps, the fourth execute call finds next at 3, so it runs no step and
            // only tells the callback, if one was passed.
            if (next >= steps.size()) {
                step = null;
            } else {
                step = steps.get(next++);
            }
        }
        if (step != null) {
            step.run(this, callback);
        } else if (callback != null) {
            callback.onComplete();
        }
    }
}
