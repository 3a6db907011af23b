/*
 * Keeps the quiz detail views in step with a QuizViewModel. Setting the model, or a change in any
 * value it exposes, only sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits, re-reads just the values whose bits are set, re-registers listeners
 * on the observables it reaches, and writes the matching texts and visibilities. onFieldChange
 * maps each registered local id to a dirty bit, and onItemClick sends the next button's clicks
 * back to the model. Every read and write of mDirtyFlags happens under the binding's own lock.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.core.binding.ImageBindingAdapters;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.common.listener.PositionClickListener;
import com.melsanor.zikao.xintiku.ui.quiz.QuizAnalysisEntity;
import com.melsanor.zikao.xintiku.ui.quiz.QuizQuestionEntity;
import com.melsanor.zikao.xintiku.ui.quiz.QuizViewModel;

public class ViewQuizDetailBindingImpl extends ViewQuizDetailBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The ScrollView in slot 3 has no public field; this private reference exists only so its tag
     * can be cleared.
     */
    @NonNull
    private final ScrollView mboundView2;
    /**
     * Built once in the constructor and installed on nextButton only when a pass carries the
     * full-rebind bit 0x400.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Dirty bits: 0x1..0x40 follow the observed fields, 0x80 the view model,
    // 0x100 the analysis content, 0x200 the question content, 0x400 a full rebind.
    private long mDirtyFlags = -1L;

    static {
        // Both are null: there are no included layouts and no views looked up by id, so
        // mapBindings fills all eight slots from the bound views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewQuizDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array size 8 matches the slots read below; slot order decides which view each field
        // gets, e.g. slot 0 is titleText and slot 3 the ScrollView.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private ViewQuizDetailBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // 7 is the number of local observable ids (0 to 6) that onFieldChange dispatches on.
        super(bindingComponent, roots[0], 7
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[5]
            , (com.melsanor.zikao.xintiku.ui.quiz.QuizOptionLayout) bindings[7]
            , (android.widget.Space) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.melsanor.zikao.xintiku.ui.quiz.QuizTitleTextView) bindings[0]
            );
        // Clears the tag each bound view carried once mapBindings has matched it.
        this.nextButton.setTag(null);
        this.analysisDivider.setTag(null);
        this.optionLayout.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[3];
        this.mboundView2.setTag(null);
        this.spacer.setTag(null);
        this.analysisText.setTag(null);
        this.yourChoiceText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Starting with a full rebind makes the first executeBindings write every view and install
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any partial bits, which is harmless because
                // 0x400 belongs to every mask in executeBindings.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; the word is read under the same
            // lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only two variable ids are accepted; any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (153 == variableId) {
            setAnalysisEntity((com.melsanor.zikao.xintiku.ui.quiz.QuizAnalysisEntity) variable);
        }
        else if (161 == variableId) {
            setViewModel((com.melsanor.zikao.xintiku.ui.quiz.QuizViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Takes the analysis entity but neither stores it nor marks anything dirty, so calling it
     * changes no view.
     */
    public void setAnalysisEntity(@Nullable com.melsanor.zikao.xintiku.ui.quiz.QuizAnalysisEntity AnalysisEntity) {
    }
    @Override
    public void setViewModel(@Nullable com.melsanor.zikao.xintiku.ui.quiz.QuizViewModel ViewModel) {
        // The model is stored before the bit is set, so the rebind that follows reads the new one;
        // 0x80 is in every value mask, so all texts and visibilities are rewritten, but the click
        // listener is not.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot used in updateRegistration; e.g. a set() on the
        // selected-content field, registered as id 3, reaches onYourChoiceChanged and sets 0x8.
        // Returns true only when a bit was set.
        switch (localFieldId) {
            case 0 :
                return onAnalysisChanged((com.melsanor.zikao.xintiku.ui.quiz.QuizAnalysisEntity) object, fieldId);
            case 1 :
                return onQuestionChanged((androidx.databinding.ObservableField<com.melsanor.zikao.xintiku.ui.quiz.QuizQuestionEntity>) object, fieldId);
            case 2 :
                return onAnalysisEntityChanged((com.melsanor.zikao.xintiku.ui.quiz.QuizAnalysisEntity) object, fieldId);
            case 3 :
                return onYourChoiceChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onNextStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onAnalysisFieldChanged((androidx.databinding.ObservableField<com.melsanor.zikao.xintiku.ui.quiz.QuizAnalysisEntity>) object, fieldId);
            case 6 :
                return onQuestionEntityChanged((com.melsanor.zikao.xintiku.ui.quiz.QuizQuestionEntity) object, fieldId);
        }
        return false;
    }
    private boolean onAnalysisChanged(com.melsanor.zikao.xintiku.ui.quiz.QuizAnalysisEntity AnalysisChanged, int fieldId) {
        // fieldId 0 sets 0x1, which feeds both the text and visibility masks; fieldId 128 sets
        // 0x100, which is in 0x5a1 but not 0x4a1, so it only rewrites analysisText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onQuestionChanged(androidx.databinding.ObservableField<com.melsanor.zikao.xintiku.ui.quiz.QuizQuestionEntity> QuestionChanged, int fieldId) {
        // 0x2 is read only by the title mask 0x6c2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAnalysisEntityChanged(com.melsanor.zikao.xintiku.ui.quiz.QuizAnalysisEntity AnalysisEntityChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onYourChoiceChanged(androidx.databinding.ObservableField<java.lang.String> YourChoiceChanged, int fieldId) {
        // 0x8 is read only by the 0x488 mask, so only yourChoiceText is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onNextStateChanged(androidx.databinding.ObservableBoolean NextStateChanged, int fieldId) {
        // 0x10 is read only by the 0x490 mask, which rewrites the next button's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onAnalysisFieldChanged(androidx.databinding.ObservableField<com.melsanor.zikao.xintiku.ui.quiz.QuizAnalysisEntity> AnalysisFieldChanged, int fieldId) {
        // 0x20 is in both 0x5a1 and 0x4a1, so replacing the analysis object redoes the analysis
        // text and every visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onQuestionEntityChanged(com.melsanor.zikao.xintiku.ui.quiz.QuizQuestionEntity QuestionEntityChanged, int fieldId) {
        // Mirrors onAnalysisChanged for the question: fieldId 0 sets 0x40 and fieldId 92 sets
        // 0x200, and both bits lie in 0x6c2, so either rewrites titleText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that lands while
            // views are being written sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so every branch of this pass uses the same model even if setViewModel runs
        // meanwhile.
        QuizViewModel viewModel = mViewModel;
        boolean hasAnalysis = false;
        String yourChoiceLabel;
        String nextButtonText;
        boolean noAnalysis;
        String questionContent;
        String analysisContent;
        // 0x7fb is every bit from 0x1 to 0x400 except 0x4; when none is set, each value stays null
        // or false and the view writes below are skipped by their own masks.
        if ((dirtyFlags & 0x7fbL) != 0L) {
            // 0x6c2 is the full rebind 0x400, question content 0x200, model 0x80, question entity
            // 0x40 and question field 0x2.
            if ((dirtyFlags & 0x6c2L) != 0L) {
                ObservableField<QuizQuestionEntity> questionField;
                if (viewModel != null) {
                    questionField = viewModel.getQuestion();
                } else {
                    questionField = null;
                }
                // updateRegistration moves local id 1 onto the current question field, or drops it
                // when the field is null, so a later set() on that field arrives as onFieldChange
                // with id 1; the question it holds is then registered as id 6 so changes inside it
                // arrive too.
                updateRegistration(1, questionField);
                QuizQuestionEntity question;
                if (questionField != null) {
                    question = questionField.get();
                } else {
                    question = null;
                }
                updateRegistration(6, question);
                // A null model, field or question all end in a null title.
                if (question != null) {
                    questionContent = question.getContent();
                } else {
                    questionContent = null;
                }
            } else {
                questionContent = null;
            }
            // 0x488 is 0x400, the model 0x80 and the selected-content field 0x8.
            if ((dirtyFlags & 0x488L) != 0L) {
                ObservableField<String> yourChoiceField;
                if (viewModel != null) {
                    yourChoiceField = viewModel.getSelectedContent();
                } else {
                    yourChoiceField = null;
                }
                updateRegistration(3, yourChoiceField);
                String yourChoice = yourChoiceField != null ? yourChoiceField.get() : null;
                // The label is the your_choice string followed by the choice; string concatenation
                // turns a null choice into the text "null".
                yourChoiceLabel = this.yourChoiceText.getResources().getString(R.string.your_choice) + yourChoice;
            } else {
                yourChoiceLabel = null;
            }
            // 0x490 is 0x400, the model 0x80 and the finish flag 0x10; the same mask gates the
            // setText further down.
            long nextStateFlags = dirtyFlags & 0x490L;
            if (nextStateFlags != 0L) {
                ObservableBoolean nextState;
                if (viewModel != null) {
                    nextState = viewModel.getFinish();
                } else {
                    nextState = null;
                }
                updateRegistration(4, nextState);
                boolean nextStateIsTrue;
                if (nextState != null) {
                    // A null model or flag counts as false.
                    nextStateIsTrue = nextState.get();
                } else {
                    nextStateIsTrue = false;
                }
                if (nextStateFlags != 0L) {
                    dirtyFlags |= nextStateIsTrue ? 0x1000L : 0x800L;
                }
                Resources resources;
                int textId;
                // E.g. getFinish() holding true gives nextButton the see_report string; false or
                // no flag gives next_question.
                if (nextStateIsTrue) {
                    resources = this.nextButton.getResources();
                    textId = R.string.see_report;
                } else {
                    resources = this.nextButton.getResources();
                    textId = R.string.next_question;
                }
                nextButtonText = resources.getString(textId);
            } else {
                nextButtonText = null;
            }
            // 0x5a1 is 0x400, analysis content 0x100, the model 0x80, the analysis field 0x20 and
            // the analysis entity 0x1.
            if ((dirtyFlags & 0x5a1L) != 0L) {
                ObservableField<QuizAnalysisEntity> analysisField;
                if (viewModel != null) {
                    analysisField = viewModel.getAnalysis();
                } else {
                    analysisField = null;
                }
                // Same two-level registration as the question: the field as local id 5 and the
                // analysis it holds as id 0.
                updateRegistration(5, analysisField);
                QuizAnalysisEntity analysis;
                if (analysisField != null) {
                    analysis = analysisField.get();
                } else {
                    analysis = null;
                }
                updateRegistration(0, analysis);
                if (analysis != null) {
                    analysisContent = analysis.getAnalysisContent();
                } else {
                    analysisContent = null;
                }
                // Visibility flags are recomputed only under 0x4a1, so a pass with only 0x100 set
                // leaves them alone; inside this branch hasAnalysis and noAnalysis are always
                // opposites.
                if ((dirtyFlags & 0x4a1L) != 0L) {
                    hasAnalysis = analysis != null;
                    noAnalysis = analysis == null;
                } else {
                    noAnalysis = false;
                }
            } else {
                noAnalysis = false;
                analysisContent = null;
            }
        } else {
            noAnalysis = false;
            analysisContent = null;
            nextButtonText = null;
            yourChoiceLabel = null;
            questionContent = null;
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {
            // mCallback1 never changes, so installing it once per full rebind is enough.
            this.nextButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x490L) != 0) {
            TextViewBindingAdapter.setText(this.nextButton, nextButtonText);
        }
        if ((dirtyFlags & 0x4a1L) != 0) {
            // With an analysis, nextButton, the divider, analysisText and yourChoiceText show;
            // without one, only optionLayout does. booleanToVisibility turns each flag into a
            // visibility value.
            this.nextButton.setVisibility(ImageBindingAdapters.booleanToVisibility(hasAnalysis));
            this.analysisDivider.setVisibility(ImageBindingAdapters.booleanToVisibility(hasAnalysis));
            this.optionLayout.setVisibility(ImageBindingAdapters.booleanToVisibility(noAnalysis));
            this.analysisText.setVisibility(ImageBindingAdapters.booleanToVisibility(hasAnalysis));
            this.yourChoiceText.setVisibility(ImageBindingAdapters.booleanToVisibility(hasAnalysis));
        }
        if ((dirtyFlags & 0x5a1L) != 0) {
            // Gated by 0x5a1, wider than the visibility mask, so an analysis content change
            // updates the text without touching visibility.
            TextViewBindingAdapter.setText(this.analysisText, analysisContent);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            TextViewBindingAdapter.setText(this.yourChoiceText, yourChoiceLabel);
        }
        if ((dirtyFlags & 0x6c2L) != 0) {
            // Uses the same 0x6c2 mask that computed questionContent, so the title is never
            // written with a value skipped above.
            TextViewBindingAdapter.setText(this.titleText, questionContent);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
            // localize variables for thread safety
            QuizViewModel viewModel = mViewModel;
            // sourceId is ignored: any click routed here calls onNextClick, and with no model
            // bound the click is dropped.
            if (viewModel != null) {
                viewModel.onNextClick();
            }
    }
}
