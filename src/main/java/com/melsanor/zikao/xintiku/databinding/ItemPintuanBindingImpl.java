/*
 * Binds a title string and the avatars of the first four entries of a GroupMember list onto a
 * RelativeLayout holding one TextView and four SimpleDraweeView avatar views. Setters store a
 * value, set a bit in mDirtyFlags and request a rebind. onFieldChange sets bits when a registered
 * member object reports a change. executeBindings then takes and clears the bits and updates only
 * the views whose mask overlaps them. Each member read from the list is registered as an
 * observable in a fixed local slot, so a later change to that member refreshes just its own avatar
 * view.
 */
package com.melsanor.zikao.xintiku.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melsanor.zikao.xintiku.R;

public class ItemPintuanBindingImpl extends ItemPintuanBinding  {

    /**
     * Both are null because the layout has no included layouts and no views found by id alone, so
     * every bindings slot comes from a tagged view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    static {
        includedLayouts = null;
        sparseIntArray = null;
    }
    /**
     * Pending-update bits: 0x1, 0x10, 0x20 and 0x100 mean a registered member changed as a whole,
     * and 0x800, 0x1000, 0x2000 and 0x4000 mean the same members reported property 45. 0x200 is
     * the title, 0x400 the list and 0x8000 a full invalidation. The initial all-ones value is
     * replaced by 0x8000 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;

    public ItemPintuanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six bound view slots: index 0 is the root layout, 1 the title and 2 to 5 the avatar
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sparseIntArray));
    }
    private ItemPintuanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local observable slots, one per case in onFieldChange; the avatar views in bindings
        // 2 to 5 are handed to the base-class fields.
        super(bindingComponent, root, 9
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.avatarView0.setTag(null);
        this.avatarView1.setTag(null);
        this.avatarView2.setTag(null);
        this.avatarView3.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Forces a first pass that fills every view, including the border setup that runs only on
        // a full invalidation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8000 alone selects every branch in executeBindings
                // because each mask includes it.
                mDirtyFlags = 0x8000L;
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
        // An unmatched id leaves variableSet false so the caller knows this binding has no such
        // variable; a value of the wrong class throws ClassCastException at the cast.
        boolean variableSet = true;
        if (120 == variableId) {
            setEntity((com.zenvetia.core.entity.GroupEntity) variable);
        }
        else if (131 == variableId) {
            setTitle((String) variable);
        }
        else if (144 == variableId) {
            setMember((com.zenvetia.core.entity.GroupMember) variable);
        }
        else if (142 == variableId) {
            setLeader((com.zenvetia.core.entity.GroupMember) variable);
        }
        else if (117 == variableId) {
            setMembers((java.util.ArrayList<com.zenvetia.core.entity.GroupMember>) variable);
        }
        else if (141 == variableId) {
            setOwner((com.zenvetia.core.entity.GroupMember) variable);
        }
        else if (139 == variableId) {
            setCaptain((com.zenvetia.core.entity.GroupMember) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable com.zenvetia.core.entity.GroupEntity Entity) {
    }
    @Override
    public void setTitle(@Nullable String Title) {
        // The field is written before the bit is set, so a pass that sees 0x200 also sees the new
        // title.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    public void setMember(@Nullable com.zenvetia.core.entity.GroupMember Member) {
    }
    public void setLeader(@Nullable com.zenvetia.core.entity.GroupMember Leader) {
    }
    @Override
    public void setMembers(@Nullable java.util.ArrayList<com.zenvetia.core.entity.GroupMember> Members) {
        // 0x400 is in all four avatar masks, so a new list makes every avatar be re-read and
        // re-registered against it.
        this.mMembers = Members;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    public void setOwner(@Nullable com.zenvetia.core.entity.GroupMember Owner) {
    }
    public void setCaptain(@Nullable com.zenvetia.core.entity.GroupMember Captain) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. executeBindings registers only
        // slot 0 (members.get(1)), 4 (get(3)), 5 (get(0)) and 8 (get(2)). Returning true tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onFirstMemberChanged((com.zenvetia.core.entity.GroupMember) object, fieldId);
            case 1 :
                return onEntityChanged((com.zenvetia.core.entity.GroupEntity) object, fieldId);
            case 2 :
                return onThirdMemberChanged((com.zenvetia.core.entity.GroupMember) object, fieldId);
            case 3 :
                return onFourthMemberChanged((com.zenvetia.core.entity.GroupMember) object, fieldId);
            case 4 :
                return onFifthMemberChanged((com.zenvetia.core.entity.GroupMember) object, fieldId);
            case 5 :
                return onSixthMemberChanged((com.zenvetia.core.entity.GroupMember) object, fieldId);
            case 6 :
                return onSeventhMemberChanged((com.zenvetia.core.entity.GroupMember) object, fieldId);
            case 7 :
                return onEighthMemberChanged((com.zenvetia.core.entity.GroupMember) object, fieldId);
            case 8 :
                return onNinthMemberChanged((com.zenvetia.core.entity.GroupMember) object, fieldId);
        }
        return false;
    }
    private boolean onFirstMemberChanged(com.zenvetia.core.entity.GroupMember Member, int fieldId) {
        // Field id 0 means the whole object changed and 45 one property; any other id returns
        // false and causes no rebind. Example: members.get(1) notifying 45 sets 0x800, which only
        // the 0x8c01 mask matches, so only avatarView1 is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
            return true;
        }
        return false;
    }
    private boolean onEntityChanged(com.zenvetia.core.entity.GroupEntity Entity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onThirdMemberChanged(com.zenvetia.core.entity.GroupMember Member, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onFourthMemberChanged(com.zenvetia.core.entity.GroupMember Member, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onFifthMemberChanged(com.zenvetia.core.entity.GroupMember Member, int fieldId) {
        // Slot 4 holds members.get(3); its bits 0x10 and 0x1000 both fall in the 0x9410 mask for
        // avatarView3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
            return true;
        }
        return false;
    }
    private boolean onSixthMemberChanged(com.zenvetia.core.entity.GroupMember Member, int fieldId) {
        // Slot 5 holds members.get(0); its bits 0x20 and 0x2000 fall in the 0xa420 mask for
        // avatarView0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
            return true;
        }
        return false;
    }
    private boolean onSeventhMemberChanged(com.zenvetia.core.entity.GroupMember Member, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    private boolean onEighthMemberChanged(com.zenvetia.core.entity.GroupMember Member, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        return false;
    }
    private boolean onNinthMemberChanged(com.zenvetia.core.entity.GroupMember Member, int fieldId) {
        // Slot 8 holds members.get(2); its bits 0x100 and 0x4000 fall in the 0xc500 mask for
        // avatarView2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, then updates views outside it; a setter
        // running meanwhile sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memberAvatar = null;
        java.lang.String entityTitle = mTitle;
        java.lang.String memberAvatar1 = null;
        java.lang.String memberAvatar2 = null;
        java.lang.String memberAvatar3 = null;
        // Copying the fields once gives every branch the same list and title even if a setter runs
        // during this pass.
        java.util.ArrayList<com.zenvetia.core.entity.GroupMember> members = mMembers;

        // 0x8c01 combines slot 0 changes (0x1, 0x800), a new list (0x400) and a full invalidation
        // (0x8000).
        if ((dirtyFlags & 0x8c01L) != 0) {
                    // read members.get(1)
                    com.zenvetia.core.entity.GroupMember member1 = (members != null) ? getFromList(members, 1) : null;
                    // getFromList gives null for a null list or an out-of-range index, e.g. index
                    // 1 of a one-member list; registering null then drops any listener left in
                    // slot 0.
                    updateRegistration(0, member1);
                    // read members.get(1).avatar
                    memberAvatar1 = (member1 != null) ? member1.getAvatar() : null;
        }
        // 0x9410 covers slot 4 (0x10, 0x1000), the list and a full invalidation; index 3 feeds
        // avatarView3.
        if ((dirtyFlags & 0x9410L) != 0) {
                    // read members.get(3)
                    com.zenvetia.core.entity.GroupMember member3 = (members != null) ? getFromList(members, 3) : null;
                    updateRegistration(4, member3);
                    // read members.get(3).avatar
                    memberAvatar3 = (member3 != null) ? member3.getAvatar() : null;
        }
        // 0xa420 covers slot 5 (0x20, 0x2000), the list and a full invalidation; index 0 feeds
        // avatarView0.
        if ((dirtyFlags & 0xa420L) != 0) {
                    // read members.get(0)
                    com.zenvetia.core.entity.GroupMember member0 = (members != null) ? getFromList(members, 0) : null;
                    updateRegistration(5, member0);
                    // read members.get(0).avatar
                    memberAvatar = (member0 != null) ? member0.getAvatar() : null;
        }
        // 0xc500 covers slot 8 (0x100, 0x4000), the list and a full invalidation; index 2 feeds
        // avatarView2.
        if ((dirtyFlags & 0xc500L) != 0) {
                    // read members.get(2)
                    com.zenvetia.core.entity.GroupMember member2 = (members != null) ? getFromList(members, 2) : null;
                    updateRegistration(8, member2);
                    // read members.get(2).avatar
                    memberAvatar2 = (member2 != null) ? member2.getAvatar() : null;
        }
        // The borders depend on no variable, so they are applied only on a full invalidation,
        // which the constructor guarantees once.
        if ((dirtyFlags & 0x8000L) != 0) {

            // Every avatar gets the same _5E95FF color and the dimen3 dimension, read in pixels
            // from the view's resources.
            com.zenvetia.core.binding.ImageBindingAdapters.setRoundBorder(this.avatarView0, true, getColorFromResource(this.avatarView0, R.color._5E95FF), this.avatarView0.getResources().getDimension(R.dimen.dimen3));
            com.zenvetia.core.binding.ImageBindingAdapters.setRoundBorder(this.avatarView1, true, getColorFromResource(this.avatarView1, R.color._5E95FF), this.avatarView1.getResources().getDimension(R.dimen.dimen3));
            com.zenvetia.core.binding.ImageBindingAdapters.setRoundBorder(this.avatarView2, true, getColorFromResource(this.avatarView2, R.color._5E95FF), this.avatarView2.getResources().getDimension(R.dimen.dimen3));
            com.zenvetia.core.binding.ImageBindingAdapters.setRoundBorder(this.avatarView3, true, getColorFromResource(this.avatarView3, R.color._5E95FF), this.avatarView3.getResources().getDimension(R.dimen.dimen3));
        }
        if ((dirtyFlags & 0xa420L) != 0) {

            // Each url is set under the same mask that read it; otherwise a still-null local would
            // overwrite the image.
            com.zenvetia.core.binding.ImageBindingAdapters.setImageUrl(this.avatarView0, memberAvatar, 0f, 0f, null);
        }
        if ((dirtyFlags & 0x8c01L) != 0) {

            com.zenvetia.core.binding.ImageBindingAdapters.setImageUrl(this.avatarView1, memberAvatar1, 0f, 0f, null);
        }
        if ((dirtyFlags & 0xc500L) != 0) {

            com.zenvetia.core.binding.ImageBindingAdapters.setImageUrl(this.avatarView2, memberAvatar2, 0f, 0f, null);
        }
        if ((dirtyFlags & 0x9410L) != 0) {

            com.zenvetia.core.binding.ImageBindingAdapters.setImageUrl(this.avatarView3, memberAvatar3, 0f, 0f, null);
        }
        // 0x8200 means a new title or a full invalidation; a null title is passed through as is.
        if ((dirtyFlags & 0x8200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, entityTitle);
        }
    }
}
