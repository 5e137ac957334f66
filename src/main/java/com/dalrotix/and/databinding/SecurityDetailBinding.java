/*
 * Binds the security_detail sheet. One mapBindings pass fills twenty slots with the root, an inner
 * LinearLayout, seven included content bindings and eleven views found by id. The parent drives
 * its children: invalidateAll, hasPendingBindings and executeBindings each handle the parent's own
 * dirty bit and then fan out to detail1 through detail7. With no variables or observed fields,
 * binding passes only clear flags, and the views change through the public fields. bind checks the
 * root tag before any of this runs.
 */
package com.dalrotix.and.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotix.and.R;
import com.dalrotix.and.view.ScrollViewGradientTitle;
import com.dalrotix.and.view.SwipeableLayout;

/**
 * Binds the security detail sheet and its seven included content blocks. It declares no variables;
 * SecurityFragment drives every view through the public fields.
 */
public class SecurityDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and slot 1 the LinearLayout holding the seven includes, which take
        // slots 2 to 8. Slots 9 to 19 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The three arrays line up by position: the fourth entry, security_content_4, lands in
        // slot 5 and is inflated from R.layout.security_content_4. The leading 1 is the slot of
        // the container that holds all seven includes.
        sIncludes.setIncludes(1,
                new String[]{"security_content_1", "security_content_2", "security_content_3", "security_content_4",
                        "security_content_5", "security_content_6", "security_content_7"},
                new int[]{2, 3, 4, 5, 6, 7, 8},
                new int[]{R.layout.security_content_1, R.layout.security_content_2, R.layout.security_content_3,
                        R.layout.security_content_4, R.layout.security_content_5, R.layout.security_content_6,
                        R.layout.security_content_7});
        // close_button, the last of the eleven ids, takes slot 19, which the constructor casts to
        // closeButton; a view of a different type there would fail that cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 9);
        sViewsWithIds.put(R.id.mask, 10);
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.placeholder, 12);
        sViewsWithIds.put(R.id.detail_card, 13);
        sViewsWithIds.put(R.id.detail_scroll, 14);
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(R.id.subtitle, 16);
        sViewsWithIds.put(R.id.content_title, 17);
        sViewsWithIds.put(R.id.description, 18);
        sViewsWithIds.put(R.id.close_button, 19);
    }

    public final ImageView closeButton;
    public final TextView contentTitle;
    public final TextView description;
    public final SecurityContent1Binding detail1;
    public final SecurityContent2Binding detail2;
    public final SecurityContent3Binding detail3;
    public final SecurityContent4Binding detail4;
    public final SecurityContent5Binding detail5;
    public final SecurityContent6Binding detail6;
    public final SecurityContent7Binding detail7;
    public final LinearLayout detailCard;
    public final ScrollViewGradientTitle detailScroll;
    public final RelativeLayout header;
    public final View mask;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    public final View placeholder;
    public final TextView subtitle;
    public final SwipeableLayout swipeLayout;
    public final TextView title;
    /**
     * Starts all-ones, so the parent is pending until invalidateAll in the constructor narrows the
     * flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public SecurityDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 20 matches the size given to sIncludes: root, container, seven includes and
        // eleven views found by id (1 + 1 + 7 + 11).
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.closeButton = (ImageView) bindings[19];
        this.contentTitle = (TextView) bindings[17];
        this.description = (TextView) bindings[18];
        this.detail1 = (SecurityContent1Binding) bindings[2];
        // Registering each include as contained ties the child to this binding, so a rebind the
        // child requests goes through the parent.
        setContainedBinding(this.detail1);
        this.detail2 = (SecurityContent2Binding) bindings[3];
        setContainedBinding(this.detail2);
        this.detail3 = (SecurityContent3Binding) bindings[4];
        setContainedBinding(this.detail3);
        this.detail4 = (SecurityContent4Binding) bindings[5];
        setContainedBinding(this.detail4);
        this.detail5 = (SecurityContent5Binding) bindings[6];
        setContainedBinding(this.detail5);
        this.detail6 = (SecurityContent6Binding) bindings[7];
        setContainedBinding(this.detail6);
        this.detail7 = (SecurityContent7Binding) bindings[8];
        setContainedBinding(this.detail7);
        this.detailCard = (LinearLayout) bindings[13];
        this.detailScroll = (ScrollViewGradientTitle) bindings[14];
        this.header = (RelativeLayout) bindings[11];
        this.mask = (View) bindings[10];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView1 = (LinearLayout) bindings[1];
        // Clears the marker tag the layout put on the container, which is needed only to locate it
        // during mapBindings.
        this.mboundView1.setTag(null);
        this.placeholder = (View) bindings[12];
        this.subtitle = (TextView) bindings[16];
        this.swipeLayout = (SwipeableLayout) bindings[9];
        this.title = (TextView) bindings[15];
        setRootTag(root);
        // This runs only after every detail field has been assigned, because invalidateAll calls
        // invalidateAll on each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Each included block keeps its own flags.
        detail1.invalidateAll();
        detail2.invalidateAll();
        detail3.invalidateAll();
        detail4.invalidateAll();
        detail5.invalidateAll();
        detail6.invalidateAll();
        detail7.invalidateAll();
        // requestRebind comes after the children are marked, so the pass it schedules finds all
        // seven blocks pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent is pending if its own bit or any block's bit is set. The || chain stops at
        // the first pending block, so if only detail3 is pending it returns true without asking
        // detail4 to detail7.
        return detail1.hasPendingBindings() || detail2.hasPendingBindings() || detail3.hasPendingBindings()
                || detail4.hasPendingBindings() || detail5.hasPendingBindings() || detail6.hasPendingBindings()
                || detail7.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Each block's pass is handed to that block in order, detail1 through detail7, so each
        // block clears its own bit after the parent's bit is cleared.
        executeBindingsOn(detail1);
        executeBindingsOn(detail2);
        executeBindingsOn(detail3);
        executeBindingsOn(detail4);
        executeBindingsOn(detail5);
        executeBindingsOn(detail6);
        executeBindingsOn(detail7);
    }

    public static SecurityDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout, or untagged, throws before any slot is mapped or any
        // include is bound.
        if (!"layout/security_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SecurityDetailBinding(bindingComponent, view);
    }
}
