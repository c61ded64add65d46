/*
 * Shows the service or product groups as tabs over a pager, chosen by the type given to
 * newInstance. initView reads the type, loadData asks for the matching group list, and
 * showContentView passes the reply to setGroupData, which puts an "全部" group first and builds the
 * tab adapter. A SearchActionEvent for the same type then adds or renames a search tab at position
 * 0, with a close badge that removes it. A search tab is only added once a group reply has
 * arrived, since addSearchTab does nothing while that reply is null.
 */
package com.valrabex.meiyi.action.cash.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.adapter.ProductGroupTabAdapter;
import com.valrabex.meiyi.action.cash.bean.ProductGroupBean;
import com.valrabex.meiyi.action.cash.event.SearchActionEvent;
import com.valrabex.meiyi.action.cash.vo.GetProductGroupVo;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;
import com.readystatesoftware.viewbadger.BadgeView;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功   能：收银类型页面
 */
public class ServiceTypeFragment extends MvpFragment<MvpBasePresenter> {

    @Bind(R.id.tabServiceType)
    TabLayout mTabServiceType;
    @Bind(R.id.vpService)
    ViewPager mVpService;

    /**
     * Separate view ids for the pager and tab bar of each type, set in initView so the service and
     * product instances do not carry the same ids.
     */
    private final int CATEGORY_SUBJECT_ID = R.id.imageCard;
    private final int CATEGORY_PRODUCT_ID = R.id.tabMemberCiCard;
    private final int TABLAYOUT_SUBJECT_ID = R.id.vpService;
    private final int TABLAYOUT_PRODUCT_ID = R.id.imageCard;

    /** ViewPager适配器*/
    private ProductGroupTabAdapter productGroupTabAdapter;
    /** 此TAB为项目类型*/
    public static final int TYPE_SERVICE = 1;
    /** 此TAB为产品类型*/
    public static final int TYPE_PRODUCT = 2;
    /** 此TAB为活动类型*/
    public static final int TYPE_ACTIVITY = 3;

    /** TAB 类型を記録*/
    private int mType;
    public int getType() {
        return  mType;
    }

