// Stands in for MagicIndicator's ArgbEvaluatorHolder (net.lucode.hackware.magicindicator.buildins),
// which no registry here serves: the colour part way between two colours.
package net.lucode.hackware.magicindicator.buildins;

import android.animation.ArgbEvaluator;

public final class ArgbEvaluatorHolder {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    /** startValue at fraction 0, endValue at 1. */
    public static int eval(float fraction, int startValue, int endValue) {
        return (Integer) EVALUATOR.evaluate(fraction, startValue, endValue);
    }
}
