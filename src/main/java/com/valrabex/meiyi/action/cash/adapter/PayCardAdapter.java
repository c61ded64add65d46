/*
 * Lists the cards and coupons a member can pay with. Tapping a row records one more use of that
 * card against the product in the shared chooseCard map, keyed by item code, as long as the
 * product's quantity is not exceeded. Each recorded tap posts an animation event and restarts a
 * two-second wait. A worker thread counts the wait down in one-second steps and then hands
 * onChange to UIUtils.post, so a burst of quick taps yields one callback. countDown, restart and
 * thread are shared between the tap handler and the worker under the adapter's lock.
 */
package com.valrabex.meiyi.action.cash.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.cash.bean.CardBean;
import com.valrabex.meiyi.action.cash.bean.CardCouponImpl;
import com.valrabex.meiyi.action.cash.bean.PayCardBean;
import com.valrabex.meiyi.action.cash.bean.UseCardDetail;
import com.valrabex.meiyi.action.cash.event.PayCardAnimationEvent;
import com.valrabex.mvp.utils.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayCardAdapter extends BaseQuickAdapter<CardCouponImpl> {
    /**
     * These fields are filled by the view binder; convert sets row text through the holder
     * instead.
     */
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvCiShu)
    TextView mTvCiShu;
    @Bind(R.id.tvCradType)
    TextView mTvCradType;

    /**
     * Each UseCardDetail holds goodQty and a map of uses keyed by card id; it is mutated in place,
     * so the caller sees recorded uses.
     */
    private Map<String, UseCardDetail> chooseCard;



    /**
     * Milliseconds. Because a tap resets this between the worker's sleeps, onChange follows the
     * last tap by more than one and at most two seconds: a tap 0.5 s into a sleep gives 2000→1000
     * at 1 s and →0 at 2 s, 1.5 s later.
     */
    private volatile int countDown  = 2 * 1000;

    private volatile boolean restart;

    private boolean stop;//结束运行线程

    /**
     * Non-null while a worker is running; it is read and cleared only under the adapter's lock.
     */
    Thread thread = null;

    private PayCardCallback mPayCardCallback;

    public interface PayCardCallback{
        void onChange();
    }


    public PayCardAdapter(List<CardCouponImpl> cardBeanList, Map<String, UseCardDetail> chooseCard, PayCardCallback payCardCallback) {
        super(R.layout.item_paycard, cardBeanList);
        this.mPayCardCallback = payCardCallback;
        this.chooseCard = chooseCard;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final CardCouponImpl cardCoupon) {
        baseViewHolder.setText(R.id.tvName, cardCoupon.getName());

        // "number" entries show remaining uses; every other type shows getCiShu as days.
        if ("number".equals(cardCoupon.getType())){
            baseViewHolder.setText(R.id.tvCiShu,"余次：" + cardCoupon.getCiShu());
        }else {
            baseViewHolder.setText(R.id.tvCiShu,"天数：" + cardCoupon.getCiShu());
        }

        if ("coupon".equals(cardCoupon.getType())){
            baseViewHolder.setText(R.id.tvCradType,"券");
            baseViewHolder.setBackgroundRes(R.id.tvCradType,R.drawable.season_cardlogo_6);
        }else {
            baseViewHolder.setText(R.id.tvCradType,"卡");
            baseViewHolder.setBackgroundRes(R.id.tvCradType,R.drawable.season_cardlogo_5);
        }

        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on cards whose item code is not in chooseCard do nothing.
                if (chooseCard.containsKey(cardCoupon.getItemcode())){
                    UseCardDetail useCardDetail = chooseCard.get(cardCoupon.getItemcode());
                    Map<Integer, PayCardBean> payCardBeanMap= useCardDetail.getCards();
                    // Sums the uses already recorded across all cards for this item, e.g. goodQty
                    // 2 with one card at consumenum 2 blocks further taps.
                    int count = 0;
                    if (payCardBeanMap!=null){
                        for(PayCardBean item : payCardBeanMap.values()){
                            count += item.getConsumenum();
                        }
                    }else {
                        // The per-item card map is created on the first tap.
                        useCardDetail.setCards(new HashMap<Integer, PayCardBean>());
                        payCardBeanMap= useCardDetail.getCards();
                    }
                    if (useCardDetail.getGoodQty() > count) {
                        if ("number".equals(cardCoupon.getType())) {
                            if (cardCoupon.getCiShu() > 0) {
                                // The cast requires number-type entries to be CardBean. With a
                                // remaining count of 0 the tap records nothing.
                                CardBean mCardBean = (CardBean) cardCoupon;
                                mCardBean.setResiduenum(cardCoupon.getCiShu() - 1);
                                baseViewHolder.setText(R.id.tvCiShu, "余次：" + cardCoupon.getCiShu());
                                putCard(payCardBeanMap);
                                EventBus.getDefault().post(new PayCardAnimationEvent(baseViewHolder.getView(R.id.tvCradType)));
                                hysteresisResult();
                            }
                        } else {
                            // Day cards and coupons are limited only by goodQty.
                            putCard(payCardBeanMap);
                            EventBus.getDefault().post(new PayCardAnimationEvent(baseViewHolder.getView(R.id.tvCradType)));
                            hysteresisResult();
                        }
                    }
                }
            }
            // Adds one use to the existing entry for this card id, or creates one with consumenum
            // 1 and consumetype "item" for coupons and "card" otherwise.
            private void putCard(Map<Integer, PayCardBean> payCardBeanMap) {
                if (payCardBeanMap.containsKey(cardCoupon.getId())){
                    PayCardBean payCardBean = payCardBeanMap.get(cardCoupon.getId());
                    payCardBean.setConsumenum(payCardBean.getConsumenum() + 1);
                }else {
                    PayCardBean payCardBean = new PayCardBean();
                    payCardBean.setConsumenum(1);
                    if ("coupon".equals(cardCoupon.getType())) {
                        payCardBean.setConsumetype("item");
                    } else {
                        payCardBean.setConsumetype("card");
                    }
                    payCardBean.setVipcodeorvipitemid(cardCoupon.getId());
                    payCardBeanMap.put(cardCoupon.getId() , payCardBean);
                }
            }
        });

    }

    /**
     * Every tap restarts the two-second wait. The worker thread runs until onChange has been sent
     * with no tap since, and the next tap starts a new one.
     */
    private synchronized void hysteresisResult() {
        // The lock is held until restart is set. A new worker that reads restart as false first
        // therefore blocks at its exit check, then sees true and loops instead of exiting.
        countDown = 2 * 1000;
        if (thread == null) {
            thread = new Thread(new ButtonStagnantThread());
            thread.start();
        }
        restart = true;
    }

    class ButtonStagnantThread implements Runnable {
        @Override
        public void run() {
            while (!stop) {
                if (restart) {
                    // Loops in one-second steps until taps stop resetting countDown.
                    while (countDown > 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        synchronized (PayCardAdapter.this) {
                            // Decremented under the same lock that hysteresisResult uses, so a
                            // concurrent reset to 2000 is not lost.
                            countDown = countDown - 1000;
                            if (countDown <= 0) {
                                restart = false;
                            }
                        }
                    }
                    // onChange is handed to UIUtils.post instead of being called on the worker
                    // thread.
                    if (mPayCardCallback != null) {
                        UIUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                mPayCardCallback.onChange();
                            }
                        });
                    }
                }
                // A tap that lands after the countdown but before this check sets restart again,
                // so the worker runs another round; a tap after this check finds thread null and
                // starts a new worker.
                synchronized (PayCardAdapter.this) {
                    if (!restart) {
                        thread = null;
                        return;
                    }
                }
            }

        }
    }


}