    /**
     * The type is stored under "type". Only 1 and 2 change the ids or send a request, so
     * TYPE_ACTIVITY builds no tabs.
     */
    public static ServiceTypeFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type",type);
        ServiceTypeFragment fragment = new ServiceTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_service_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mType = getArguments().getInt("type");
        if (mType == TYPE_SERVICE){
            mVpService.setId(CATEGORY_SUBJECT_ID);
            mTabServiceType.setId(TABLAYOUT_SUBJECT_ID);
        }else if (mType == TYPE_PRODUCT){
            mVpService.setId(CATEGORY_PRODUCT_ID);
            mTabServiceType.setId(TABLAYOUT_PRODUCT_ID);
        }
    }
    @Override
    protected void loadData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Both group requests are parsed as GetProductGroupVo, so either reply goes to
        // setGroupData. The url is matched against the strings sent in getData.
        if (url.equals("meiyi-web/api/getprojectgroup.ed")){
            //项目
            setGroupData(dataVo);
        }else if (url.equals("meiyi-web/api/getproductgroup.ed")){
            //产品
            setGroupData(dataVo);
        }

    }

    /**
     获取组织（项目/产品）
     */
    private void getData(){
        ArrayMap<String, Serializable> params = new ArrayMap<>();
        params.put("sid", MainApplication.getInstance().getSid());
        if (mType == TYPE_SERVICE){
            presenter.getData("meiyi-web/api/getprojectgroup.ed", params, GetProductGroupVo.class);
        }else if (mType == TYPE_PRODUCT){
            presenter.getData("meiyi-web/api/getproductgroup.ed", params, GetProductGroupVo.class);
        }
    }

    private GetProductGroupVo getProductGroupVo;

    private BadgeView badge;
    /**
     设置分组（项目/产品）Tab
     */
    private void setGroupData(BaseVo dataVo){
        // Kept in a field because addSearchTab and the badge click edit this same list that the
        // adapter shows.
        getProductGroupVo = (GetProductGroupVo) dataVo;
        ProductGroupBean groupBean = new ProductGroupBean();
        groupBean.setGroupname("全部");
        groupBean.setGroupcode(0);
        // A null list is replaced by an empty one so that "全部" can still be inserted, which always
        // leaves at least one tab.
        if (getProductGroupVo.getData() == null){
            getProductGroupVo.setData(new ArrayList<ProductGroupBean>());
        }
        // Group code 0 marks "全部", which goes to index 0 ahead of the server groups, so three
        // groups give four tabs.
        getProductGroupVo.getData().add(0,groupBean);
        // Each reply builds a new adapter from the current list and type, and the tab bar is
        // linked to the pager again.
        productGroupTabAdapter = new ProductGroupTabAdapter(getChildFragmentManager(),getProductGroupVo.getData(),mType);
        mVpService.setAdapter(productGroupTabAdapter);
        mTabServiceType.setupWithViewPager(mVpService);
    }

    @Subscribe
    public void onEvent(SearchActionEvent searchActionEvent) {
        // Event type 2 is handled only by the service instance and type 3 only by the product
        // instance. Any other type is ignored.
        if (searchActionEvent.getType() == 2 && mType== TYPE_SERVICE) {
            addSearchTab(searchActionEvent);
        }else if (searchActionEvent.getType() == 3 && mType == TYPE_PRODUCT){
            addSearchTab(searchActionEvent);
        }
    }

    private void addSearchTab(SearchActionEvent searchActionEvent) {

        if (getProductGroupVo!=null){
            if (getProductGroupVo.getData() == null){
                getProductGroupVo.setData(new ArrayList<ProductGroupBean>());
            }

            // Index 0 holds either "全部" or an earlier search tab, and an existing search tab is
            // renamed in place. For example, searching "abc" inserts "搜索：abc" before "全部", and a
            // later search for "xyz" renames it to "搜索：xyz".
            if (getProductGroupVo.getData().get(0).getGroupname().contains("搜索：")){
                ProductGroupBean groupBean = getProductGroupVo.getData().get(0);
                groupBean.setGroupname("搜索："+searchActionEvent.getText());
                groupBean.setGroupcode(0);
                groupBean.setSearchKey(searchActionEvent.getText());
            }else {
                ProductGroupBean groupBean = new ProductGroupBean();
                groupBean.setGroupname("搜索："+searchActionEvent.getText());
                groupBean.setGroupcode(0);
                groupBean.setSearchKey(searchActionEvent.getText());
                getProductGroupVo.getData().add(0,groupBean);
            }
            productGroupTabAdapter.notifyDataSetChanged();
            mTabServiceType.setScrollPosition(0,0.0f,true);
            mVpService.setCurrentItem(0,true);//选中第一个

            if (badge != null){
                badge.setVisibility(View.VISIBLE);
            }else {
                // On the first search only, the first tab view is taken from the tab bar's strip
                // and its second child is used as the text. The text is widened to the tab's
                // measured width and the badge is anchored to it.
                LinearLayout tabItem = (LinearLayout) ((ViewGroup) mTabServiceType.getChildAt(0)).getChildAt(0);
                TextView textTab = (TextView) tabItem.getChildAt(1);
                textTab.setMinWidth(tabItem.getMeasuredWidth());
                badge = new BadgeView(getActivity(), textTab);
                badge.setBadgeMargin(0);
                badge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing removes index 0, the search tab, so "全部" is first again. The
                        // badge is only hidden, and the next search shows it again.
                        badge.setVisibility(View.GONE);
                        getProductGroupVo.getData().remove(0);
                        productGroupTabAdapter.notifyDataSetChanged();
                        mTabServiceType.setScrollPosition(0,0.0f,true);
                        mVpService.setCurrentItem(0,true);//选中第一个
                    }
                });
                badge.setBackgroundResource(R.drawable.close);
            }
            badge.show();

        }
    }
}
