/*
 * Abstract binding for the exam answer-card dialog. It keeps final references to a close button,
 * two side panels, a header and three text views, along with a bindable DayNightModel. Subclasses
 * implement setDayNightModel, while getDayNightModel simply returns the mDayNightModel field.
 */
package com.melsanor.usercenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.usercenter.questionbank.baseview.DayNightModel;
import com.melsanor.usercenter.questionbank.baseview.MaxHeightRelativeLayout;

public abstract class DialogExamAnswerCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView submitText;

  /**
   * Holds the model for getDayNightModel to return; it is null until a subclass assigns one.
   */
  @Bindable
  public DayNightModel mDayNightModel;

  /**
   * The views arrive already resolved, so the stored fields are final and fixed for the binding's
   * life.
   */
  public DialogExamAnswerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, LinearLayout leftPanel, LinearLayout rightPanel,
      LinearLayout rootLayout, MaxHeightRelativeLayout maxHeightRelativeLayout,
      RelativeLayout headerLayout, RecyclerView answerList, TextView titleText, TextView countText,
      TextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.countText = countText;
    this.submitText = submitText;
  }

  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);

  @Nullable
  public DayNightModel getDayNightModel() {
    // Returns the field directly, so the result reflects the last assignment or null.
    return mDayNightModel;
  }
}
