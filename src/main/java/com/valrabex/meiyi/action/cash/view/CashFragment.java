/*
 * Runs the cash screen: a bottom menu of five tabs (service, product, activity, resting orders and
 * cart) that switches five child fragments held in one container, plus count badges and an
 * add-to-cart animation. initView either creates the children or, after a restore, finds them
 * again, and then shows the service tab. A menu click or a CutCashFragmentEvent sets the field
 * index and calls showView, which hides the previously shown fragment, shows the new one and moves
 * the highlight. The fields index and oldIndex are shared by these paths and track the current and
 * previous tab. @Subscribe handlers update the cart and resting-order badges, push a target
 * fragment, or fly a copy of a product image into the cart icon.
 */
package com.valrabex.meiyi.action.cash.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.bean.RestingOrderEntityManager;
import com.valrabex.meiyi.action.cash.event.CarAnimationEvent;
import com.valrabex.meiyi.action.cash.event.CarNumEvent;
import com.valrabex.meiyi.action.cash.event.CutCashFragmentEvent;
import com.valrabex.meiyi.action.cash.event.RestingOrderNumEvent;
import com.valrabex.meiyi.action.cash.event.StartCashFragmentEvent;
import com.valrabex.meiyi.action.widgets.DrawableTextView;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpFragment;
import com.zhy.autolayout.utils.AutoUtils;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

public class CashFragment extends MvpFragment<MvpBasePresenter> {
    /**
     * index is the tab selected now and oldIndex the one shown before. Both start at SERVICE, so
     * the first showView hides and shows the same fragment. Their values are the tab constants
     * below, which double as slots in mFragments.
     */
    private int index = 0;
    private int oldIndex = 0;

    /**
     * Returns the currently selected tab value, one of SERVICE through CAR.
     */
    public int getIndex() {
        return index;
    }
    /**
     * Slots follow the tab constants, SERVICE 0 through CAR 4, so a tab value indexes its fragment
     * directly. The array length must match the number of tabs.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];
    /**
     * Buffer that getPosTan fills on every animation frame with the x and y of the current point
     * on the curve.
     */
    private float[] mCurrentPosition = new float[2];// 当前动画坐标
    //服务
    public static final int SERVICE = 0;
    //商品
    public static final int PRODUCT = 1;
    //活动
    public static final int ACTIVITY = 2;
    //挂单管理
    public static final int RESTINGORDER = 3;
    //购物车
    public static final int CAR = 4;

    /**
     * These fields are filled by CashFragment$$ViewBinder, so they must stay non-private. Each
     * menu RelativeLayout must have a second child, which showStyle and hiddenStyle show and hide.
     */
    @Bind(R.id.rlCashMenuService)    //服务
            RelativeLayout mRlCashMenuService;
    @Bind(R.id.rlCashMenuProduct)    //商品
            RelativeLayout mRlCashMenuProduct;
    @Bind(R.id.activity_layout)    //活动
            RelativeLayout activityLayout;
    @Bind(R.id.rlCashMenuRestingOrder)    //挂单管理
            RelativeLayout mRlCashMenuRestingOrder;
    @Bind(R.id.rlCashMenuCar)    //购物车
            RelativeLayout mRlCashMenuCar;
    @Bind(R.id.tvCashMenuService)    //服务
            DrawableTextView mTvCashMenuService;
    @Bind(R.id.tvCashMenuProduct)    //商品
            DrawableTextView mTvCashMenuProduct;
    @Bind(R.id.activity_icon_tv)    //活动
            DrawableTextView tabActivityTv;
    @Bind(R.id.tvCashMenuRestingOrder)    //挂单管理
            DrawableTextView mTvCashMenuRestingOrder;
    @Bind(R.id.tvCashMenuCar)    //购物车
            DrawableTextView mTvCashMenuCar;
    @Bind(R.id.lyCashMenu)
    LinearLayout mLyCashMenu;
    @Bind(R.id.flContent)    //装载fragment的容器
            FrameLayout mFlContent;
    @Bind(R.id.tvRestingOrderNum)    //挂单提示
            TextView mTvRestingOrderNum;
    @Bind(R.id.tvCarNum)    //购物车提示
            TextView mTvCarNum;
    @Bind(R.id.rl)    //装载动画的父布局
            RelativeLayout mRl;

