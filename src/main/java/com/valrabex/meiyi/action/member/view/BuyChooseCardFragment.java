/*
 * Lets the user pick member cards to buy for one customer and hands the selection to a purchase
 * dialog. loadData requests card info, and showContentView stores the ShopCardVo and fills four
 * category adapters. Tabs swap which adapter the top list shows, and type tracks the choice.
 * Tapping a card adds it once to mSelectedCards, which backs the lower list and the total. Confirm
 * opens BuyCardFragment with that list and the balances from newInstance. A picture picked for
 * that dialog comes back through onActivityResult, is uploaded, and on success is passed to the
 * dialog.
 */
package com.valrabex.meiyi.action.member.view;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.view.ProjectFragment;
import com.valrabex.meiyi.action.cash.view.StoredFragment;
import com.valrabex.meiyi.action.member.adapter.BuySeleteCardAdapter;
import com.valrabex.meiyi.action.member.adapter.MemberCardAdapter;
import com.valrabex.meiyi.action.member.event.BuyCardEvent;
import com.valrabex.meiyi.action.member.event.MemberDetailEvent;
import com.valrabex.meiyi.action.member.event.RechargeEvent;
import com.valrabex.meiyi.action.member.vo.ShopCardVo;
import com.valrabex.meiyi.action.utils.DoubleUtil;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.mvp.view.MvpFragment;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xic.master.picturechoose.sourcelibrary.PictureChooser;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the card adapters' detail callback through goDetail, and handles the search box's
 * editor action through onEditorAction.
 */
