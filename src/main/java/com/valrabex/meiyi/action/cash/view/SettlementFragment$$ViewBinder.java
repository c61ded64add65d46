/*
 * Binds the settlement dialog's views to the fragment's fields through ButterKnife. bind looks up
 * each view by its resource id in the source, casts it to the field's declared type and stores it
 * on the target. Twelve of those views also get a debounced click listener, and every listener
 * forwards to the fragment's single onClick, which tells the views apart by id. unbind sets all
 * thirty-two fields back to null. bind has to run after the dialog layout exists and before the
 * fragment touches any field.
 */
package com.valrabex.meiyi.action.cash.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;

/**
 * The type bound lets one binder serve the fragment or any subclass of it. Because the binder
 * writes the fields directly, they have to stay visible within this package.
 */
public class SettlementFragment$$ViewBinder<T extends com.valrabex.meiyi.action.cash.view.SettlementFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs top to bottom in one pass and reuses the local view for every lookup. The first id that
     * cannot be found or cast ends binding with an error naming that field, so fields after it are
     * not set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in error messages. It names both the field and
        // onClick because this view is stored and also listened to.
        view = finder.findRequiredView(source, R.id.relDismiss, "field 'mRelDismiss' and method 'onClick'");
        target.mRelDismiss = (RelativeLayout) finder.castView(view, R.id.relDismiss, "field 'mRelDismiss'");
        // The listener drops clicks that arrive before its debounce has reset. It then calls
        // doClick, which hands the tapped view to the fragment's onClick so that the view id can
        // pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display and input views get no listener, because the fragment writes to them itself. The
        // amount field, for example, is filled by the keypad, the change rows and the method
        // selection.
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
        target.mTvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
        view = finder.findRequiredView(source, R.id.tvPayText, "field 'mTvPayText'");
        target.mTvPayText = (TextView) finder.castView(view, R.id.tvPayText, "field 'mTvPayText'");
        view = finder.findRequiredView(source, R.id.et_amount_two, "field 'mEtAmountTwo'");
        target.mEtAmountTwo = (EditText) finder.castView(view, R.id.et_amount_two, "field 'mEtAmountTwo'");
        view = finder.findRequiredView(source, R.id.layoutAmount, "field 'mLayoutAmount'");
        target.mLayoutAmount = (LinearLayout) finder.castView(view, R.id.layoutAmount, "field 'mLayoutAmount'");
        view = finder.findRequiredView(source, R.id.tv_change, "field 'mTvChange'");
        target.mTvChange = (TextView) finder.castView(view, R.id.tv_change, "field 'mTvChange'");
        view = finder.findRequiredView(source, R.id.tvChangeOne, "field 'mTvChangeOne'");
        target.mTvChangeOne = (TextView) finder.castView(view, R.id.tvChangeOne, "field 'mTvChangeOne'");
        view = finder.findRequiredView(source, R.id.tvChangeMoneyOne, "field 'mTvChangeMoneyOne'");
        target.mTvChangeMoneyOne = (TextView) finder.castView(view, R.id.tvChangeMoneyOne, "field 'mTvChangeMoneyOne'");
        // Each of the four change-option rows is wired the same way. onClick maps the row's id to
        // the amount calculationAmount computed for it.
        view = finder.findRequiredView(source, R.id.relChangeOne, "field 'mRelChangeOne' and method 'onClick'");
        target.mRelChangeOne = (RelativeLayout) finder.castView(view, R.id.relChangeOne, "field 'mRelChangeOne'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvChangeTwo, "field 'mTvChangeTwo'");
        target.mTvChangeTwo = (TextView) finder.castView(view, R.id.tvChangeTwo, "field 'mTvChangeTwo'");
        view = finder.findRequiredView(source, R.id.tvChangeMoneyTwo, "field 'mTvChangeMoneyTwo'");
        target.mTvChangeMoneyTwo = (TextView) finder.castView(view, R.id.tvChangeMoneyTwo, "field 'mTvChangeMoneyTwo'");
        view = finder.findRequiredView(source, R.id.relChangeTwo, "field 'mRelChangeTwo' and method 'onClick'");
        target.mRelChangeTwo = (RelativeLayout) finder.castView(view, R.id.relChangeTwo, "field 'mRelChangeTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvChangeThree, "field 'mTvChangeThree'");
        target.mTvChangeThree = (TextView) finder.castView(view, R.id.tvChangeThree, "field 'mTvChangeThree'");
        view = finder.findRequiredView(source, R.id.tvChangeMoneyThree, "field 'mTvChangeMoneyThree'");
        target.mTvChangeMoneyThree = (TextView) finder.castView(view, R.id.tvChangeMoneyThree, "field 'mTvChangeMoneyThree'");
        view = finder.findRequiredView(source, R.id.relChangeThree, "field 'mRelChangeThree' and method 'onClick'");
        target.mRelChangeThree = (RelativeLayout) finder.castView(view, R.id.relChangeThree, "field 'mRelChangeThree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvChangeFour, "field 'mTvChangeFour'");
        target.mTvChangeFour = (TextView) finder.castView(view, R.id.tvChangeFour, "field 'mTvChangeFour'");
        view = finder.findRequiredView(source, R.id.tvChangeMoneyFour, "field 'mTvChangeMoneyFour'");
        target.mTvChangeMoneyFour = (TextView) finder.castView(view, R.id.tvChangeMoneyFour, "field 'mTvChangeMoneyFour'");
        view = finder.findRequiredView(source, R.id.relChangeFour, "field 'mRelChangeFour' and method 'onClick'");
        target.mRelChangeFour = (RelativeLayout) finder.castView(view, R.id.relChangeFour, "field 'mRelChangeFour'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The keypad grid gets no click listener here. The fragment registers itself as its item
        // listener in initView.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'mSwipeTarget'");
        target.mSwipeTarget = (FamiliarRecyclerView) finder.castView(view, R.id.swipe_target, "field 'mSwipeTarget'");
        view = finder.findRequiredView(source, R.id.imgCashMoney, "field 'mImgCashMoney'");
        target.mImgCashMoney = (ImageView) finder.castView(view, R.id.imgCashMoney, "field 'mImgCashMoney'");
        view = finder.findRequiredView(source, R.id.tvAccount, "field 'mTvAccount'");
        target.mTvAccount = (TextView) finder.castView(view, R.id.tvAccount, "field 'mTvAccount'");
        view = finder.findRequiredView(source, R.id.relAccount, "field 'mRelAccount' and method 'onClick'");
        target.mRelAccount = (RelativeLayout) finder.castView(view, R.id.relAccount, "field 'mRelAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgUnion, "field 'mImgUnion'");
        target.mImgUnion = (ImageView) finder.castView(view, R.id.imgUnion, "field 'mImgUnion'");
        view = finder.findRequiredView(source, R.id.relUnion, "field 'mRelUnion' and method 'onClick'");
        target.mRelUnion = (RelativeLayout) finder.castView(view, R.id.relUnion, "field 'mRelUnion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgWechat, "field 'mImgWechat'");
        target.mImgWechat = (ImageView) finder.castView(view, R.id.imgWechat, "field 'mImgWechat'");
        // This row and the payment rows after it use field names without the m prefix. The
        // assignment target must match the fragment's field name exactly.
        view = finder.findRequiredView(source, R.id.relBalance, "field 'relBalance' and method 'onClick'");
        target.relBalance = (RelativeLayout) finder.castView(view, R.id.relBalance, "field 'relBalance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.relAlipayOrWeChat, "field 'relAlipayOrWeChat' and method 'onClick'");
        target.relAlipayOrWeChat = (RelativeLayout) finder.castView(view, R.id.relAlipayOrWeChat, "field 'relAlipayOrWeChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.relPrivateWechat, "field 'relPrivateWechat' and method 'onClick'");
        target.relPrivateWechat = (RelativeLayout) finder.castView(view, R.id.relPrivateWechat, "field 'relPrivateWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgAli, "field 'mImgAli'");
        target.mImgAli = (ImageView) finder.castView(view, R.id.imgAli, "field 'mImgAli'");
        view = finder.findRequiredView(source, R.id.relPrivateAlipay, "field 'relPrivateAlipay' and method 'onClick'");
        target.relPrivateAlipay = (RelativeLayout) finder.castView(view, R.id.relPrivateAlipay, "field 'relPrivateAlipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The settle button is both stored and listened to. In onClick the change is checked
        // before the result callback fires.
        view = finder.findRequiredView(source, R.id.btnSettlement, "field 'mBtnSettlement' and method 'onClick'");
        target.mBtnSettlement = (Button) finder.castView(view, R.id.btnSettlement, "field 'mBtnSettlement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last lookup. This grid holds the payment items that initView fills with two columns.
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    }

    /**
     * Nulls the fields in the same order bind set them, so the fragment stops holding the view
     * tree. Any use of a field after this sees null.
     */
    @Override
    public void unbind(T target) {
        target.mRelDismiss = null;
        target.mTvAmount = null;
        target.mTvPayText = null;
        target.mEtAmountTwo = null;
        target.mLayoutAmount = null;
        target.mTvChange = null;
        target.mTvChangeOne = null;
        target.mTvChangeMoneyOne = null;
        target.mRelChangeOne = null;
        target.mTvChangeTwo = null;
        target.mTvChangeMoneyTwo = null;
        target.mRelChangeTwo = null;
        target.mTvChangeThree = null;
        target.mTvChangeMoneyThree = null;
        target.mRelChangeThree = null;
        target.mTvChangeFour = null;
        target.mTvChangeMoneyFour = null;
        target.mRelChangeFour = null;
        target.mSwipeTarget = null;
        target.mImgCashMoney = null;
        target.mTvAccount = null;
        target.mRelAccount = null;
        target.mImgUnion = null;
        target.mRelUnion = null;
        target.mImgWechat = null;
        target.relBalance = null;
        target.relAlipayOrWeChat = null;
        target.relPrivateWechat = null;
        target.mImgAli = null;
        target.relPrivateAlipay = null;
        target.mBtnSettlement = null;
        target.mRecyclerView = null;
    }
}