    /**
     * Created on the first count, so every later badge refresh reuses the same manager.
     */
    private RestingOrderEntityManager mRestingOrderEntityManager;
    private PathMeasure mPathMeasure;//动画

    @Override
    public int getViewLayout() {
        return R.layout.fragment_cash_main;
    }

    /**
     * Attaches an empty arguments Bundle; no options are passed in.
     */
    public static CashFragment newInstance() {
        CashFragment fragment = new CashFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A null state means a fresh start: the five children are created and loaded into
        // flContent in one call, with 0 choosing the service fragment as the one shown. After a
        // restore, the child fragment manager already holds them, so they are looked up instead of
        // created again.
        if (null == savedInstanceState) {
            // Service and product share one class and are told apart only by the argument, 1 or 2.
            mFragments[0] = ServiceTypeFragment.newInstance(1);        //服务
            mFragments[1] = ServiceTypeFragment.newInstance(2);        //商品
            mFragments[2] = ActivityItemFragment.newInstance();        //活动
            mFragments[3] = RestingOrderFragment.newInstance();        //挂单管理
            mFragments[4] = CarFragment.newInstance();        //购物车
            loadMultipleRootFragment(R.id.flContent,0,mFragments[0],mFragments[1],mFragments[2],mFragments[3],mFragments[4]);
        }else{
            // Looking up by class cannot tell the two ServiceTypeFragment instances apart, so they
            // are taken in list order: slot 0 gets the first one found and slot 1 the second.
            SupportFragment[] serviceTypes = findServiceTypeFragments();
            mFragments[0] = serviceTypes[0];
            mFragments[1] = serviceTypes[1];
            mFragments[2] = findFragment(ActivityItemFragment.class);
            mFragments[3] = findFragment(RestingOrderFragment.class);
            mFragments[4] = findFragment(CarFragment.class);

        }
        //初始化的时候让界面默认显示服务界面
        showView(SERVICE);

    }

    /**
     * Returns the restored service and product fragments in the order they were loaded.
     */
    private SupportFragment[] findServiceTypeFragments() {
        SupportFragment[] found = new SupportFragment[2];
        int n = 0;
        // Relies on the child manager listing fragments in the order they were loaded, service
        // (argument 1) before product (argument 2).
        for (Fragment f : getChildFragmentManager().getFragments()) {
            // Any instance beyond the second is skipped by the length guard. If fewer than two are
            // found, the empty slots stay null.
            if (f instanceof ServiceTypeFragment && n < found.length) {
                found[n++] = (SupportFragment) f;
            }
        }
        return found;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Only the resting-order badge is filled here; the cart badge waits for a CarNumEvent.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        getRestingOrderCount();
    }

    /**
     * Shows the stored resting-order count on the badge and hides the badge when the count is 0 or
     * below. For example, 3 stored orders show a visible "3", while 0 sets the badge GONE so it
     * takes no space.
     */
    private void getRestingOrderCount() {
        if (null == mRestingOrderEntityManager) {
            mRestingOrderEntityManager = new RestingOrderEntityManager();
        }
        int count = mRestingOrderEntityManager.count();
        if (count > 0) {
            mTvRestingOrderNum.setVisibility(View.VISIBLE);
            mTvRestingOrderNum.setText(String.valueOf(count));
        } else {
            mTvRestingOrderNum.setVisibility(View.GONE);
        }
    }