public class BuyChooseCardFragment extends MvpFragment<MvpBasePresenter> implements MemberCardAdapter.IDetailClick,
        TextView.OnEditorActionListener {
    @Bind(R.id.et_search_card_name)
    EditText etSearchCardName;
    @Bind(R.id.iv_stored_card_search)
    ImageView ivStoredCardSearch;
    @Bind(R.id.rlClose)
    RelativeLayout mRlClose;
    @Bind(R.id.tabMemberCard)
    TabLayout mTabMemberCard;
    @Bind(R.id.card_recyclerView)
    FamiliarRecyclerView mCardRecyclerView;
    @Bind(R.id.tvAmount)
    TextView mTvAmount;
    @Bind(R.id.recyclerViewSelectCard)
    FamiliarRecyclerView mRecyclerViewSelectCard;
    @Bind(R.id.lyConfirm)
    LinearLayout mLyConfirm;
    /**
     * Index of the selected tab, 0 to 3. onItemClickListeners and searchList use it to pick the
     * adapter, and its default of 0 matches the adapter set first in initView.
     */
    private int type;
    /**
     * One adapter per card category, each fed from its own list in ShopCardVo: othercard, numcard,
     * generalcard and storedcard respectively.
     */
    private MemberCardAdapter memberCardAdapter;//时间卡
    private MemberCardAdapter memberCiCardAdapter;//次卡
    private MemberCardAdapter passCardAdapter;//通卡
    private MemberCardAdapter storedValueCardAdapter;//储值卡

    /**
     * Request parameters shared by the card-info request and both upload paths. Each of them
     * clears the map before filling it, so leftover keys such as headimg do not reach the next
     * request.
     */
    private ArrayMap<String, Serializable> mParams = new ArrayMap<>();
    /**
     * Customer code from the arguments, sent as customercode in every request and passed on to
     * BuyCardFragment.
     */
    private int mCode;
    /**
     * Balance passed to BuyCardFragment. RechargeEvent adds to it, so a purchase dialog opened
     * after a recharge sees the new figure.
     */
    private double mNewbalance;

    private ShopCardVo mShopCardVo;
    private BuySeleteCardAdapter mBuySeleteCardAdapter;
    /**
     * The same list instance is handed to mBuySeleteCardAdapter, so after adding or removing here
     * only notifyDataSetChanged is needed to refresh the lower list.
     */
    private List<ShopCardVo.CardsBean> mSelectedCards = new ArrayList<>();
    /**
     * Local path of the last picked picture, kept until onUploadSuccess hands it to
     * mBuyCardFragment.
     */
    private String headImage;
    BuyCardFragment mBuyCardFragment;

    PictureChooser pictureChooser;
    /**
     * oldBalance and cardDiscount are only read from the arguments and forwarded to
     * BuyCardFragment.
     */
    private double oldBalance;
    private double cardDiscount;

    /**
     * The argument keys written here are the ones initView reads back. If a key is renamed on only
     * one side, that value reads as 0.
     */
    public static BuyChooseCardFragment newInstance(int code, double newbalance, double oldBalance, double carddiscounted) {
        BuyChooseCardFragment fragment = new BuyChooseCardFragment();
        Bundle args = new Bundle();
        args.putInt("code", code);
        args.putDouble("newbalance", newbalance);
        args.putDouble("oldBalance", oldBalance);
        args.putDouble("carddiscounted", carddiscounted);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_buy_choose_card;
    }

    /**
     * The confirm area opens the purchase dialog only when at least one card is selected;
     * otherwise a toast is shown.
     */
    @OnClick({R.id.rlClose, R.id.iv_stored_card_search, R.id.lyConfirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlClose:
                getActivity().onBackPressed();
                break;
            case R.id.iv_stored_card_search:
                searchList();
                break;
            case R.id.lyConfirm:
                if (mSelectedCards.size() == 0) {
                    ToastUtil.showShort("请选择需要购买的卡");
                } else {
                    toBuyCard();
                }
                break;
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments are read here rather than in the constructor, so the fragment must be created
        // through newInstance.
        mCode = getArguments().getInt("code");
        mNewbalance = getArguments().getDouble("newbalance");
        oldBalance = getArguments().getDouble("oldBalance");
        cardDiscount = getArguments().getDouble("carddiscounted");

        // Tab order fixes the position-to-adapter mapping used in onTabSelected: 0
        // memberCardAdapter, 1 memberCiCardAdapter, 2 passCardAdapter, 3 storedValueCardAdapter.
        String[] mTitles = {"时间卡", "次卡", "通卡", "折扣卡"};
        for (String title : mTitles)
            mTabMemberCard.addTab(mTabMemberCard.newTab().setText(title));
        memberCardAdapter = new MemberCardAdapter(getActivity());
        memberCardAdapter.setiDetailClick(this);
        memberCiCardAdapter = new MemberCardAdapter(getActivity());
        memberCiCardAdapter.setiDetailClick(this);
        passCardAdapter = new MemberCardAdapter(getActivity());
        passCardAdapter.setiDetailClick(this);
        storedValueCardAdapter = new MemberCardAdapter(getActivity());
        storedValueCardAdapter.setiDetailClick(this);
        mCardRecyclerView.setAdapter(memberCardAdapter);
        mCardRecyclerView.setOnItemClickListener(onItemClickListeners());

        mTabMemberCard.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The search text is cleared before searchList runs, so switching tabs shows the
                // new category's full list rather than one filtered by the old query. The item
                // click listener is set again after the adapter swap.
                mCardRecyclerView.setAdapter(null);
                etSearchCardName.setText("");
                switch (tab.getPosition()) {
                    case 0:
                        type = 0;
                        mCardRecyclerView.setAdapter(memberCardAdapter);
                        break;
                    case 1:
                        type = 1;
                        mCardRecyclerView.setAdapter(memberCiCardAdapter);
                        break;
                    case 2:
                        type = 2;
                        mCardRecyclerView.setAdapter(passCardAdapter);
                        break;
                    case 3:
                        type = 3;
                        mCardRecyclerView.setAdapter(storedValueCardAdapter);
                        break;
                }
                searchList();
                mCardRecyclerView.setOnItemClickListener(onItemClickListeners());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mBuySeleteCardAdapter = new BuySeleteCardAdapter(mSelectedCards);
        mRecyclerViewSelectCard.setAdapter(mBuySeleteCardAdapter);
        mBuySeleteCardAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    // The remove button inside a selected-card row drops that card from the shared
                    // list and recomputes the total.
                    case R.id.rlClose:
                        mSelectedCards.remove(mBuySeleteCardAdapter.getItem(position));
                        mBuySeleteCardAdapter.notifyDataSetChanged();
                        setTotalAmount();
                        break;
                }
            }
        });
        // The keyboard's action key gets a search label with the GO action, which onEditorAction
        // treats as a search.
        etSearchCardName.setImeActionLabel("搜索", EditorInfo.IME_ACTION_GO);
                /*修改回车键功能*/
        etSearchCardName.setOnEditorActionListener(this);

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        getShopCardData();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Only the card-info response is handled here; other responses are ignored.
        if (dataVo instanceof ShopCardVo) {
            mShopCardVo = (ShopCardVo) dataVo;
            setShopCardData();
        }
    }

    @Subscribe
    public void onEvent(BuyCardEvent event) {
        // On a BuyCardEvent, posts a MemberDetailEvent for other subscribers and then leaves this
        // screen through back navigation.
        EventBus.getDefault().post(new MemberDetailEvent());

        getActivity().onBackPressed();
    }


    @Subscribe
    public void onEvent(RechargeEvent rechargeEvent) {
        // The recharge amount is added rather than assigned, so several recharges accumulate.
        mNewbalance += rechargeEvent.getRecharge();
    }

    @Override
    public void onUploadSuccess(String url, BaseVo dataVo) {
        // Only a head-picture upload is forwarded, and only if a purchase dialog has been opened.
        // The dialog receives the path stored before the upload.
        if (url.equals("meiyi-web/api/uploadheadpic.ed") && mBuyCardFragment != null) {
            mBuyCardFragment.setHeadImage(headImage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, and 10000 is the request code showImagePicker uses. Only the
        // first returned image is uploaded, and its path is saved in headImage for
        // onUploadSuccess.
        if (resultCode == 1004 && data != null && requestCode == 10000) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && images.size() > 0) {
                if (mParams.size() > 0) {
                    mParams.clear();
                }
                headImage = images.get(0).path;
                mParams.put("customercode", mCode);
                mParams.put("sid", MainApplication.getInstance().getSid());
                mParams.put("headimg", new File(headImage));
                presenter.upload("meiyi-web/api/uploadheadpic.ed", mParams, BaseVo.class);
            }
        }
    }

    @Override
    public void goDetail(ShopCardVo.CardsBean cardsBean) {
        // A card whose type is the string stored opens StoredFragment, and every other type opens
        // ProjectFragment. Both show as untitled, cancelable dialogs.
        if (cardsBean.getCardtype().equals("stored")) {
            StoredFragment mStoredFragment = StoredFragment.newInstance(cardsBean);
            mStoredFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
            mStoredFragment.setCancelable(true);
            mStoredFragment.show(getActivity().getFragmentManager(), "StoredFragment");
        } else {
            ProjectFragment mProjectFragment = ProjectFragment.newInstance(cardsBean);
            mProjectFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
            mProjectFragment.setCancelable(true);
            mProjectFragment.show(getActivity().getFragmentManager(), "ProjectFragment");
        }

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = false;
        // Enter on a hardware key, or the GO or SEARCH IME action, is routed through the search
        // icon's click, so it takes the same path as tapping the icon. Returning true marks the
        // event as consumed.
        if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_GO)
                || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
            ivStoredCardSearch.performClick();
            handled = true;
        }
        return handled;
    }

    //搜索内容为空时返回全部，否则按卡名筛选
    private List<ShopCardVo.CardsBean> getSearchList(List<ShopCardVo.CardsBean> getThisList, String searchstr) {
        // Returns a new list, so the adapter's list can be replaced without changing the source.
        // Matching is a case-sensitive substring test on the card name. With names Gold Year and
        // Silver Year, Gold keeps only the first and Year keeps both.
        List<ShopCardVo.CardsBean> getSearchList = new ArrayList<>();
        if (TextUtils.isEmpty(searchstr)) {
            getSearchList.addAll(getThisList);
        } else {
            if (getThisList == null || getThisList.size() == 0) {
                return getSearchList;
            }
            for (int i = 0; i < getThisList.size(); i++) {
                if (getThisList.get(i).getCardname().contains(searchstr)) {
                    getSearchList.add(getThisList.get(i));
                }
            }
        }
        return getSearchList;
    }

    private void toBuyCard() {
        // Needs mShopCardVo from the card-info response, since the order number, icon url and
        // password flag come from it. A null password flag is passed as false. The dialog is not
        // cancelable, and its picture request is wired to showImagePicker.
        mBuyCardFragment = BuyCardFragment.newInstance(cardDiscount, mCode, mShopCardVo.getOrderno(), mShopCardVo.getIcourl(),
                mNewbalance, oldBalance, mSelectedCards,
                mShopCardVo.isIscheckpaypassword() == null ? false : mShopCardVo.isIscheckpaypassword(),
                0);
        mBuyCardFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        mBuyCardFragment.setCancelable(false);
        mBuyCardFragment.show(getActivity().getFragmentManager(), "BuyCard");
        mBuyCardFragment.setChoosePictrue(new BuyCardFragment.ChoosePicture() {
            @Override
            public void choosePicture() {
                showImagePicker();
            }
        });
    }

    private FamiliarRecyclerView.OnItemClickListener onItemClickListeners() {
        // position indexes the adapter's current list, which may be filtered, so the card picked
        // is the one shown in that row.
        FamiliarRecyclerView.OnItemClickListener onItemClickListener = new FamiliarRecyclerView.OnItemClickListener() {

            @Override
            public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int position) {
                switch (type) {
                    case 0:
                        isHasSelect(memberCardAdapter.getList().get(position));
                        break;
                    case 1:
                        isHasSelect(memberCiCardAdapter.getList().get(position));
                        break;
                    case 2:
                        isHasSelect(passCardAdapter.getList().get(position));
                        break;
                    case 3:
                        isHasSelect(storedValueCardAdapter.getList().get(position));
                        break;
                }
            }
        };
        return onItemClickListener;
    }

    /**
     * Cards are matched by card code, so tapping a card that is already selected changes nothing.
     * A new card is appended and the total recomputed.
     */
    private void isHasSelect(ShopCardVo.CardsBean cardsBean) {
        boolean isHas = false;
        for (int i = 0; i < mSelectedCards.size(); i++) {
            if (mSelectedCards.get(i).getCardcode() == cardsBean.getCardcode()) {
                isHas = true;
            }
        }
        if (!isHas) {
            mSelectedCards.add(cardsBean);
            mBuySeleteCardAdapter.notifyDataSetChanged();
            setTotalAmount();
        }
    }

    private void setTotalAmount() {
        // Each card contributes its price times its discount. A 100 card at 0.8 and a 50 card at
        // 1.0 give 80 + 50 = 130, and an empty selection totals 0.
        double total = 0;
        for (int i = 0; i < mSelectedCards.size(); i++) {
            total += mSelectedCards.get(i).getCardprice() * mSelectedCards.get(i).getCardDiscounted();
        }
        mTvAmount.setText("总计：￥" + DoubleUtil.decimalToString(total));
    }

    private void getShopCardData() {
        // Cleared first because the upload paths leave customercode, sid and headimg in the shared
        // map. sid is added only when the application has one.
        mParams.clear();
        mParams.put("customercode", mCode);
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        presenter.postData("meiyi-web/api/getnewcardinfo.ed", mParams, ShopCardVo.class);
    }

    private void setShopCardData() {
        // A category is replaced only when the response has cards for it; a null or empty category
        // leaves that adapter's list as it was.
        if (mShopCardVo.getOthercard() != null && mShopCardVo.getOthercard().size() > 0) {
            memberCardAdapter.setList(mShopCardVo.getOthercard());
            memberCardAdapter.notifyDataSetChanged();
        }
        if (mShopCardVo.getNumcard() != null && mShopCardVo.getNumcard().size() > 0) {
            memberCiCardAdapter.setList(mShopCardVo.getNumcard());
            memberCiCardAdapter.notifyDataSetChanged();
        }
        if (mShopCardVo.getGeneralcard() != null && mShopCardVo.getGeneralcard().size() > 0) {
            passCardAdapter.setList(mShopCardVo.getGeneralcard());
            passCardAdapter.notifyDataSetChanged();
        }
        if (mShopCardVo.getStoredcard() != null && mShopCardVo.getStoredcard().size() > 0) {
            storedValueCardAdapter.setList(mShopCardVo.getStoredcard());
            storedValueCardAdapter.notifyDataSetChanged();
        }


    }

    private void showImagePicker() {
        // Request code 10000 is the one onActivityResult checks for.
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        startActivityForResult(intent, 10000);
    }

    private void showChoosePictureDialog() {
        // The chooser is built and configured once and then reused, though each call still sets
        // the camera as the source. On compression success, headImage and the icon url are updated
        // and the file is uploaded on the main thread, since mParams and presenter are also used
        // from UI code.
        if (pictureChooser == null) {
            pictureChooser = new PictureChooser(this);
            pictureChooser.setCameraPicName("single_headphoto.jpg");
            pictureChooser.setIsClip(true, 1, 1, 0, 0);
            pictureChooser.setIsCompressor(true, 500, 240, 240);
        }
        pictureChooser.setmPictureFrom(PictureChooser.PictureFrom.CAMERA);
        pictureChooser.execute(new PictureChooser.OnPicturePickListener() {
            @Override
            public void senFile(String filePath) {

            }

            @Override
            public void compressorSuccess(final String filePath) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mParams.size() > 0) {
                            mParams.clear();
                        }
                        headImage = filePath;
                        mShopCardVo.setIcourl(headImage);
                        mParams.put("customercode", mCode);
                        mParams.put("sid", MainApplication.getInstance().getSid());
                        mParams.put("headimg", new File(headImage));
                        presenter.upload("meiyi-web/api/uploadheadpic.ed", mParams, BaseVo.class);
                    }
                });
            }
        });
    }

    private void searchList() {
        // Nothing is searched before the card-info response arrives. Each branch first restores
        // the category's full list from mShopCardVo and then filters it. Successive searches
        // therefore do not narrow one another, and an empty query shows every card.
        if (mShopCardVo == null) {
            return;
        }
        String etSearchCardNamestr = etSearchCardName.getText().toString();
        switch (type) {
            case 0:
                if (memberCardAdapter != null) {
                    memberCardAdapter.setList(mShopCardVo.getOthercard());
                    memberCardAdapter.setList(getSearchList(memberCardAdapter.getList(), etSearchCardNamestr));
                    memberCardAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                if (memberCiCardAdapter != null) {
                    memberCiCardAdapter.setList(mShopCardVo.getNumcard());
                    memberCiCardAdapter.setList(getSearchList(memberCiCardAdapter.getList(), etSearchCardNamestr));
                    memberCiCardAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (passCardAdapter != null) {
                    passCardAdapter.setList(mShopCardVo.getGeneralcard());
                    passCardAdapter.setList(getSearchList(passCardAdapter.getList(), etSearchCardNamestr));
                    passCardAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                if (storedValueCardAdapter != null) {
                    storedValueCardAdapter.setList(mShopCardVo.getStoredcard());
                    storedValueCardAdapter.setList(getSearchList(storedValueCardAdapter.getList(), etSearchCardNamestr));
                    storedValueCardAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
