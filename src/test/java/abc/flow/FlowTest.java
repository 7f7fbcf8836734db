/*
 * Tests Flow. Steps added with then run in order after the first one, and each step receives the
 * flow and a runnable. A step that never calls execute stops the rest.
 */
package abc.flow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps run in order while each goes on; a step that does not go on ends the flow.
 */
public class FlowTest {

    @Test
    public void stepsRunInOrderAndTheCallbackHearsTheEnd() {
        List<String> seen = new ArrayList<>();
        Flow flow = new Flow((f, c) -> {
            seen.add("check");
            // The runnable passed here arrives as c in the next step, which runs it after its own
            // work.
            f.execute(() -> seen.add("done"));
        }).then((f, c) -> {
            seen.add("request");
            // With no step left, execute with c runs "done" last, giving check, request, done.
            f.execute(c);
        });
        flow.start();
        assertEquals(java.util.Arrays.asList("check", "request", "done"), seen);
    }

    @Test
    public void aStepThatDoesNotGoOnStopsTheFlow() {
        List<String> seen = new ArrayList<>();
        // Neither lambda calls execute, so the second step never runs and only "invalid" is
        // recorded.
        new Flow((f, c) -> seen.add("invalid")).then((f, c) -> seen.add("request")).start();
        assertEquals(java.util.Collections.singletonList("invalid"), seen);
    }
}
