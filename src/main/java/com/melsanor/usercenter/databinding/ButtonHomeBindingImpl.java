/*
 * Keeps the button_home views in step with a HomeTabViewModel. Each observable the model exposes
 * is registered under a local field slot, and a change reported through onFieldChange sets that
 * slot's bit in mDirtyFlags. setViewModel and invalidateAll set higher bits, and each of these
 * paths then requests a rebind. executeBindings takes and clears the flags under the lock,
 * re-reads only the values whose bits are set, and pushes them into the views. Clicks on the root
 * layout reach _internalCallbackOnClick, which calls selectTab on the current model.
 */
package com.melsanor.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melsanor.usercenter.ui.main.bottomtab.HomeTabViewModel;

import com.melsanor.usercenter.BR;
import com.melsanor.usercenter.R;
import com.melsanor.usercenter.generated.callback.OnClickListener;
import com.zenvetia.core.binding.ImageBindingAdapters;

public class ButtonHomeBindingImpl extends ButtonHomeBinding implements OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only view_notice is found by id. Index 6 is where mapBindings places it, matching the
    // constructor's cast of bindings[6].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_notice, 6);
  }
  /**
   * The bits are 0x1 slot 0, 0x2 selected, 0x4 selectedFlag, 0x8 tabIndex, 0x10 slot 4, 0x20
   * title, 0x40 subtitle, 0x80 visible, 0x100 model replaced and 0x200 full invalidation. Starting
   * at -1 marks everything dirty until the constructor's invalidateAll sets it to 0x200.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;
  /**
   * Wraps this binding with source id 1, so clicks on the root are routed to
   * _internalCallbackOnClick.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback0;

  public ButtonHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view and fills a 7-slot array, placing each view at its binding
    // index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ButtonHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 8
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[6]
        );
    // The layout tags used to locate each view are cleared once the view has been mapped.
    this.imageLeft.setTag(null);
    this.imageRight.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.dividerView.setTag(null);
    // setRootTag links the root view back to this binding, so the binding can later be looked up
    // from the view.
    setRootTag(root);
    // listeners
    mCallback0 = new OnClickListener(this, 1);
    // The 0x200 bit makes every block in the first executeBindings pass run, including the one
    // that attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are assigned rather than OR-ed, because every update mask in executeBindings
    // includes 0x200, so partial bits add nothing.
    synchronized(this) {
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means some view still shows data from before the last change.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is recognised. Any other id returns false, so the caller can tell that
    // the variable was not applied.
    if (BR.viewModel == variableId) {
      setViewModel((com.melsanor.usercenter.ui.main.bottomtab.HomeTabViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.melsanor.usercenter.ui.main.bottomtab.HomeTabViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Every update mask includes 0x100, so a new model refreshes all views on the next pass.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration. Slot 0 carries iconRes and slot 4
    // carries noticeCount, so changes to those set 0x1 and 0x10.
    switch (localFieldId) {
      case 0 :
        return onChangeBadgeCount((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeSelectedFlag((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeTabIndex((androidx.databinding.ObservableInt) object, fieldId);
      case 4 :
        return onChangeTabBadge((androidx.databinding.ObservableInt) object, fieldId);
      case 5 :
        return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 6 :
        return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 7 :
        return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeBadgeCount(androidx.databinding.ObservableInt ViewModelBadgeCount, int fieldId) {
    // Only a whole-value change (BR._all, reported when an observable's set is called) marks the
    // bit. Returning true tells the base class to schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
      return true;
    }
    return false;
  }
  public final boolean onChangeSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x2L;
          }
      return true;
    }
    return false;
  }
  public final boolean onChangeSelectedFlag(androidx.databinding.ObservableBoolean ViewModelSelectedFlag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x4L;
          }
      return true;
    }
    return false;
  }
  public final boolean onChangeTabIndex(androidx.databinding.ObservableInt ViewModelTabIndex, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x8L;
          }
      return true;
    }
    return false;
  }
  public final boolean onChangeTabBadge(androidx.databinding.ObservableInt ViewModelTabBadge, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x10L;
          }
      return true;
    }
    return false;
  }
  public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x20L;
          }
      return true;
    }
    return false;
  }
  public final boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x40L;
          }
      return true;
    }
    return false;
  }
  public final boolean onChangeVisible(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            mDirtyFlags |= 0x80L;
          }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock. Changes that arrive during this pass set
    // fresh bits and schedule another pass rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeTabViewModel viewModel = mViewModel;
    boolean viewModelSelectedGet = false;
    int viewModelSelectedViewDataBindingGetColorFromResourceViewModelSelectedTrueR_color_defaul = 0;
    boolean viewModelSelectedFlagGet = false;
    boolean viewModelTabIndexNotZero = false;
    String viewModelTitleGet = null;
    String viewModelSubtitleGet = null;
    boolean viewModelVisibleGet = false;
    int viewModelIconResGet = 0;
    int viewModelNoticeCountGet = 0;
    int viewModelImageRightIntIconRes = 0;

    // Every read sits inside this check except the icon and notice reads, whose 0x800 and 0x400
    // bits are only set inside it.
    if ((dirtyFlags & 0x3ffL) != 0) {
      // Example: mask 0x313 covers selected, slot 0, slot 4 and model or full changes. The right
      // image depends on selected and on whichever of iconRes or noticeCount it picks.
      if ((dirtyFlags & 0x313L) != 0) {
        ObservableBoolean viewModelSelected = null;
        if (viewModel != null) {
          // read ViewModel.selected
          viewModelSelected = viewModel.getSelected();
        }
        // updateRegistration points slot 1's listener at the current ObservableBoolean, or removes
        // it when that is null, so a later change sets 0x2.
        updateRegistration(1, viewModelSelected);
        if (viewModelSelected != null) {
          viewModelSelectedGet = viewModelSelected.get();
        }
        // the selection decides which icon source is read below
        if (viewModelSelectedGet) {
          // 0x800 and 0x400 live only in the local copy. Exactly one is set, so only the source
          // matching the selection is read and subscribed below.
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
        if ((dirtyFlags & 0x302L) != 0) {
          dirtyFlags |= viewModelSelectedGet ? 0x2000L : 0x1000L;
        }
        // Example: selected true gives color_default_text and false gives color_value_888888. The
        // colour is resolved through subtitleText's context.
        if ((dirtyFlags & 0x302L) != 0) {
          viewModelSelectedViewDataBindingGetColorFromResourceViewModelSelectedTrueR_color_defaul =
              getColorFromResource(this.subtitleText,
                  viewModelSelectedGet ? R.color.color_default_text : R.color.color_value_888888);
        }
      }
      if ((dirtyFlags & 0x304L) != 0) {
        ObservableBoolean viewModelSelectedFlag = null;
        if (viewModel != null) {
          // read ViewModel.selectedFlag
          viewModelSelectedFlag = viewModel.getSelectedFlag();
        }
        // With a null model or a null flag, viewModelSelectedFlagGet stays false for the divider
        // visibility below.
        updateRegistration(2, viewModelSelectedFlag);
        if (viewModelSelectedFlag != null) {
          viewModelSelectedFlagGet = viewModelSelectedFlag.get();
        }
      }
      if ((dirtyFlags & 0x308L) != 0) {
        int viewModelTabIndex = 0;
        if (viewModel != null) {
          // read ViewModel.tabIndex
          viewModelTabIndex = viewModel.getTabIndex();
        }
        // Example: tab index 0 gives false and any other index gives true, and this decides
        // titleText visibility.
        viewModelTabIndexNotZero = viewModelTabIndex != 0;
      }
      if ((dirtyFlags & 0x320L) != 0) {
        ObservableField<String> viewModelTitle = null;
        if (viewModel != null) {
          // read ViewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        updateRegistration(5, viewModelTitle);
        if (viewModelTitle != null) {
          viewModelTitleGet = viewModelTitle.get();
        }
      }
      if ((dirtyFlags & 0x340L) != 0) {
        ObservableField<String> viewModelSubtitle = null;
        if (viewModel != null) {
          // read ViewModel.subtitle
          viewModelSubtitle = viewModel.getSubtitle();
        }
        updateRegistration(6, viewModelSubtitle);
        if (viewModelSubtitle != null) {
          viewModelSubtitleGet = viewModelSubtitle.get();
        }
      }
      if ((dirtyFlags & 0x380L) != 0) {
        ObservableBoolean viewModelVisible = null;
        if (viewModel != null) {
          // read ViewModel.visible
          viewModelVisible = viewModel.getVisible();
        }
        updateRegistration(7, viewModelVisible);
        if (viewModelVisible != null) {
          viewModelVisibleGet = viewModelVisible.get();
        }
      }
    }
    if ((dirtyFlags & 0x800L) != 0) {
      ObservableInt viewModelIconRes = null;
      if (viewModel != null) {
        // read ViewModel.iconRes
        viewModelIconRes = viewModel.getIconRes();
      }
      // Registered in slot 0, so a later iconRes change sets 0x1 and re-enters the 0x313 path.
      updateRegistration(0, viewModelIconRes);
      if (viewModelIconRes != null) {
        viewModelIconResGet = viewModelIconRes.get();
      }
    }
    if ((dirtyFlags & 0x400L) != 0) {
      ObservableInt viewModelNoticeCount = null;
      if (viewModel != null) {
        // read ViewModel.noticeCount
        viewModelNoticeCount = viewModel.getNoticeCount();
      }
      // Registered in slot 4, so a noticeCount change sets 0x10, which also falls within 0x313.
      updateRegistration(4, viewModelNoticeCount);
      if (viewModelNoticeCount != null) {
        viewModelNoticeCountGet = viewModelNoticeCount.get();
      }
    }
    if ((dirtyFlags & 0x313L) != 0) {
      // read ViewModel.selected.get() ? ViewModel.iconRes.get() : ViewModel.noticeCount.get()
      viewModelImageRightIntIconRes = viewModelSelectedGet ? viewModelIconResGet : viewModelNoticeCountGet;
    }

    if ((dirtyFlags & 0x380L) != 0) {
        this.imageLeft.setVisibility(ImageBindingAdapters.booleanToVisibility(viewModelVisibleGet));
    }
    if ((dirtyFlags & 0x313L) != 0) {
            ImageBindingAdapters.setImageSrc(this.imageRight, viewModelImageRightIntIconRes);
    }
    // Only a full invalidation attaches the listener. It carries no model data, so replacing the
    // model does not reattach it.
    if ((dirtyFlags & 0x200L) != 0) {
      this.mboundView0.setOnClickListener(mCallback0);
    }
    if ((dirtyFlags & 0x320L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
    }
    if ((dirtyFlags & 0x308L) != 0) {
        this.titleText.setVisibility(ImageBindingAdapters.booleanToVisibility(viewModelTabIndexNotZero));
    }
    if ((dirtyFlags & 0x340L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
    }
    // The colour was computed above under this same mask, which lies within 0x313, so it is always
    // set before this line uses it.
    if ((dirtyFlags & 0x302L) != 0) {
        this.subtitleText.setTextColor(viewModelSelectedViewDataBindingGetColorFromResourceViewModelSelectedTrueR_color_defaul);
    }
    if ((dirtyFlags & 0x304L) != 0) {
        this.dividerView.setVisibility(ImageBindingAdapters.booleanToVisibility(viewModelSelectedFlagGet));
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel
    com.melsanor.usercenter.ui.main.bottomtab.HomeTabViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A click with no model bound does nothing.
    if (viewModelJavaLangObjectNull) {

      viewModel.selectTab();
    }
  }
}
