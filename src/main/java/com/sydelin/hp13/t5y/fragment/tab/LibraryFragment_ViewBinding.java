/*
 * Binds LibraryFragment's ViewPager and QMUI tab segment from the given root view. unbind sets
 * both fields and the target back to null. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.sydelin.hp13.t5y.fragment.tab;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.sydelin.hp13.t5y.R;

public class LibraryFragment_ViewBinding implements Unbinder {
    public LibraryFragment target;

    public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
        this.target = target;
        // A missing or mistyped view_page throws before segment is looked up, so neither field
        // ends up set.
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
        target.segment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'segment'", QMUITabSegment.class);
    }

    @Override
    public void unbind() {
        LibraryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first; a later unbind sees null and throws.
        this.target = null;
        target.viewPage = null;
        target.segment = null;
    }
}
