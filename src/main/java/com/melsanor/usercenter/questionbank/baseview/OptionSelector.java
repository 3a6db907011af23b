package com.melsanor.usercenter.questionbank.baseview;

/**
 * Option-selection contracts of the question views.
 */
public final class OptionSelector {

    private OptionSelector() {
    }

    /**
     * An option that can be checked (answer options of a question).
     */
    public interface CheckableOption {
        boolean isChecked();

        void checked(boolean checked);
    }
}
