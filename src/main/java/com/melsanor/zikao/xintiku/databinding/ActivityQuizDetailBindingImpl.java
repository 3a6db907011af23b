/*
 * Keeps the quiz detail page's background and risk label in step with a QuizViewModel. Setting
 * vmodel, or a change in its observable riskColor or riskLabel fields, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed. The flag mapping at the bottom gives the layout:
 * bits 0 and 1 are the two observable fields, bit 2 is vmodel, and bit 3 is a full invalidation.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.zikao.xintiku.BR;
import com.melsanor.zikao.xintiku.R;

public class ActivityQuizDetailBindingImpl extends ActivityQuizDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. The views not listed here, the root and
        // riskText, take the remaining slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wheel_view, 2);
        sViewsWithIds.put(R.id.detail_view, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityQuizDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of view slots: the root plus three children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityQuizDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed fields, riskColor and riskLabel. They use local field ids 0
        // and 1, as checked in onFieldChange.
        super(bindingComponent, root, 2
            , (com.melsanor.zikao.xintiku.ui.quiz.QuizDetailView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.melsanor.zikao.xintiku.ui.quiz.QuizWheelView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the view tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.riskText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. The masks 0xf, 0xd and 0xe in executeBindings all
                // include it, so both views refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than vmodel is ignored and reported with false.
        if (BR.vmodel == variableId) {
            setVmodel((com.melsanor.zikao.xintiku.ui.quiz.QuizViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmodel(@Nullable com.melsanor.zikao.xintiku.ui.quiz.QuizViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 vmodel.riskColor, 1 vmodel.riskLabel
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == BR._all) {
            synchronized(this) {
                    // Local field 0 sets bit 0x1 and field 1 sets 0x2, which the masks in
                    // executeBindings then read.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsanor.zikao.xintiku.ui.quiz.QuizViewModel vmodel = mVmodel;
        androidx.databinding.ObservableInt vmodelRiskColor = null;
        androidx.databinding.ObservableField<java.lang.String> vmodelRiskLabel = null;
        android.graphics.drawable.Drawable contextGetDrawableVmodelRiskColor = null;
        java.lang.String vmodelRiskLabelGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if (vmodel != null) {
                vmodelRiskColor = vmodel.getRiskColor();
                vmodelRiskLabel = vmodel.getRiskLabel();
            }
            // Re-registers on the current field objects, so changes in the new vmodel's fields
            // mark this binding dirty. With no vmodel, null is passed and nothing is observed.
            updateRegistration(0, vmodelRiskColor);
            updateRegistration(1, vmodelRiskLabel);
            // With no vmodel the drawable stays null, and the background is cleared.
            if (vmodelRiskColor != null) {
                // the risk colour is the page's background drawable
                contextGetDrawableVmodelRiskColor = getRoot().getContext().getDrawable(vmodelRiskColor.get());
            }
            if (vmodelRiskLabel != null) {
                vmodelRiskLabelGet = vmodelRiskLabel.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // 0xd covers bits 0, 2 and 3, so the background changes only when riskColor, vmodel or
            // invalidation is dirty, not for a label change alone.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, contextGetDrawableVmodelRiskColor);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // 0xe covers bits 1, 2 and 3. For example, a riskLabel change sets 0x2: 0x2 & 0xd is
            // 0, so the background is skipped, while 0x2 & 0xe is nonzero, so only the text
            // updates.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.riskText, vmodelRiskLabelGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmodel.riskColor
        flag 1 (0x2L): vmodel.riskLabel
        flag 2 (0x4L): vmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
