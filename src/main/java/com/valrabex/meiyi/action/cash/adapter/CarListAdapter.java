/*
 * Shows a cart of ProductBean rows with name, line total (qty times price), quantity, and plus,
 * minus and delete controls. Plus and minus change the bean's qty in place, refresh the row and
 * notify the ItemCountEventListener; tapping the quantity opens one shared MaterialDialog where a
 * number is stepped or typed and then applied. On each of these paths an item of type "product"
 * can't be raised above its stocknum. Delete removes the bean from the adapter's data and posts an
 * ItemRemoveEvent on the default EventBus, and getList merges two bean lists by itemcode for the
 * caller.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.bean.ProductBean;
import com.valrabex.meiyi.action.cash.event.ItemRemoveEvent;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.mvp.utils.ToastUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarListAdapter extends BaseQuickAdapter<ProductBean> implements View.OnClickListener {

    /**
     * Views inside the shared dialog, looked up once when it is built and reused for every later
     * edit.
     */
    private EditText etNum;
    private LinearLayout lyNum;
    /**
     * Built on the first editNumber call and then kept, so every row's edit reuses the same
     * dialog.
     */
    private MaterialDialog mMaterialDialog;
    private ItemCountEventListener itemCountEventListener;
    /**
     * Overwritten on each convert call; the product a delete acts on travels in the button's tag,
     * not in this field.
     */
    private Button deleteBtn;

    public CarListAdapter(ItemCountEventListener itemCountEventListener) {
        super(R.layout.item_car, null);
        this.itemCountEventListener = itemCountEventListener;
    }

    /**
     * 合并List<ProductBean>
     */
    public List<ProductBean> getList(List<ProductBean> dataProduct, List<ProductBean> dataCard) {
        // Each card entry whose itemcode matches a product entry adds its projectcount onto that
        // product bean in place and is dropped; unmatched card entries follow all product entries.
        // Example: products [A:2], cards [A:3, B:1] give [A:5, B:1], and the A bean inside
        // dataProduct now holds 5. Both lists must be non-null.
        List<ProductBean> allDataList = new ArrayList<ProductBean>();
        // With no products there is nothing to merge into, so every card entry is copied as it is.
        if (dataProduct.size() == 0) {
            allDataList.addAll(dataCard);
        } else {
            for (int j = 0; j < dataCard.size(); j++) {
                for (int i = 0; i < dataProduct.size(); i++) {
                    if (dataProduct.get(i).getItemcode().equals(dataCard.get(j).getItemcode())) {
                        ProductBean productBean = dataProduct.get(i);
                        int projectcount = dataProduct.get(i).getProjectcount();
                        productBean.setProjectcount(projectcount + dataCard.get(j).getProjectcount());
                        // Stops at the first matching product, so when itemcodes repeat in
                        // dataProduct only the first such bean is increased.
                        break;
                    } else {
                        // The card entry is added only after the last product also failed to
                        // match, so it goes in at most once.
                        if (i == dataProduct.size() - 1) {
                            allDataList.add(dataCard.get(j));
                        }
                    }
                }
            }
        }
        // Products are placed ahead of the unmatched card entries, keeping their own order.
        allDataList.addAll(0, dataProduct);
        return allDataList;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ProductBean productBean) {
        baseViewHolder.setText(R.id.tvName, productBean.getName());
        // Line total is qty times price via DoubleUtil.mul, turned to text by decimalToString.
        baseViewHolder.setText(R.id.tvPrice, "￥" + DoubleUtil
                .decimalToString(DoubleUtil.mul(productBean.getQty(), productBean.getPrice())));
        baseViewHolder.setText(R.id.etNum, String.valueOf(productBean.getQty()));
        // lyNum's selected state tracks whether qty is above 1; every handler below keeps the same
        // rule.
        if (productBean.getQty() > 1) {
            baseViewHolder.getView(R.id.lyNum).setSelected(true);
        } else {
            baseViewHolder.getView(R.id.lyNum).setSelected(false);
        }

        //+
        baseViewHolder.getView(R.id.tvPlus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "product" items are limited by stock; e.g. qty 3 with stocknum 3 is refused
                // with a toast and nothing changes.
                if ("product".equals(productBean.getItemtype()) && productBean.getQty() + 1 > productBean.getStocknum()) {
                    ToastUtil.showShort("该产品库存不足，目前库存数为" + productBean.getStocknum());
                    return;
                }
                productBean.setQty(productBean.getQty() + 1);
                baseViewHolder.setText(R.id.etNum, String.valueOf(productBean.getQty()));
                baseViewHolder.setText(R.id.tvPrice, "￥" + DoubleUtil
                        .decimalToString(DoubleUtil.mul(productBean.getQty(), productBean.getPrice())));
                baseViewHolder.getView(R.id.lyNum).setSelected(true);
                // Both calls happen after qty is updated; changeNumber gets true for an add, along
                // with the item's code.
                if (itemCountEventListener != null) {
                    itemCountEventListener.itemCountChange();
                    itemCountEventListener.changeNumber(true, productBean.getItemcode());
                }
            }
        });
        //-
        baseViewHolder.getView(R.id.tvReduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int qty = productBean.getQty();
                // At qty 1 minus only unselects lyNum, so qty never goes below 1 through this
                // button.
                if (qty > 1) {
                    qty--;
                    if (qty == 1) {
                        baseViewHolder.getView(R.id.lyNum).setSelected(false);
                    } else {
                        baseViewHolder.getView(R.id.lyNum).setSelected(true);
                    }
                    baseViewHolder.setText(R.id.tvPrice, "￥" + DoubleUtil.decimalToString(DoubleUtil.mul(qty, productBean.getPrice())));
                    baseViewHolder.setText(R.id.etNum, String.valueOf(qty));
                    productBean.setQty(qty);
                    if (itemCountEventListener != null) {
                        itemCountEventListener.itemCountChange();
                        itemCountEventListener.changeNumber(false, productBean.getItemcode());
                    }
                } else {
                    baseViewHolder.getView(R.id.lyNum).setSelected(false);
                }
            }
        });
        baseViewHolder.getView(R.id.etNum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editNumber(productBean.getQty(), productBean, baseViewHolder);
            }
        });
        //删除
        deleteBtn = baseViewHolder.getView(R.id.delete_btn);
        deleteBtn.setOnClickListener(this);
        deleteBtn.setTag(productBean);
    }

    /**
     * 编辑项目数量
     */
    private void editNumber(final int number, final ProductBean productBean,
                            final BaseViewHolder baseViewHolder) {
        // Listeners that don't depend on the row (text watcher, minus, cancel) are attached here
        // once and shared by all later calls.
        if (mMaterialDialog == null) {
            mMaterialDialog = new MaterialDialog.Builder(mContext)
                    .customView(R.layout.dialog_edit_number, false)
                    .cancelable(false)
                    .build();
            Window window = mMaterialDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is scaled through AutoUtils; height wraps the content.
            window.setLayout(AutoUtils.getPercentWidthSize(480), ViewGroup.LayoutParams.WRAP_CONTENT);
            etNum = ButterKnife.findById(mMaterialDialog, R.id.etNum);
            etNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the cursor at the end after every change, including the setText calls
                    // from the step buttons.
                    etNum.setSelection(s.length());
                }
            });
            lyNum = ButterKnife.findById(mMaterialDialog, R.id.lyNum);
            ButterKnife.findById(mMaterialDialog, R.id.tvReduce).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String numStr = etNum.getText().toString();
                    int num;
                    // Empty input counts as 1, so minus then just unselects lyNum.
                    if (TextUtils.isEmpty(numStr)) {
                        num = 1;
                    } else {
                        num = Integer.parseInt(numStr);
                    }
                    if (num > 1) {
                        num--;
                        etNum.setText(String.valueOf(num));
                        if (num == 1) {
                            lyNum.setSelected(false);
                        } else {
                            lyNum.setSelected(true);
                        }
                    } else {
                        lyNum.setSelected(false);
                    }
                }
            });
            ButterKnife.findById(mMaterialDialog, R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMaterialDialog.dismiss();
                }
            });
        }
        // Seeds the dialog with the row's current qty each time it opens.
        etNum.setText(String.valueOf(number));
        if (number > 1) {
            lyNum.setSelected(true);
        } else {
            lyNum.setSelected(false);
        }
        // The dialog is reused, so the stock check must use the product being edited now
        ButterKnife.findById(mMaterialDialog, R.id.tvPlus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numStr = etNum.getText().toString();
                int num;
                if (TextUtils.isEmpty(numStr)) {
                    num = 1;
                } else {
                    num = Integer.parseInt(numStr);
                }
                // Same empty-as-1 rule as minus; e.g. 4 shown for a product with stocknum 4 is
                // refused, while 3 becomes 4.
                if ("product".equals(productBean.getItemtype()) && num + 1 > productBean.getStocknum()) {
                    ToastUtil.showShort("该产品库存不足，目前库存数为" + productBean.getStocknum());
                    return;
                }
                num++;
                etNum.setText(String.valueOf(num));
                if (num == 1) {
                    lyNum.setSelected(false);
                } else {
                    lyNum.setSelected(true);
                }
            }
        });
        // Rebound on each call as well, so the confirm writes to this call's bean and row holder.
        ButterKnife.findById(mMaterialDialog, R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num;
                if ("".equals(etNum.getText().toString())) {
                    num = 1;
                } else {
                    num = Integer.parseInt(etNum.getText().toString());
                }
                // Checked again because a typed value never passes the plus button's check; e.g.
                // typing 10 with stocknum 6 is refused and the dialog stays open.
                if ("product".equals(productBean.getItemtype()) && num > productBean.getStocknum()) {
                    ToastUtil.showShort("该产品库存不足，目前库存数为" + productBean.getStocknum());
                    return;
                }
                if (num > 1) {
                    lyNum.setSelected(true);
                } else {
                    lyNum.setSelected(false);
                }
                // Only this confirm writes to the bean; stepping inside the dialog changes just
                // its text, and cancel discards it.
                productBean.setQty(num);
                baseViewHolder.setText(R.id.etNum, String.valueOf(productBean.getQty()));
                baseViewHolder.setText(R.id.tvPrice, "￥" + DoubleUtil
                        .decimalToString(DoubleUtil
                                .mul(productBean.getQty(), productBean.getPrice())));
                if (productBean.getQty() > 1) {
                    baseViewHolder.getView(R.id.lyNum).setSelected(true);
                } else {
                    baseViewHolder.getView(R.id.lyNum).setSelected(false);
                }
                // Unlike the row buttons, only itemCountChange is called here, not changeNumber.
                if (itemCountEventListener != null) {
                    itemCountEventListener.itemCountChange();
                }
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The bean comes from the tag set in convert; it is removed from mData, the list redrawn,
        // then announced in an ItemRemoveEvent.
        ProductBean bean = (ProductBean) v.getTag();
        mData.remove(bean);
        notifyDataSetChanged();
        EventBus.getDefault().post(new ItemRemoveEvent(bean));
    }


    /**
     * itemCountChange follows every applied quantity change, while changeNumber follows only the
     * row plus and minus buttons, not the dialog's confirm.
     */
    public interface ItemCountEventListener {
        void itemCountChange();

        void changeNumber(boolean isAdd, String itemcode);
    }
}
