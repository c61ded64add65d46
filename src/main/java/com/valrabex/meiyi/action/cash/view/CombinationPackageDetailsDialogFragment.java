/*
 * Dialog showing one package group passed in as a serialized argument: its image, name, contents
 * summary, prices and item list. The dismiss icon closes it. The confirm button turns every item
 * into a ProductBean, posts each one on the default EventBus, then shows a success toast. No
 * request is made, so loadData and showContentView do nothing.
 */
package com.valrabex.meiyi.action.cash.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.CombinationPackageDetailsDialogAdapter;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.cash.vo.PackageGroupListVo;
import com.valrabex.mvp.manager.ImageManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class CombinationPackageDetailsDialogFragment extends MvpDialogFragment<MvpBasePresenter> {
    @Bind(R.id.imgDismiss)
    ImageView imgDismiss;
    @Bind(R.id.iv_dcpd_image)
    ImageView ivDcpdImage;
    @Bind(R.id.tv_package_name)
    TextView tvPackageName;
    @Bind(R.id.tv_package_type)
    TextView tvPackageType;
    @Bind(R.id.tv_cpd_original)
    TextView tvCpdOriginal;
    @Bind(R.id.tv_cpd_amount)
    TextView tvCpdAmount;
    @Bind(R.id.swipe_target)
    FamiliarRecyclerView swipeTarget;
    private CombinationPackageDetailsDialogAdapter adapter;
    /**
     * Set from the arguments in initView; addCar relies on it having been read there.
     */
    private PackageGroupListVo.RowsBean packageGroupList;

    /**
     * The row travels in the argument Bundle as Serializable, so it is restored if the fragment is
     * recreated.
     */
    public static CombinationPackageDetailsDialogFragment newInstance(PackageGroupListVo.RowsBean packageGroupList) {
        CombinationPackageDetailsDialogFragment fragment = new CombinationPackageDetailsDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("packageGroupList", packageGroupList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_dialog_combination_package_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        packageGroupList = (PackageGroupListVo.RowsBean) getArguments().get("packageGroupList");
        ImageManager.load(getActivity(), packageGroupList.imgurl, ivDcpdImage);
        tvPackageName.setText(packageGroupList.packagename);
        // Uses the server's itemAndProduct text when it is not empty. Otherwise it joins the
        // counts and labels, e.g. productnum 2 and itemnum 3 give "2" + f_product + "3" + f_item.
        tvPackageType.setText(!TextUtils.isEmpty(packageGroupList.itemAndProduct) ? packageGroupList.itemAndProduct : String.format("%1$s%2$s%3$s%4$s", packageGroupList.productnum, getString(R.string.f_product), packageGroupList.itemnum, getString(R.string.f_item)));
        // Two decimals, e.g. 128.5 shows as 128.50. The total below uses the same format with a
        // yuan sign prefix.
        tvCpdOriginal.setText(String.format("%1$.2f", packageGroupList.price));
        tvCpdAmount.setText(String.format("￥%1$.2f", packageGroupList.totalmoney));
        adapter = new CombinationPackageDetailsDialogAdapter(getActivity());
        swipeTarget.setAdapter(adapter);
        adapter.setList(packageGroupList.packageGroupItems);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @OnClick({R.id.imgDismiss, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgDismiss:
                // State-loss-tolerant dismissal, so a tap after the activity has saved its state
                // does not throw.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_ok:
                addCar();
                break;
            default:
                break;
        }
    }

    private void addCar() {

        // Posts one ProductBean event per item, in list order. An empty list posts nothing but
        // still shows the toast.
        for (int i = 0; i < packageGroupList.packageGroupItems.size(); i++) {
            PackageGroupListVo.RowsBean.PackageGroupItemsBean packageGroupItemsBean = packageGroupList.packageGroupItems.get(i);
            ProductBean productBean = new ProductBean();
            // Only the exact type "item" fills the item fields. Any other type is treated as a
            // product, with itemcode used as productcode and packageprice as saleprice.
            if (packageGroupItemsBean.itemtype.equals("item")) {
                productBean.setItemcode(packageGroupItemsBean.itemcode);
                productBean.setItemprice(packageGroupItemsBean.packageprice);
                productBean.setItemname(packageGroupItemsBean.itemname);
            } else {
                productBean.setProductcode(packageGroupItemsBean.itemcode);
                productBean.setProductname(packageGroupItemsBean.itemname);
                productBean.setSaleprice(packageGroupItemsBean.packageprice);
            }
            productBean.setItemType(packageGroupItemsBean.itemtype);
            // quantity feeds both qty and projectcount.
            productBean.setQty(packageGroupItemsBean.quantity);
            productBean.setProjectcount(packageGroupItemsBean.quantity);
            productBean.setStocknum(packageGroupItemsBean.stocknum);
            EventBus.getDefault().post(productBean);
        }
        ToastUtil.showLong(getString(R.string.f_add_cart_successful));
    }
}
