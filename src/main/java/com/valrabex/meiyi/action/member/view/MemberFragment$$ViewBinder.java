/*
 * Wires MemberFragment's tab strip, pager and add button to the views found in the given source,
 * and sends add-button clicks to the fragment's onClick. unbind clears the same three fields, so
 * the fragment stops holding those views.
 */
package com.valrabex.meiyi.action.member.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.meiyi.R;

public class MemberFragment$$ViewBinder<T extends MemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabMemberType, "field 'mTabMemberType'");
    target.mTabMemberType = finder.castView(view, R.id.tabMemberType, "field 'mTabMemberType'");
    view = finder.findRequiredView(source, R.id.vpMember, "field 'mVpMember'");
    target.mVpMember = finder.castView(view, R.id.vpMember, "field 'mVpMember'");
    // findRequiredView fails with this description if the view is missing. The description names
    // both the field and onClick because both depend on this one view.
    view = finder.findRequiredView(source, R.id.btnAddMember, "field 'mBtnAddMember' and method 'onClick'");
    target.mBtnAddMember = finder.castView(view, R.id.btnAddMember, "field 'mBtnAddMember'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not reach onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTabMemberType = null;
    target.mVpMember = null;
    target.mBtnAddMember = null;
  }
}