    /**
     * Applies the same rule as the resting-order badge, but with the count carried in the event: 2
     * shows "2", and 0 hides the badge.
     */
    @Subscribe
    public void onEvent(CarNumEvent carNumEvent) {
        if (carNumEvent.getCount() > 0) {
            mTvCarNum.setVisibility(View.VISIBLE);
            mTvCarNum.setText(String.valueOf(carNumEvent.getCount()));
        } else {
            mTvCarNum.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到事件中的目标fragment
     *
     * @param startCashFragmentEvent
     */
    @Subscribe
    public void onEvent(StartCashFragmentEvent startCashFragmentEvent) {
        // Pushes the event's fragment on top with start. It is not stored in mFragments, so index
        // and the menu highlight stay as they were.
        start(startCashFragmentEvent.getTargetFragment());
    }

    @Subscribe
    public void onEvent(RestingOrderNumEvent restingOrderNumEvent) {
        // The event carries no count, so the badge re-reads it from the manager.
        getRestingOrderCount();
    }


    /**
     * fragment切换
     *
     * @param view
     */
    @OnClick({R.id.rlCashMenuService, R.id.rlCashMenuProduct, R.id.activity_layout, R.id.rlCashMenuRestingOrder, R.id.rlCashMenuCar})
    void onMenuClick(View view) {
        // Each case writes the field index before calling showView, because showView takes the
        // fragment to show from the field and only the highlight from its argument. An id not
        // listed falls to default and changes nothing.
        switch (view.getId()) {
            case R.id.rlCashMenuService:    //服务切换
                index = SERVICE;
                showView(index);
                break;
            case R.id.rlCashMenuProduct:    //商品切换
                index = PRODUCT;
                showView(index);
                break;
            case R.id.activity_layout:    //活动切换
                index = ACTIVITY;
                showView(index);
                break;
            case R.id.rlCashMenuRestingOrder:    //挂单切换
                index = RESTINGORDER;
                showView(index);
                break;
            case R.id.rlCashMenuCar:    //购物车切换
                index = CAR;
                showView(index);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters here. The old highlight is cleared first, then the fragment at this.index is
     * shown and the one at oldIndex hidden, then the new highlight is set. Last, oldIndex advances
     * so the next call hides this tab. For example, going from SERVICE to CAR shows mFragments[4],
     * hides mFragments[0] and sets oldIndex to 4.
     */
    private void showView(int index) {
        hiddenStyle();
        showHideFragment(mFragments[this.index], mFragments[oldIndex]);
        showStyle(index);
        oldIndex = index;
    }

    /**
     * 哪个页面应该亮了
     *
     * @param index
     */
    private void showStyle(int index) {
        // A value outside SERVICE through CAR matches no branch, so after hiddenStyle no tab stays
        // highlighted.
        if (index == SERVICE) {
            mRlCashMenuService.setSelected(true);
            mTvCashMenuService.setSelected(true);
            // Child 1 of the selected container is made visible; hiddenStyle sets it GONE again
            // for every tab.
            mRlCashMenuService.getChildAt(1).setVisibility(View.VISIBLE);
        } else if (index == PRODUCT) {
            mRlCashMenuProduct.setSelected(true);
            mTvCashMenuProduct.setSelected(true);
            mRlCashMenuProduct.getChildAt(1).setVisibility(View.VISIBLE);
        } else if (index == ACTIVITY) {
            tabActivityTv.setSelected(true);
            activityLayout.setSelected(true);
            activityLayout.getChildAt(1).setVisibility(View.VISIBLE);

        } else if (index == RESTINGORDER) {
            mRlCashMenuRestingOrder.setSelected(true);
            mTvCashMenuRestingOrder.setSelected(true);
            mRlCashMenuRestingOrder.getChildAt(1).setVisibility(View.VISIBLE);
        } else if (index == CAR) {
            mRlCashMenuCar.setSelected(true);
            mTvCashMenuCar.setSelected(true);
            mRlCashMenuCar.getChildAt(1).setVisibility(View.VISIBLE);
        }

    }

    /**
     * 恢复未选中的样式
     */
    private void hiddenStyle() {
        // Resets all five tabs whichever one was selected, so showStyle never needs to know the
        // previous tab.
        tabActivityTv.setSelected(false);
        activityLayout.setSelected(false);
        activityLayout.getChildAt(1).setVisibility(View.GONE);
        mRlCashMenuService.setSelected(false);
        mTvCashMenuService.setSelected(false);
        mRlCashMenuService.getChildAt(1).setVisibility(View.GONE);
        mRlCashMenuProduct.setSelected(false);
        mTvCashMenuProduct.setSelected(false);
        mRlCashMenuProduct.getChildAt(1).setVisibility(View.GONE);
        mRlCashMenuRestingOrder.setSelected(false);
        mTvCashMenuRestingOrder.setSelected(false);
        mRlCashMenuRestingOrder.getChildAt(1).setVisibility(View.GONE);
        mRlCashMenuCar.setSelected(false);
        mTvCashMenuCar.setSelected(false);
        mRlCashMenuCar.getChildAt(1).setVisibility(View.GONE);
    }


    /**
     * 根据事件类型切换到服务或购物车界面
     *
     * @param cutCashFragmentEvent
     */
    @Subscribe
    public void onEvent(CutCashFragmentEvent cutCashFragmentEvent) {
        // Only SERVICE and CAR are handled. Any other type, including PRODUCT, ACTIVITY or
        // RESTINGORDER, is ignored.
        switch (cutCashFragmentEvent.getType()) {
            case SERVICE:
                index = SERVICE;
                showView(index);
                break;
            case CAR:
                index = CAR;
                showView(index);
                break;
            default:
                break;

        }
    }

    /**
     * 添加到购物车的动画事件
     *
     * @param carAnimationEvent
     */
    @Subscribe
    public void onEvent(CarAnimationEvent carAnimationEvent) {
        addCart(carAnimationEvent.getImageView());
    }

    /**
     * 购物车动画
     *
     * @param imageView
     */
    private void addCart(final ImageView imageView) {
        // A new ImageView that shares the tapped image's drawable is what flies; the source view
        // stays where it is. The copy is sized by AutoUtils.getPercentWidthSize(50) in both
        // directions and added to mRl, whose origin all the path coordinates use.
        final ImageView goods = new ImageView(getActivity());
        goods.setImageDrawable(imageView.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AutoUtils.getPercentWidthSize(50), AutoUtils.getPercentWidthSize(50));
        mRl.addView(goods, params);
        // All three locations are window coordinates. Subtracting mRl's own location turns them
        // into offsets inside mRl, where the moving image lives.
        int[] parentLocation = new int[2];
        mRl.getLocationInWindow(parentLocation);
        // 取得商品的坐标
        int[] startLoc = new int[2];
        imageView.getLocationInWindow(startLoc);
        // 取得购物车图标的坐标
        int[] endLoc = new int[2];
        mTvCashMenuCar.getLocationInWindow(endLoc);


        // The start point is the centre of the source image in mRl coordinates, moved 50 left and
        // 50 up; the halves use integer division. For example, with the source at window (300,
        // 400), mRl at (0, 100) and a 100 by 80 source: startX = 300 - 0 + 50 - 50 = 300 and
        // startY = 400 - 100 + 40 - 50 = 290.
        float startX = startLoc[0] - parentLocation[0] + imageView.getWidth() / 2 - 50;
        float startY = startLoc[1] - parentLocation[1] + imageView.getHeight() / 2 - 50;
        // 商品掉落后的终点坐标：购物车起始点 - 父布局起始点坐标
        float toX = endLoc[0] - parentLocation[0];
        float toY = endLoc[1] - parentLocation[1];
        // 计算位移
        Path path = new Path();
        // The control point is halfway across in x at the start height, so the curve leaves level
        // and then bends toward the cart icon's top-left corner.
        path.moveTo(startX, startY);
        // 使用二次贝塞尔曲线
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        // mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        // 如果是true，path会形成一个闭环
        mPathMeasure = new PathMeasure(path, false);
        // Animates a distance along the curve, from 0 to its full length, over 500 ms. With the
        // linear interpolator, the image moves at a constant speed along the arc rather than
        // evenly in x.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(500);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Each frame, getPosTan turns the distance into a point; the tangent is not needed,
            // hence null. The image is then moved there by translation, measured from its layout
            // position at mRl's top-left, since the params set no placement rules.
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时，获取中间的每个值，
                // 这里这个值是中间过程中的曲线长度（下面根据这个值来得到中间点的坐标值）
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength)，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标。
                // mCurrentPosition此时就是中间距离点的坐标值
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        // 动画结束后的处理
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后移除添加到动画布局中的图片，因为每次添加购物车都会往动画控件添加图片
                mRl.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

}
