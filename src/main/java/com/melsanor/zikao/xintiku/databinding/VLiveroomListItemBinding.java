/*
 * Abstract binding for the v_liveroom_list_item row. It exposes the row's label and title
 * TextViews and two variables: a VLiveRoomListEntitiy entity and a click listener. A subclass
 * implements both setters and applies them to the views, and the inflate overloads create the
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

import com.melsanor.zikao.xintiku.R;
import com.zenvetia.core.greendao.entity.VLiveRoomListEntitiy;

public abstract class VLiveroomListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView title;

  /**
   * Source of the row's title text in the subclass. It may be null.
   */
  @Bindable
  protected VLiveRoomListEntitiy mEntity;

  /**
   * Stored as given. The subclass puts it on the row's root view.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected VLiveroomListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.title = title;
  }

  public abstract void setEntity(@Nullable VLiveRoomListEntitiy entity);

  @Nullable
  public VLiveRoomListEntitiy getEntity() {
    return mEntity;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static VLiveroomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VLiveroomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null when attachToRoot is false, and component may be null.
    return ViewDataBinding.<VLiveroomListItemBinding>inflateInternal(inflater, R.layout.v_liveroom_list_item, root, attachToRoot, component);
  }
}
