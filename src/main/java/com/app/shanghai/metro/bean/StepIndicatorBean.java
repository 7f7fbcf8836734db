/*
 * Immutable description of one step in a step indicator: its name and three int icon values for
 * its default, handing and completed states.
 */
package com.app.shanghai.metro.bean;

/**
 * 功能：步骤指示器的bean
 */

public class StepIndicatorBean {
    private String stepName;
    private int defaultIcon;
    private int handingIcon;
    private int completedIcon;

    /**
     * Arguments arrive as name, handing, default, completed, which differs from field order, so
     * swapping the two middle ints silently swaps the icons.
     */
    public StepIndicatorBean(String stepName, int handingIcon, int defaultIcon, int completedIcon) {
        this.stepName = stepName;
        this.defaultIcon = defaultIcon;
        this.handingIcon = handingIcon;
        this.completedIcon = completedIcon;
    }

    public int getCompletedIcon() {
        return completedIcon;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public int getHandingIcon() {
        return handingIcon;
    }

    public String getStepName() {
        return stepName;
    }
}
