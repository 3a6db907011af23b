/*
 * Gives typed access to the view_quiz_detail layout: seven public view references, each set once
 * by the constructor, plus a bindable QuizViewModel that a subclass stores through setViewModel
 * and getViewModel reads back. Callers get an instance from inflate, which inflates the layout and
 * returns the binding already tied to its views.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ui.quiz.QuizOptionLayout;
import com.melsanor.zikao.xintiku.ui.quiz.QuizTitleTextView;
import com.melsanor.zikao.xintiku.ui.quiz.QuizViewModel;

public abstract class ViewQuizDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button nextButton;
    @NonNull
    public final View analysisDivider;
    @NonNull
    public final QuizOptionLayout optionLayout;
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView analysisText;
    @NonNull
    public final TextView yourChoiceText;
    @NonNull
    public final QuizTitleTextView titleText;
    @Bindable
    protected QuizViewModel mViewModel;

    /**
     * Each view argument is stored into a final field exactly once; _localFieldCount tells the
     * base class how many observables a subclass may register.
     */
    protected ViewQuizDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button nextButton, View analysisDivider, QuizOptionLayout optionLayout, Space spacer,
        TextView analysisText, TextView yourChoiceText, QuizTitleTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.analysisDivider = analysisDivider;
        this.optionLayout = optionLayout;
        this.spacer = spacer;
        this.analysisText = analysisText;
        this.yourChoiceText = yourChoiceText;
        this.titleText = titleText;
    }

    /**
     * Implementations are expected to put the model into mViewModel, since getViewModel reads
     * nothing else.
     */
    public abstract void setViewModel(@Nullable QuizViewModel viewModel);

    @Nullable
    public QuizViewModel getViewModel() {
        // Stays null until a subclass has stored a model.
        return mViewModel;
    }

    @NonNull
    public static ViewQuizDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default binding component, so this equals the four-argument form
        // called with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewQuizDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // inflateInternal inflates R.layout.view_quiz_detail into root, attaching only when
        // attachToRoot is true; the cast relies on that layout producing this binding type.
        return (ViewQuizDetailBinding) ViewDataBinding.<ViewQuizDetailBinding>inflateInternal(inflater, R.layout.view_quiz_detail, root, attachToRoot, dataBindingComponent);
    }
}
