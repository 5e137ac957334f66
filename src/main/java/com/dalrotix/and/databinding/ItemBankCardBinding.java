/*
 * Shows a QueryCard's name and number in two text views of a bank-card item. setCard stores the
 * card, sets dirty bit 0x1 and requests a rebind. executeBindings takes the bits and, when the
 * card changed or a full invalidation is pending, copies card.name and card.number into the text
 * views. No observer is registered on the card, so later edits to its fields appear only after
 * another setCard or invalidateAll.
 */
package com.dalrotix.and.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalrotix.and.R;

public class ItemBankCardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 and 4 come from ids. The text views in slots 1 and 2 are found by binding tags,
        // so the constructor clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_icon, 3);
        sViewsWithIds.put(R.id.name, 4);
    }
    // views
    public final android.widget.ImageView ivBankIcon;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvSubtitle;
    private final android.widget.TextView tvName;
    private final android.widget.TextView tvNumber;
    // variables
    private com.dalrotix.and.data.QueryCard mCard;
    private long mDirtyFlags = -1L;

    public ItemBankCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable slots, so onFieldChange is never given anything to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivBankIcon = (android.widget.ImageView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvNumber = (android.widget.TextView) bindings[2];
        this.tvNumber.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Leaves 0x2 pending, so the first pass writes both text views, with null text when no
        // card is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is full invalidation and 0x1 is the card bit; mask 0x3 covers both.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only id 2 is accepted; other ids return false.
            case 2 :
                setCard((com.dalrotix.and.data.QueryCard) variable);
                return true;
        }
        return false;
    }

    public void setCard(com.dalrotix.and.data.QueryCard Card) {
        this.mCard = Card;
        synchronized(this) {
            // The field is assigned before the bit is set, so the rebind that follows reads the
            // new card.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String numberValue = null;
        com.dalrotix.and.data.QueryCard card = mCard;
        java.lang.String cardName = null;

        // For example, after setCard the copy is 0x1, and 0x1 & 0x3 is nonzero, so both fields are
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null card both strings stay null, and both text views receive null.
                if (card != null) {
                    // read card.number
                    numberValue = card.number;
                    // read card.name
                    cardName = card.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, cardName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, numberValue);
        }
    }
	public static ItemBankCardBinding bind(View view,android.databinding.DataBindingComponent bindingComponent) {
        // check if the view has the correct tag
        if (!"layout/item_bank_card_0".equals(view.getTag())) {
            // A null or different tag throws.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
	    return new ItemBankCardBinding(bindingComponent, view);
	}
}
