/*
 * Drives the main screen, where a side menu switches among root fragments in the content frame and
 * a search bar follows the visible fragment and forwards queries over EventBus. The same screen
 * loads the header logo, marquee text and version check from the server, and prints tickets to a
 * bonded Bluetooth device. initView builds or recovers the fragments and starts the Bluetooth
 * check; loadData posts requests whose replies showContentView dispatches by url, and the
 * default-image reply chains into the version check. Search state lives in mSearchHintEvent, which
 * setSearchHint writes and the search senders read. Printing keeps one pending ticket and one
 * socket: printTicket sends when a socket exists, and otherwise inspectBluetooth enables the
 * adapter, picks a device and connects, after which connectBluetooth calls printTicket again.
 */
package com.valrabex.meiyi.action;

import android.Manifest;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.AppointmentFragment;
import com.valrabex.meiyi.action.appointment.vo.VersionUpdateVo;
import com.valrabex.meiyi.action.bills.view.BillsFragment;
import com.valrabex.meiyi.action.bills.view.BillsListFragment;
import com.valrabex.meiyi.action.cash.event.FragmentSwitchEvent;
import com.valrabex.meiyi.action.cash.event.SearchActionEvent;
import com.valrabex.meiyi.action.cash.view.CarFragment;
import com.valrabex.meiyi.action.cash.view.CashFragment;
import com.valrabex.meiyi.action.cash.view.ServiceListFragment;
import com.valrabex.meiyi.action.cash.view.ServiceTypeFragment;
import com.valrabex.meiyi.action.member.event.OrderEvent;
import com.valrabex.meiyi.action.member.view.MemberDetailFragment;
import com.valrabex.meiyi.action.member.view.MemberEmptyFragment;
import com.valrabex.meiyi.action.member.view.MemberFragment;
import com.valrabex.meiyi.action.member.view.MemberListFragment;
import com.valrabex.meiyi.action.member.vo.DefaultImgVo;
import com.valrabex.meiyi.action.member.vo.IndexVo;
import com.valrabex.meiyi.action.member.vo.MemberDetailVo;
import com.valrabex.meiyi.action.print.PrintTicket;
import com.valrabex.meiyi.action.print.PrintUtil;
import com.valrabex.meiyi.action.utils.PreferenceUtils;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.meiyi.action.widgets.DrawableTextView;
import com.valrabex.meiyi.action.widgets.MarqueeView;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.manager.ImageManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.PackageUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.mvp.view.MvpActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends MvpActivity<MvpBasePresenter> {

    /**
     * Menu positions. The values 0 to 4 are the same numbers used as mFragments slots and in
     * showStyle, and LOGOUT (5) has no fragment slot.
     */
    public static final int CASH = 0;
    public static final int APPOINTMENT = 1;
    public static final int BILLS = 2;
    public static final int MEMBER = 3;
    public static final int PC = 4;
    public static final int LOGOUT = 5;

    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord in connectBluetooth when the
     * printer socket is opened.
     */
    private static final UUID SPP_UUID =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Written by showChooseBluetoothDialog, which replaces it with a new builder on each call.
     */
    AlertDialog.Builder builder;

    @Override
    public int getViewLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleViewLayout() {
        return -1;
    }

    @Bind(R.id.mMarqueeView)
    MarqueeView mMarqueeView;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;

    @Bind(R.id.tvMenuCash)
    DrawableTextView mTvMenuCash;
    @Bind(R.id.rlMenuCash)
    RelativeLayout mRlMenuCash;
    @Bind(R.id.tvMenuAppointment)
    DrawableTextView mTvMenuAppointment;
    @Bind(R.id.rlMenuAppointment)
    RelativeLayout mRlMenuAppointment;
    @Bind(R.id.tvMenuBills)
    DrawableTextView mTvMenuBills;
    @Bind(R.id.rlMenuBills)
    RelativeLayout mRlMenuBills;
    @Bind(R.id.tvMenuMember)
    DrawableTextView mTvMenuMember;
    @Bind(R.id.rlMenuMember)
    RelativeLayout mRlMenuMember;
    @Bind(R.id.tvMenuPc)
    DrawableTextView mTvMenuPc;
    @Bind(R.id.rlMenuPc)
    RelativeLayout mRlMenuPc;
    @Bind(R.id.tvMenuOutLogin)
    DrawableTextView mTvMenuOutLogin;
    @Bind(R.id.rlMenuOutLogin)
    RelativeLayout mRlMenuOutLogin;

    @Bind(R.id.rlMenu)
    RelativeLayout mRlMenu;
    @Bind(R.id.flContent)
    FrameLayout mFlContent;
    @Bind(R.id.rlLogo)
    RelativeLayout mRlLogo;
    @Bind(R.id.rlSearch)
    RelativeLayout mRlSearch;

    /**
     * Rebuilt on each showOutLoginDialog call. The button listeners dismiss whichever dialog the
     * field holds when they are clicked.
     */
    private MaterialDialog mOutLoginMaterialDialog;
    @Bind(R.id.rlSearchLayout)
    RelativeLayout mRlSearchLayout;
    @Bind(R.id.etSearch)
    EditText mEtSearch;
    @Bind(R.id.tvStore)
    TextView mTvStore;
    @Bind(R.id.tvSearch)
    TextView mTvSearch;

    /**
     * Static, so the value outlives any single instance of the activity and can be read without a
     * reference to one.
     */
    public static MemberDetailVo currentMember;

    private InputMethodManager imm;

    /**
     * Callers assign index and then pass the same value to showView. showView shows
     * mFragments[index], hides mFragments[oldIndex] and then records the value as oldIndex.
     */
    int index = 0;
    int oldIndex = 0;
    /**
     * Five root fragments, one per menu slot 0 to 4; slots 1 and 4 each hold a SupporterFragment.
     */
    private SupportFragment mFragments[] = new SupportFragment[5];


    /**
     * Order matters. The store label and logo come first, then the search listener, and then the
     * lifecycle callbacks, registered before the root fragments are loaded so those fragments also
     * drive the hint. Last, slot 0 is shown and Bluetooth is checked.
     */
    @Override
    protected void initView(Bundle savedInstanceState, Intent intent) {
        // The employee bean may be null, and then the store label keeps its layout text. Otherwise
        // the label reads department name, a space and employee number, for example "Store A
        // 1024".
        if (MainApplication.getInstance().getEmployeeBean() != null) {
            mTvStore.setText(MainApplication.getInstance().getEmployeeBean().getDeptname() + " " + MainApplication.getInstance().getEmployeeBean().getEmpno());
        }
        // Loads the intent's image extra at once, with the bundled logo as placeholder. The
        // default-image reply later loads defaultImgVo.logoimage into the same view.
        ImageManager.load(this, intent.getStringExtra("image"), R.drawable.logo_meiyeyi, ivLogo);
        setListener();
        // Both callbacks feed partFragment, so the search bar follows whichever fragment becomes
        // visible. onFragmentStarted checks isVisible, so a fragment that is started but hidden
        // does not change the hint.
        registerFragmentLifecycleCallbacks(new FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentSupportVisible(SupportFragment fragment) {
                partFragment(fragment);
            }

            @Override
            public void onFragmentStarted(SupportFragment fragment) {
                super.onFragmentStarted(fragment);
                if (fragment.isVisible()) {
                    partFragment(fragment);
                }
            }
        });
        // A null savedInstanceState means a fresh start. The five roots are created and added to
        // flContent, and the 0 passed to loadMultipleRootFragment makes slot 0 the one shown.
        // After a restore the fragment manager already holds them, so they are found by class.
        if (savedInstanceState == null) {
            mFragments[0] = CashFragment.newInstance();
            mFragments[1] = SupporterFragment.newInstance();
            mFragments[2] = BillsFragment.newInstance();
            mFragments[3] = MemberFragment.newInstance();
            mFragments[4] = SupporterFragment.newInstance();
            loadMultipleRootFragment(R.id.flContent, 0, mFragments[0], mFragments[1], mFragments[2], mFragments[3], mFragments[4]);
        } else {
            // 这里我们需要拿到mFragments的引用
            mFragments[0] = findFragment(CashFragment.class);
            mFragments[1] = findFragment(SupporterFragment.class);
            mFragments[2] = findFragment(BillsFragment.class);
            mFragments[3] = findFragment(MemberFragment.class);
            mFragments[4] = findFragment(SupporterFragment.class);
        }
        // Resets to the cash slot and to project search (mode 2), whatever was shown before a
        // restore.
        index = 0;
        showView(index);
        setSearchHint(2);

        // Starts the printer connection flow at launch, so a dialog asking to enable Bluetooth or
        // pick a device may appear as soon as the screen opens.
        inspectBluetooth();
    }

    /**
     * Maps the fragment that became visible to a search mode for setSearchHint. The instanceof
     * checks run in order, so a subclass of a listed type takes the first branch that matches.
     * ServiceListFragment, BillsListFragment and MemberListFragment leave the mode as it is. Any
     * unlisted type resets to mode 0, which hides the search layout.
     */
    private void partFragment(SupportFragment fragment) {
        if (fragment instanceof ServiceTypeFragment) {
            int mType = ((ServiceTypeFragment) fragment).getType();
            if (mType == 1) {
                setSearchHint(2);
            } else if (mType == 2) {
                setSearchHint(3);
            }
        } else if (fragment instanceof ServiceListFragment) {

        } else if (fragment instanceof CashFragment) {
            // This local index shadows the field and does not change the displayed slot. For
            // example, 1 gives mode 3 (product search), 4 gives mode 1 (member prompt), and 2 or 3
            // give mode 0.
            int index = ((CashFragment) fragment).getIndex();
            if (index == 0) {
                setSearchHint(2);
            } else if (index == 1) {
                setSearchHint(3);
            } else if (index == 4) {
                setSearchHint(1);
            } else {
                setSearchHint(0);
            }
        } else if (fragment instanceof MemberDetailFragment) {
            boolean isCarShow = ((MemberDetailFragment) fragment).isCarShow();
            if (isCarShow) {
                setSearchHint(1);
            } else {
                setSearchHint(0);
            }
        } else if (fragment instanceof CarFragment) {
            setSearchHint(1);
        } else if (fragment instanceof MemberEmptyFragment) {
            // Only a MemberEmptyFragment that reports itself visible switches to mode 1; otherwise
            // the current mode is kept.
            if (fragment.isSupportVisible())
                setSearchHint(1);
        } else if (fragment instanceof BillsFragment) {
            setSearchHint(7);
        } else if (fragment instanceof BillsListFragment) {
        } else if (fragment instanceof MemberFragment) {
            setSearchHint(8);
        } else if (fragment instanceof MemberListFragment) {

        } else if (fragment instanceof AppointmentFragment) {
            setSearchHint(9);//预约id 9
        } else {
            setSearchHint(0);
        }
    }

    /**
     * Both requests carry the current sid, and their replies arrive in showContentView. The
     * default-image reply then starts checkVersion, so the version check always follows the logo
     * request.
     */
    @Override
    protected void loadData(Bundle savedInstanceState, Intent intent) {
        getDefaultImg();
        getIndex();
    }

    /**
     * Dispatches by url. Logout and default-image need an exact match, while version and index
     * replies are matched with contains. dataVo is cast to the class given in the matching
     * postData call.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if ("meiyi-web/api/logout.ed".equals(url)) {
            // The logout reply clears the session id, the employee, the stored password and the
            // last login time, and empties the static cart list. It then opens LoginActivity and
            // finishes, so this screen is not left in the back stack.
            MainApplication.getInstance().setSid(null);
            MainApplication.getInstance().setEmployeeBean(null);
            SharedPreferences preferences = MainApplication.getMainPreferences();
            preferences.edit().putString("USER_PASSWORD", null).apply();
            preferences.edit().putLong("LAST_LOGIN_TIME", 0).apply();
            // The list is reached through the class, so it is static and would otherwise carry
            // over into the next login.
            CarFragment.mProductBeanList.clear();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if ("meiyi-web/api/getdefaultimage.ed".equals(url)) {
            // Stores the images globally before using them, then replaces the header logo and
            // posts the version check.
            DefaultImgVo defaultImgVo = (DefaultImgVo) dataVo;
            MainApplication.setDefaultImgVo(defaultImgVo);
            ImageManager.load(this, defaultImgVo.logoimage, R.drawable.logo_meiyeyi, ivLogo);
            checkVersion();
        } else if (url.contains("meiyi-platform-web/getVersionUpdate.ed")) {
            processUpdateData((VersionUpdateVo) dataVo);
        } else if (url.contains("meiyi-web/api/index.ed")) {
            processIndexData((IndexVo) dataVo);
        }
    }

    /**
     * Its reply reaches processIndexData through showContentView.
     */
    private void getIndex() {
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/index.ed", mParams, IndexVo.class);
    }

    private void getDefaultImg() {
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        mParams.put("sid", MainApplication.getInstance().getSid());
        presenter.postData("meiyi-web/api/getdefaultimage.ed", mParams, DefaultImgVo.class);
    }

    /**
     * For rlSearch this sends the typed search and hides the keyboard, and tvSearch goes to
     * clickSearch. The logout row only opens a confirmation dialog; the request itself is sent
     * from that dialog's right button.
     */
    @OnClick({R.id.rlMenuOutLogin, R.id.rlSearch, R.id.tvSearch})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlSearch:
                toActionSearch();
                UIUtils.hideKeyboard(mEtSearch);
                break;
            case R.id.tvSearch:
                clickSearch();
                break;
            case R.id.rlMenuOutLogin:
                showOutLoginDialog();
                break;
        }
    }

    /**
     * Only mode 1, where tvSearch shows the member prompt, posts anything. It sends
     * SearchActionEvent type 1 with whatever mEtSearch holds, which setSearchHint cleared on
     * entering that mode. Other modes do nothing here.
     */
    private void clickSearch() {
        switch (mSearchHintEvent) {
            case 1:
                EventBus.getDefault().post(new SearchActionEvent(1, TextUtilsExpand.getText(mEtSearch)));
                break;
        }
    }

    /**
     * The first four rows set index and switch the content frame. The PC row opens
     * SupporterActivity instead and leaves index and the menu highlight unchanged.
     */
    @OnClick({R.id.rlMenuCash, R.id.rlMenuAppointment, R.id.rlMenuBills, R.id.rlMenuMember, R.id.rlMenuPc})
    void onMenuClick(View v) {
        switch (v.getId()) {
            case R.id.rlMenuCash:
                index = 0;
                showView(index);
                break;
            case R.id.rlMenuAppointment:
                index = 1;
                showView(index);
                break;
            case R.id.rlMenuBills:
                index = 2;
                showView(index);
                break;
            case R.id.rlMenuMember:
                index = 3;
                showView(index);
                break;
            case R.id.rlMenuPc:
                startActivity(SupporterActivity.getIntent(this));
                break;
        }
    }

    /**
     * Jumps to the bills slot and searches for the order number. setSearchHint(7) must run before
     * setText because it clears the field. toActionSearch then posts SearchActionEvent 7 with the
     * number, unless the number is empty.
     */
    @Subscribe
    public void onEvent(OrderEvent event) {
        index = 2;
        showView(index);
        setSearchHint(7);//账单id 7
        mEtSearch.setText(event.OrderNO);
        toActionSearch();
        UIUtils.hideKeyboard(mEtSearch);
    }

    /**
     * 主页面内切换Fragment
     *
     * @param index
     */
    private void showView(int index) {
        // Pops any fragments stacked above the roots, clears every menu highlight, then shows the
        // new root and hides the previous one. showHideFragment reads the field index, while the
        // highlight and oldIndex use the parameter, so callers keep the two equal.
        closeOtherFragment();
        hiddenStyle();
        showHideFragment(mFragments[this.index], mFragments[oldIndex]);
        showStyle(index);
        oldIndex = index;
    }

    /**
     * Current search mode: 1 member prompt, 2 project, 3 product, 7 bills, 8 members, 9 name or
     * phone, and any other value hides the bar. setSearchHint is its only writer, and
     * toActionSearch and clickSearch read it when a search is sent.
     */
    private int mSearchHintEvent = 0;

    /**
     * Clears the typed text on every call, even when the mode is unchanged. Mode 1 shows the fixed
     * tvSearch label, and modes 2, 3, 7, 8 and 9 show mEtSearch with their own hint. Any other
     * value makes the whole layout INVISIBLE, which hides it but keeps its space in the layout.
     */
    private void setSearchHint(int type) {
        mSearchHintEvent = type;
        mEtSearch.setText(null);
        switch (type) {
            case 1:
                mRlSearchLayout.setVisibility(View.VISIBLE);
                mEtSearch.setVisibility(View.GONE);
                mTvSearch.setVisibility(View.VISIBLE);
                mTvSearch.setText("请选择会员");
                break;
            case 2:
                mRlSearchLayout.setVisibility(View.VISIBLE);
                mTvSearch.setVisibility(View.GONE);
                mEtSearch.setVisibility(View.VISIBLE);
                mEtSearch.setHint("搜索你想要的项目");
                break;
            case 3:
                mRlSearchLayout.setVisibility(View.VISIBLE);
                mTvSearch.setVisibility(View.GONE);
                mEtSearch.setVisibility(View.VISIBLE);
                mEtSearch.setHint("搜索你想要的产品");
                break;
            case 7:
                mRlSearchLayout.setVisibility(View.VISIBLE);
                mTvSearch.setVisibility(View.GONE);
                mEtSearch.setVisibility(View.VISIBLE);
                mEtSearch.setHint("搜索你要查找的单据");
                break;
            case 8:
                mRlSearchLayout.setVisibility(View.VISIBLE);
                mTvSearch.setVisibility(View.GONE);
                mEtSearch.setVisibility(View.VISIBLE);
                mEtSearch.setHint("搜索你要查找的会员");
                break;
            case 9:
                //预约id 9
                mRlSearchLayout.setVisibility(View.VISIBLE);
                mTvSearch.setVisibility(View.GONE);
                mEtSearch.setVisibility(View.VISIBLE);
                mEtSearch.setHint("搜索名称或手机号");
                break;
            default:
                mRlSearchLayout.setVisibility(View.INVISIBLE);
                mEtSearch.setVisibility(View.GONE);
                mTvSearch.setVisibility(View.VISIBLE);
                mTvSearch.setText("请输入关键字");
                break;
        }
    }

    /**
     * Marks both the row and its label as selected for slot 0 to 4; any other index selects
     * nothing. hiddenStyle must run first, because this method never deselects.
     */
    private void showStyle(int index) {
        if (index == 0) {
            mRlMenuCash.setSelected(true);
            mTvMenuCash.setSelected(true);
        } else if (index == 1) {
            mRlMenuAppointment.setSelected(true);
            mTvMenuAppointment.setSelected(true);
        } else if (index == 2) {
            mRlMenuBills.setSelected(true);
            mTvMenuBills.setSelected(true);
        } else if (index == 3) {
            mRlMenuMember.setSelected(true);
            mTvMenuMember.setSelected(true);
        } else if (index == 4) {
            mRlMenuPc.setSelected(true);
            mTvMenuPc.setSelected(true);
        } else {
        }
    }

    /**
     * Clears all six rows, including logout, which showStyle never selects.
     */
    private void hiddenStyle() {
        mRlMenuCash.setSelected(false);
        mTvMenuCash.setSelected(false);
        mRlMenuAppointment.setSelected(false);
        mTvMenuAppointment.setSelected(false);
        mRlMenuBills.setSelected(false);
        mTvMenuBills.setSelected(false);
        mRlMenuMember.setSelected(false);
        mTvMenuMember.setSelected(false);
        mRlMenuPc.setSelected(false);
        mTvMenuPc.setSelected(false);
        mRlMenuOutLogin.setSelected(false);
        mTvMenuOutLogin.setSelected(false);
    }

    /**
     * With more than one entry it calls pop() and checks again, which relies on pop() shrinking
     * the count before the recursive call. The last entry is removed with popBackStack, and an
     * empty stack is left as is.
     */
    public void closeOtherFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
            closeOtherFragment();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * 页面内跳转，切换主页面Fragment
     *
     * @param event
     */
    @Subscribe
    public void onEvent(FragmentSwitchEvent event) {
        // Same as onMenuClick, except that the PC id shows slot 4 in the content frame instead of
        // starting SupporterActivity. Ids that are not listed are ignored.
        switch (event.viewId) {
            case R.id.rlMenuCash:
                index = 0;
                showView(index);
                break;
            case R.id.rlMenuAppointment:
                index = 1;
                showView(index);
                break;
            case R.id.rlMenuBills:
                index = 2;
                showView(index);
                break;
            case R.id.rlMenuMember:
                index = 3;
                showView(index);
                break;
            case R.id.rlMenuPc:
                index = 4;
                showView(index);
                break;
        }
    }

    /**
     * Caches the input manager used by the editor listener and attaches that listener. initView
     * calls it before any search can be typed.
     */
    private void setListener() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // Handles both the keyboard's search action and a hardware search key. event is
                // null for plain IME actions, hence the null check. Returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    toActionSearch();
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Sends nothing when TextUtilsExpand.isEmpty reports the text as empty. Otherwise modes 2, 3,
     * 7 and 8 post a SearchActionEvent with the mode as its type; for example, mode 7 and "A123"
     * post (7, "A123"). Modes 0, 1 and 9 post nothing here.
     */
    private void toActionSearch() {
        if (!TextUtilsExpand.isEmpty(mEtSearch.getText().toString())) {
            switch (mSearchHintEvent) {
                case 2:
                    EventBus.getDefault().post(new SearchActionEvent(2, mEtSearch.getText().toString()));
                    break;
                case 3:
                    EventBus.getDefault().post(new SearchActionEvent(3, mEtSearch.getText().toString()));
                    break;
                case 7:
                    EventBus.getDefault().post(new SearchActionEvent(7, mEtSearch.getText().toString()));
                    break;
                case 8:
                    EventBus.getDefault().post(new SearchActionEvent(8, mEtSearch.getText().toString()));
                    break;
            }
        }
    }

    /**
     * Two back presses within 2000 ms close the activity; TOUCH_TIME holds the time of the press
     * that showed the toast.
     */
    private static final long WAIT_TIME = 2000L;
    private long TOUCH_TIME = 0;

    /**
     * Back first unwinds fragments stacked above the roots, one level per press, and the exit
     * check applies only when the stack is empty. A press within 2000 ms of the recorded one
     * finishes and removes the saved selected-member preference; otherwise it records the time and
     * shows the toast. For example, presses at 0 ms and 1500 ms exit, while at 0 ms and 2500 ms
     * the second press only shows the toast again.
     */
    @Override
    public void onBackPressedSupport() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        LogUtils.i("count  +  " + count);
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            if ((System.currentTimeMillis() - TOUCH_TIME) < WAIT_TIME) {
                //点击返回健退出
                finish();
                PreferenceUtils.removePreference(this, "API_SELECTED_MEMBER_DATA");
            } else {
                TOUCH_TIME = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            }
        }

        // Logging only; it changes no state.
        if (null != getSupportFragmentManager().getFragments()) {
            int size = getSupportFragmentManager().getFragments().size();
            LogUtils.i("size  +  " + size);
        }
    }

    @Override
    protected View.OnClickListener onBackClick() {
        return super.onBackClick();

    }


    /**
     * Builds a new dialog on each call, centred, wrap-content and on a transparent window
     * background, so only the custom layout's own background shows. The close icon and left button
     * only dismiss. The right button sends the logout request and dismisses, and the session is
     * cleared only when the logout reply reaches showContentView.
     */
    private void showOutLoginDialog() {
        mOutLoginMaterialDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_out_login, false)
                .cancelable(true)
                .build();
        final Window window = mOutLoginMaterialDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.findById(mOutLoginMaterialDialog, R.id.relDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOutLoginMaterialDialog.dismiss();
            }
        });
        ButterKnife.findById(mOutLoginMaterialDialog, R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOutLoginMaterialDialog.dismiss();
            }
        });
        ButterKnife.findById(mOutLoginMaterialDialog, R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outLogin();
                mOutLoginMaterialDialog.dismiss();
            }
        });
        mOutLoginMaterialDialog.show();
    }

    /**
     * The sid is added only when present, so the request is still sent without one. No result
     * class is passed, and showContentView reacts to the url alone.
     */
    private void outLogin() {
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        if (MainApplication.getInstance().getSid() != null) {
            mParams.put("sid", MainApplication.getInstance().getSid());
        }
        presenter.postData("meiyi-web/api/logout.ed", mParams);
    }

    /**
     * Holds at most one pending ticket. A new PrintTicket event replaces any unsent one, and the
     * field is cleared only after PrintUtil.printTicket returns without an IOException.
     */
    private PrintTicket printTicket;

    /**
     * Stores the ticket and tries to print at once. With no socket the Bluetooth flow starts, and
     * the ticket is printed once a connect succeeds.
     */
    @Subscribe
    public void onEvent(PrintTicket printTicket) {
        this.printTicket = printTicket;
        printTicket();
    }

    /**
     * Clears the marquee before adding, so repeated index replies do not stack lines. Each
     * carousel entry becomes one single-line, centred, white TextView, with a text size that
     * AutoUtils scales from 16 by screen height. startScroll runs even when the list is null or
     * empty.
     */
    private void processIndexData(IndexVo dataVo) {
        List<IndexVo.HomecarousetextlistBean> list = dataVo.homecarousetextlist;
        mMarqueeView.removeAllView();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                IndexVo.HomecarousetextlistBean bean = list.get(i);
                TextView view = new TextView(this);
                view.setSingleLine();
                view.setText(bean.title);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(16));
                view.setTextColor(Color.parseColor("#FFFFFF"));
                mMarqueeView.addViewInQueue(view);
            }
        }
        mMarqueeView.startScroll();
    }

    /**
     * Coming back from the Bluetooth settings screen started with OPEN_BLUETOOTH restarts the
     * whole check, whatever the result code, because Bluetooth may have been turned on or a device
     * paired there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_BLUETOOTH) {
            inspectBluetooth();
        }
    }

    /**
     * Used as the permission request code and, through OPEN_BLUETOOTH, as the settings activity
     * request code; the two come back through different callbacks.
     */
    private final int REQUEST_CODE = 10086;

    /**
     * mBluetoothDevice and mBluetoothSocket are written on the connect thread and read on the main
     * thread by printTicket.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothDevice mBluetoothDevice;
    private BluetoothSocket mBluetoothSocket;
    Set<BluetoothDevice> pairedDevices;
    String[] deviceList;
    /**
     * Holds the chosen "name#address" entry; connectBluetooth takes its last 17 characters as the
     * address.
     */
    private String mSelectedDevice;
    private int OPEN_BLUETOOTH = REQUEST_CODE;

    /**
     * Entry to the printer flow. With no adapter it only shows a toast. An enabled adapter goes on
     * to device selection, and a disabled one goes to the permission check before it is enabled.
     * Exceptions from these steps are printed and then dropped.
     */
    private void inspectBluetooth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (mBluetoothAdapter == null) {
                ToastUtil.showShort("设备没有蓝牙适配器！");
            } else {
                if (mBluetoothAdapter.isEnabled()) {  //蓝牙已开启
                    switchBluetooth();
                } else {
                    requestOpenBluetooth();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void switchBluetooth() {
        mBluetoothAdapter.getName();
        pairedDevices = mBluetoothAdapter.getBondedDevices();
        // With no bonded devices, autoOpenBluetooth schedules this method again after 2000 ms
        // while the adapter is still coming up; once it is on, the user is offered the settings.
        if (pairedDevices.size() == 0) {//从未配对过设备
            if (mBluetoothAdapter.isEnabled()) {
                showOpenBluetoothDialog();
            } else {
                autoOpenBluetooth();
            }
        } else {
            // The first choice is remembered in mSelectedDevice, so later calls reconnect without
            // asking again.
            if (mSelectedDevice == null) {
                List<String> pairedDeviceList = new ArrayList<>();
                for (BluetoothDevice device : pairedDevices) {
                    pairedDeviceList.add(device.getName() + "#" + device.getAddress());
                }
                showChooseBluetoothDialog(pairedDeviceList);
            } else {
                connectBluetooth(mSelectedDevice);
            }
        }
    }

    /**
     * enable() returns true when the request to turn Bluetooth on is accepted, not when the
     * adapter is on, which is why the retry waits. A false return ends the flow with a toast.
     */
    private void autoOpenBluetooth() {
        if (mBluetoothAdapter.enable()) {
            // new Handler() binds to the looper of the calling thread, so the delayed
            // switchBluetooth runs on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchBluetooth();
                }
            }, 2000);
        } else {
            ToastUtil.showShort("无法获取蓝牙权限");
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so a button must be chosen.
     * Going to settings returns through onActivityResult with OPEN_BLUETOOTH. Cancel ends the flow
     * until something calls inspectBluetooth again, such as the next print.
     */
    private void showOpenBluetoothDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("蓝牙没有打开，或没有配对设备\n是否在设定界面中打开？");
        builder.setPositiveButton("去打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), OPEN_BLUETOOTH);  //跳至蓝牙设置界面
            }
        });
        builder.setNeutralButton("取消", null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Entries are the "name#address" strings built by switchBluetooth. The array is kept in a
     * field so the click listener can read it.
     */
    private void showChooseBluetoothDialog(List<String> pairedDeviceList) {
        deviceList = new String[pairedDeviceList.size()];
        pairedDeviceList.toArray(deviceList);
        builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择已配对的设备");
        builder.setItems(deviceList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes deviceList, which has the same order as the names shown. Cancel
                // leaves mSelectedDevice null, so the next check asks again.
                mSelectedDevice = deviceList[which];
                connectBluetooth(mSelectedDevice);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);
        builder.show();
    }

    private void connectBluetooth(String deviceAddress) {
        // The address is the last 17 characters of the entry, the length of a colon-separated
        // address such as AA:BB:CC:DD:EE:FF after the '#'. A string shorter than 17 characters
        // would throw here.
        final String macAddress = deviceAddress.substring(deviceAddress.length() - 17);
        // connect() blocks, so it runs off the main thread, and the outcome comes back to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(macAddress);
                    mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                    mBluetoothSocket.connect();  //阻塞
                } catch (final Exception e) {
                    e.printStackTrace();
                    // A failed connect keeps the pending ticket for the next print.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a failure whose message contains "timeout" shows a toast; other
                            // failures are only printed.
                            if (e.getMessage().contains("timeout")) {
                                ToastUtil.showShort("蓝牙连接超时");
                            }
                        }
                    });
                    return;
                }
                // Only after a connect that succeeded. A pending ticket is sent, and a write failure
                // goes back through inspectBluetooth.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        printTicket();
                    }
                });
            }
        }).start();
    }

    /**
     * Without BLUETOOTH_ADMIN it asks for the permission, and the answer comes back in
     * onRequestPermissionsResult. When the rationale should be shown, it only tells the user to
     * re-enable it instead. With the permission already granted, it enables the adapter at once.
     */
    public void requestOpenBluetooth() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.BLUETOOTH_ADMIN)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.BLUETOOTH_ADMIN)) {
                ToastUtil.showShort("您已禁止蓝牙权限，需要重新开启。");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, REQUEST_CODE);
            }
        } else {
            autoOpenBluetooth();
        }
    }

    /**
     * A grant continues with autoOpenBluetooth, where requestOpenBluetooth stopped; a denial or an
     * empty result only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    autoOpenBluetooth();
                } else {
                    ToastUtil.showShort("您已拒绝给蓝牙授权。");
                }
            }
            break;
        }
    }

    /**
     * Sends the pending ticket over the current socket, and does nothing when a socket exists but
     * no ticket is pending. With no socket, or when writing throws IOException, inspectBluetooth
     * starts a fresh connection. The ticket stays pending, so the next successful connect prints
     * it.
     */
    private void printTicket() {
        if (mBluetoothSocket != null) {
            if (printTicket != null) {
                try {
                    PrintUtil.printTicket(mBluetoothSocket, printTicket);
                    printTicket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    inspectBluetooth();
                }
            }
        } else {
            inspectBluetooth();
        }
    }

    /**
     * Sends the device type "pad" and this package's version name. setNeedDialog(false) is called
     * before postData, so the flag is already off for this request, and it is not turned back on
     * here.
     */
    private void checkVersion() {
        ArrayMap<String, Serializable> mParams = new ArrayMap<>();
        mParams.put("type", "pad");
        mParams.put("currentverion", PackageUtils.getVersionName());
        presenter.setNeedDialog(false);
        presenter.postData("meiyi-platform-web/getVersionUpdate.ed", mParams, VersionUpdateVo.class);
    }

    /**
     * Shows the update dialog only when isexistupdate is "yes". A forceupdate of "1" makes the
     * dialog non-cancelable, and any other value, including null, leaves it cancelable.
     */
    private void processUpdateData(VersionUpdateVo versionVo) {
        if (TextUtils.equals(versionVo.isexistupdate, "yes")) {
            VersionUpdateFragmenDialog versionUpdateFragmenDialog = VersionUpdateFragmenDialog.newInstance(versionVo);
            versionUpdateFragmenDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
            versionUpdateFragmenDialog.setCancelable(TextUtils.equals(versionVo.forceupdate, "1") ? false : true);
            versionUpdateFragmenDialog.show(getFragmentManager(), "VersionUpdateFragmenDialog");
        }
    }
}
