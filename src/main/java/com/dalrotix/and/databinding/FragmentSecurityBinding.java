/*
 * Maps the views of a security screen layout, including an included security_detail layout, onto
 * public fields, and drives that include. Ten views are found through the VIEWS_WITH_IDS
 * resource-id map, and the include sits at index 1. No view here is bound to data. dirtyFlags only
 * records a full invalidation (4) or a change in the include (1), and executeBindings clears it
 * and delegates to securityDetail.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrotix.and.R;
import com.dalrotix.and.ui.home.SecurityFragment;
import com.dalrotix.and.view.BounceScrollView;

public class FragmentSecurityBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final ImageView bannerSecurity;
    public final FrameLayout rootLayout;
    public final SecurityDetailBinding securityDetail;
    public final ImageView safe;
    public final BounceScrollView bounceSv;
    public final RelativeLayout card1;
    public final RelativeLayout card2;
    public final RelativeLayout card3;
    public final RelativeLayout card4;
    public final RelativeLayout card5;
    public final RelativeLayout card6;
    public final RelativeLayout card7;

    static {
        INCLUDES = new IncludedLayouts(12);
        // The security_detail include sits inside view 0, at binding index 1.
        INCLUDES.setIncludes(0, new String[]{"security_detail"}, new int[]{1}, new int[]{R.layout.security_detail});
        // Maps resource ids to binding indices 2 through 11 so that mapBindings can place these
        // views.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.bounce_sv, 2);
        VIEWS_WITH_IDS.put(R.id.banner_security, 3);
        VIEWS_WITH_IDS.put(R.id.safe, 4);
        VIEWS_WITH_IDS.put(R.id.card1, 5);
        VIEWS_WITH_IDS.put(R.id.card2, 6);
        VIEWS_WITH_IDS.put(R.id.card3, 7);
        VIEWS_WITH_IDS.put(R.id.card4, 8);
        VIEWS_WITH_IDS.put(R.id.card5, 9);
        VIEWS_WITH_IDS.put(R.id.card6, 10);
        VIEWS_WITH_IDS.put(R.id.card7, 11);
    }

    private SecurityFragment fragment;
    /**
     * Bit 1 means the included binding changed; bit 4 means a full invalidation.
     */
    private long dirtyFlags;

    public FragmentSecurityBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local id, 0, which is the included binding.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // 12 slots: 0 is the root, 1 the include, and 2 to 11 the views mapped by id.
        Object[] mapBindings = mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (FrameLayout) mapBindings[0];
        this.bannerSecurity = (ImageView) mapBindings[3];
        this.bounceSv = (BounceScrollView) mapBindings[2];
        this.card1 = (RelativeLayout) mapBindings[5];
        this.card2 = (RelativeLayout) mapBindings[6];
        this.card3 = (RelativeLayout) mapBindings[7];
        this.card4 = (RelativeLayout) mapBindings[8];
        this.card5 = (RelativeLayout) mapBindings[9];
        this.card6 = (RelativeLayout) mapBindings[10];
        this.card7 = (RelativeLayout) mapBindings[11];
        this.securityDetail = (SecurityDetailBinding) mapBindings[1];
        setContainedBinding(this.securityDetail);
        this.safe = (ImageView) mapBindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentSecurityBinding bind(View view, DataBindingComponent dataBindingComponent) {
        if ("layout/fragment_security_0".equals(view.getTag())) {
            return new FragmentSecurityBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only the invalidation bit, then invalidates the include as well.
            this.dirtyFlags = 4;
        }
        this.securityDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Falls through to the include when this binding has nothing pending.
        return this.securityDetail.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 7 is accepted; any other id returns false.
            case 7:
                setFragment((SecurityFragment) variable);
                return true;
            default:
                return false;
        }
    }

    public void setFragment(SecurityFragment securityFragment) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.fragment = securityFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSecurityDetail((SecurityDetailBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSecurityDetail(SecurityDetailBinding securityDetailBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            flag = this.dirtyFlags;
            // Clearing the bits lets hasPendingBindings report false; each pass then executes only
            // the include.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.securityDetail);
    }
}
