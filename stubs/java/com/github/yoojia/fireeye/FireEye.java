// Stand-in for the FireEye form validator (com.github.yoojia.fireeye.FireEye; not served by any
// registry): the calls of the BLE test screens, which check that each hex field has exactly the
// expected length. Written from those callers.
package com.github.yoojia.fireeye;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FireEye {

    private final Context context;
    private final List<Rule> rules = new ArrayList<>();

    public FireEye(Context context) {
        this.context = context;
    }

    /**
     * Adds the patterns for a text field; a pattern's value is taken as it stands now, so a
     * constant set again for the next field does not change this one.
     */
    public FireEye add(View view, ValuePattern... patterns) {
        for (ValuePattern pattern : patterns) {
            rules.add(new Rule(view, pattern, pattern.getValue()));
        }
        return this;
    }

    /**
     * Checks every field in the order added and stops at the first that fails, showing the reason
     * on that field.
     */
    public Result test() {
        for (Rule rule : rules) {
            CharSequence text = rule.view instanceof TextView ? ((TextView) rule.view).getText() : null;
            String value = text == null ? "" : text.toString();
            if (!rule.pattern.isValid(value, rule.value)) {
                String message = rule.pattern.message(rule.value);
                if (rule.view instanceof TextView) {
                    ((TextView) rule.view).setError(message);
                }
                return new Result(false, message);
            }
        }
        return new Result(true, null);
    }

    private static final class Rule {
        final View view;
        final ValuePattern pattern;
        final long value;

        Rule(View view, ValuePattern pattern, long value) {
            this.view = view;
            this.pattern = pattern;
            this.value = value;
        }
    }
}
