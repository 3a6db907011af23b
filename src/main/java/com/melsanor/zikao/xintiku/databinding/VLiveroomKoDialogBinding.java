/*
 * Abstract binding for the v_liveroom_ko_dialog layout. It has a RecyclerView list, a title
 * TextView and two variables: a RecyclerView adapter and a LiveData String for the text. A
 * subclass implements both setters and pushes their values into the views, and inflate builds the
 * binding from the layout.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.zikao.xintiku.R;

public abstract class VLiveroomKoDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * Stored as given. The subclass installs it on the list.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * A LiveData rather than a plain String, so the subclass can observe it and refresh the title
   * when its value changes.
   */
  @Bindable
  protected LiveData<String> mText;

  protected VLiveroomKoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.title = title;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setText(@Nullable LiveData<String> text);

  @Nullable
  public LiveData<String> getText() {
    return mText;
  }

  @NonNull
  public static VLiveroomKoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VLiveroomKoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null when attachToRoot is false, and component may be null.
    return ViewDataBinding.<VLiveroomKoDialogBinding>inflateInternal(inflater, R.layout.v_liveroom_ko_dialog, root, attachToRoot, component);
  }
}
