/*
 * A dialog that finds members by typed search text and lets the user pick one result. The text
 * comes from the keyboard or an on-screen numeric keypad. Confirm, the search icon and the IME
 * search key all lead to the same paged query, which is posted through the presenter.
 * showContentView hands the reply to setDataList, which builds the adapter once and later replaces
 * or appends rows. The member buffer mirrors the search box so that keypad taps can append or
 * delete characters. Picking a result stores it in preferences, posts SelectedMemberEvent and
 * dismisses the dialog.
 */
package com.valrabex.meiyi.action.member.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.valrabex.meiyi.action.cash.adapter.CarMemberAdapter;
import com.valrabex.meiyi.action.cash.adapter.SettlementAdapter;
import com.valrabex.meiyi.action.member.bean.MemberBean;
import com.valrabex.meiyi.action.member.event.SelectedMemberEvent;
import com.valrabex.meiyi.action.member.vo.GetMemberListVo;
import com.valrabex.meiyi.action.utils.PreferenceUtils;
import com.valrabex.meiyi.action.utils.TextUtilsExpand;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectMemberFragment extends MvpDialogFragment<MvpBasePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, FamiliarRecyclerView.OnItemClickListener {

	@Bind(R.id.relDismiss)
	RelativeLayout mRelDismiss;
	@Bind(R.id.editSearch)
	EditText mEditSearch;
	@Bind(R.id.imgSearch)
	ImageView    mImgSearch;
	@Bind(R.id.member_recyclerView)
	FamiliarRecyclerView        mMemberRecyclerView;
	@Bind(R.id.num_recyclerView)
	FamiliarRecyclerView        mNumMemberRecyclerView;
	@Bind(R.id.tv_left)
	TextView                    mTvLeft;
	@Bind(R.id.tv_right)
	TextView                    mTvRight;
	/**
	 * Keypad labels in grid order, filled in loadData; onItemClick indexes it by adapter position.
	 */
	private List<String> mList;
	private ArrayMap<String, Serializable> mParams = new ArrayMap<>();
	/**
	 * Set back to 1 on every confirm, so setDataList replaces the list; load-more raises it to
	 * fetch the following page.
	 */
	private int mPage = 1; //listView页数
	private SettlementAdapter mSettlementAdapter;
	private CarMemberAdapter mCarMemberAdapter;
	/**
	 * Match count from the latest reply; onLoadMoreRequested compares it with the number of loaded
	 * rows to decide whether another page exists.
	 */
	private int total;
	/**
	 * Copy of the search box text that keypad taps edit before writing it back into the box.
	 */
	private StringBuilder member=new StringBuilder();
	private InputMethodManager imm;
	private Activity mActivity;
	/**
	 * Query from the last confirm, reused by load-more so later pages follow the same search even
	 * if the box has since changed.
	 */
	private String searchText;

	public static SelectMemberFragment newInstance() {
		SelectMemberFragment fragment = new SelectMemberFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getViewLayout() {
		return R.layout.dialog_select_member;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setListener();
	}

	private void setListener() {
		imm = (InputMethodManager)getActivity(). getSystemService(Context.INPUT_METHOD_SERVICE) ;
		mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The event is null for IME actions, so the null check lets both the IME search
				// action and a hardware search key through. Returning true consumes the action.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
					mTvRight.performClick();
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					return true;
				}
				return false;
			}
		});
		mEditSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Rebuilding the buffer on every change keeps it equal to the box, including
				// soft-keyboard edits, so the next keypad tap works on the current text.
				member.setLength(0);
				member.append(s.toString());
				// Puts the caret after the last character after every change, including text set
				// from the keypad.
				mEditSearch.setSelection(s.length());
			}
		});
		mNumMemberRecyclerView.setOnItemClickListener(this);
	}

	@Override
	public void showContentView(String url, BaseVo dataVo) {
		// Only the member search URL is handled; replies for any other URL are ignored.
		switch (url) {
			case "meiyi-web/api/customersearch.ed": //会员列表
				GetMemberListVo getMemberListVo = (GetMemberListVo) dataVo;
				setDataList(getMemberListVo.getData(), getMemberListVo.getTotal());
				break;
		}
	}

	private void setDataList(List<MemberBean> data, int total) {
		this.total = total;
		// Only the first reply builds the adapter, together with its empty view, load-more and
		// item-click wiring. Later replies only replace or append data.
		if (mCarMemberAdapter == null) {
			mCarMemberAdapter = new CarMemberAdapter(data);
			View view = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) mMemberRecyclerView.getParent(), false);
			ImageView empty = (ImageView) view.findViewById(R.id.imgEmpty);
			empty.setImageResource(R.drawable.not_available);
			// The empty-state image and the text margin use sizes scaled through AutoUtils rather
			// than raw pixels.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(60), AutoUtils.getPercentWidthSize(60));
			empty.setLayoutParams(layoutParams);
			TextView tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
			LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			tvParams.topMargin = AutoUtils.getPercentWidthSize(30);
			tvEmpty.setLayoutParams(tvParams);
			tvEmpty.setText("该手机号会员不存在！");
			mCarMemberAdapter.setEmptyView(view);
			mMemberRecyclerView.setAdapter(mCarMemberAdapter);
			mCarMemberAdapter.openLoadAnimation();
			// Load-more uses a page size of 10, the same as the rows value sent in getMemberList.
			mCarMemberAdapter.openLoadMore(10, true);
			mCarMemberAdapter.setOnLoadMoreListener(this);
			mCarMemberAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
				@Override
				public void onItemClick(View view, int i) {
					MemberBean item = mCarMemberAdapter.getItem(i);
					// The previous selection is removed and the chosen bean is stored under the
					// same key. The event then tells listeners to read it, and the dialog closes
					// even if its state is already saved.
					PreferenceUtils.removePreference(mActivity, "API_SELECTED_MEMBER_DATA");
					PreferenceUtils.putPreference(mActivity, "API_SELECTED_MEMBER_DATA", item);
					EventBus.getDefault().post(new SelectedMemberEvent(true));
					dismissAllowingStateLoss();
				}
			});
		} else {
			// A page of 1 means a fresh search, so rows are replaced; higher pages come from
			// load-more and are appended.
			if (mPage == 1) {
				mCarMemberAdapter.setNewData(data);
			} else {
				mCarMemberAdapter.notifyDataChangedAfterLoadMore(data, true);
			}
		}
	}

	@OnClick({R.id.tv_left, R.id.relDismiss,
			R.id.tv_right,R.id.imgSearch})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.relDismiss:
				dismissAllowingStateLoss();
				break;
			case R.id.tv_left:
				dismissAllowingStateLoss();
				break;
			case R.id.tv_right: //确认
				searchText = mEditSearch.getText().toString();
				// Empty text sends no request and passes an empty list with a total of 0, which
				// shows the empty view. If this is the first confirm, that call also builds the
				// adapter.
				if (!TextUtilsExpand.isEmpty(searchText)) {
					mPage = 1;
					getMemberList(searchText);
				} else {
					mPage = 1;
					setDataList(new ArrayList<MemberBean>(),0);
				}
				break;
			case R.id.imgSearch:
				// The search icon reuses the confirm path.
				mTvRight.performClick();
				break;
		}
	}

	private void getMemberList(String querycondition) {
		// The params map is shared between calls, so it is cleared first; sid and querycondition
		// are added only when non-null.
		mParams.clear();
		mParams.put("ctype", "all");
		mParams.put("page", mPage);
		mParams.put("rows", 10);
		if(MainApplication.getInstance().getSid()!=null){
			mParams.put("sid", MainApplication.getInstance().getSid());
		}
		if(querycondition!=null){
			mParams.put("querycondition", querycondition);
		}
		// The reply comes back later through showContentView under the same URL.
		presenter.postData("meiyi-web/api/customersearch.ed", mParams, GetMemberListVo.class);
	}

	@Override
	protected void loadData(Bundle savedInstanceState) {
		// The twelve keypad labels are 1 to 9, ".", "0" and an empty label, which onItemClick
		// treats as backspace.
		mList = new ArrayList<>();
		for (int i = 1; i < 10; i++) {
			mList.add(String.valueOf(i));
		}
		mList.add(".");
		mList.add("0");
		mList.add("");
		mSettlementAdapter = new SettlementAdapter(getActivity(), mList);
		mSettlementAdapter.setType(1);
		mNumMemberRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// num is the 1-based position. Every cell gets a 1px right gap except every third
				// one, and cells 1 to 9 also get a 1px bottom gap, which draws grid lines between
				// keys. For example, num 5 gives right 1 and bottom 1, while num 12 gives right 0
				// and bottom 0.
				int num = parent.getChildAdapterPosition(view) + 1;
				if (num < 10) {
					outRect.set(0, 0, (num > 0 && num % 3 == 0) ? 0 : 1, 1);
				} else {
					outRect.set(0, 0, (num > 0 && num % 3 == 0) ? 0 : 1, 0);
				}
			}
		});
		mNumMemberRecyclerView.setAdapter(mSettlementAdapter);

	}

	@Override
	public void onLoadMoreRequested() {
		// Posting to the list defers the check and the adapter changes until after the current
		// pass.
		mMemberRecyclerView.post(new Runnable() {
			@Override
			public void run() {
				// Another page exists while total exceeds the loaded rows. For example, total 23
				// with 20 rows loaded raises the page from 2 to 3. Otherwise load-more is closed
				// and a stop-loading footer replaces any existing footer.
				if (total > (mCarMemberAdapter.getData().size())) {
					mPage++;
					getMemberList(searchText);
				} else {
					mCarMemberAdapter.notifyDataChangedAfterLoadMore(false);
					View view = getActivity().getLayoutInflater().inflate(R.layout.view_stop_loading, (ViewGroup) mMemberRecyclerView.getParent(), false);
					mCarMemberAdapter.removeAllFooterView();
					mCarMemberAdapter.addFooterView(view);
				}
			}
		});
	}

	@Override
	public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int i) {
		switch (familiarRecyclerView.getId()){
			case R.id.num_recyclerView:
				// A non-empty label is appended, and the empty label deletes the last character if
				// there is one. setText then fires the watcher, which writes the same text back
				// into member.
				if(!TextUtilsExpand.isEmpty(mList.get(i))){
					member.append(mList.get(i));
				}else{
					if(member.length()>0){
						member.setLength(member.length() - 1);
					}
				}
				mEditSearch.setText(member.toString());
				break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept so the item listener in setDataList can pass the activity to PreferenceUtils.
		mActivity = activity;
	}
}
