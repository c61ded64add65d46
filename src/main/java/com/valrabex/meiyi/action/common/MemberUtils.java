/*
 * Maps membership card type codes and card state codes to labels, drawable resource ids, text
 * colours and cart data keys used to draw and load cards. Every method is a static switch with a
 * preset default, so an unmatched code returns that default instead of failing. A null code throws
 * NullPointerException, because a Java switch on a String calls its hashCode. The background
 * helpers that take a TextView or ImageView also recolour or re-image those views, so one call
 * both returns a drawable id and changes the views.
 */
package com.valrabex.meiyi.action.common;

import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.meiyi.R;
import com.valrabex.mvp.utils.UIUtils;

public class MemberUtils {
    /**
     * Codes compared case-sensitively by each switch below; a cardType that differs in case or
     * spacing matches no case and gets the method's default.
     */
    public static final String TIMES = "times";//时间卡
    public static final String YEARS = "years";//年卡
    public static final String MONTHS = "months";//月卡
    public static final String SEASON = "season";//季卡
    public static final String NUMBER = "number";//次卡
    public static final String GENERAL = "general";//通卡
    public static final String STORED = "stored";//储值卡

    /**
     * 会员卡种类
     */
    public static String getCardType(String cardtype) {
        // Starts empty, so any code without a case, STORED among them, returns an empty label
        // rather than null.
        String card = "";
        switch (cardtype) {
            case TIMES://时间卡
                card = "时间卡";
                break;
            case YEARS://年卡
                card = "年卡";
                break;
            case SEASON://季卡
                card = "季卡";
                break;
            case MONTHS://月卡
                card = "月卡";
                break;
            case NUMBER://次卡
                card = "次卡";
                break;
            case GENERAL://通卡
                card = "通卡";
                break;
            default:
                break;
        }
        return card;
    }

    /**
     * 会员卡状态
     */
    public static String getCardState(int state) {
        // Only states 1 to 4 have labels; 0, 5 or a negative value fall through and leave the
        // empty string.
        String cardState = "";
        switch (state) { //1正常 2冻结 3已过期 4已退卡
            case 1:
                cardState = "正常";
                break;
            case 2:
                cardState = "冻结";
                break;
            case 3:
                cardState = "已过期";
                break;
            case 4:
                cardState = "已退卡";
                break;
        }
        return cardState;
    }

    /**
     * 会员卡项目列表背景
     */
    public static int setCardTypeBackground(String cardType, int bindsale) {
        // Preset to the bundled TIMES drawable, which unknown codes and STORED also get. In each
        // case only bindsale equal to 1 picks the first drawable, and any other value, 0 or 2
        // alike, picks the second, so YEARS with bindsale 0 yields per_ride_annual_card_theer.
        int background = R.drawable.card_tinme;
        switch (cardType) {
            case TIMES://时间卡
                if (bindsale == 1) {
                    background = R.drawable.card_tinme;
                } else {
                    background = R.drawable.card_tinme_one;
                }
                break;
            case YEARS://年卡
                if (bindsale == 1) {
                    background = R.drawable.card9;
                } else {
                    background = R.drawable.per_ride_annual_card_theer;
                }
                break;
            case SEASON://季卡
                if (bindsale == 1) {
                    background = R.drawable.binding_season_card_theer;
                } else {
                    background = R.drawable.per_ride_season_card_theer;
                }
                break;
            case MONTHS://月卡
                if (bindsale == 1) {
                    background = R.drawable.binding_month_card_theer;
                } else {
                    background = R.drawable.per_ride_month_card_theer;
                }
                break;
            case NUMBER://次卡
                if (bindsale == 1) {
                    background = R.drawable.binding_per_ride_three;
                } else {
                    background = R.drawable.card10;
                }
                break;
            case GENERAL://通卡
                if (bindsale == 1) {
                    background = R.drawable.card_tinme_3;
                } else {
                    background = R.drawable.card_tinme_one_1;
                }
                break;
            default:
                break;
        }
        return background;
    }

    public static int setProjectTypeBackground(String cardType, int bindsale) {
        // Default card1 covers unknown codes, and also YEARS and STORED, since this switch has no
        // case for them; bindsale is tested as in setCardTypeBackground.
        int background = R.drawable.card1;
        switch (cardType) {
            case TIMES://时间卡
                if (bindsale == 1) {
                    background = R.drawable.time_card_six;
                } else {
                    background = R.drawable.time_card_five;
                }
                break;
            case SEASON://季卡
                if (bindsale == 1) {
                    background = R.drawable.binding_season_card_one;
                } else {
                    background = R.drawable.per_ride_season_card_one;
                }
                break;
            case MONTHS://月卡
                if (bindsale == 1) {
                    background = R.drawable.binding_month_card_one;
                } else {
                    background = R.drawable.per_ride_month_card_one;
                }
                break;
            case NUMBER://次卡
                if (bindsale == 1) {
                    background = R.drawable.binding_per_ride_one;
                } else {
                    background = R.drawable.per_ride_one;
                }
                break;
            case GENERAL://通卡
                if (bindsale == 1) {
                    background = R.drawable.time_card_five_3;
                } else {
                    background = R.drawable.time_card_four_1;
                }
                break;
            default:
                break;
        }
        return background;
    }

    /**
     * 我的会员卡背景
     */
    public static int setCardBackground(String cardType, int bindsale, boolean isEffective, TextView cardName) {
        // Preset for unknown codes; for those the TextView's colour is left untouched, so a reused
        // view keeps whatever colour an earlier call gave it.
        int background = R.drawable.time_card;
        switch (cardType) {
            case MemberUtils.TIMES://时间卡
                //判断是否绑售
                if (isEffective) {
                    if (bindsale == 1) {
                        background = R.drawable.time_card;
                    } else {
                        background = R.drawable.time_card_one;
                    }
                } else {
                    if (bindsale == 1) {
                        background = R.drawable.time_card_twe;
                    } else {
                        background = R.drawable.time_card_three;
                    }
                }
                // cardName must be non-null for every matched type, as each case recolours it
                // after choosing the drawable.
                cardName.setTextColor(UIUtils.getColor(R.color.card_zi));
                break;
            case SEASON://季卡
                //判断是否绑售
                if (isEffective) {
                    if (bindsale == 1) {
                        background = R.drawable.time_card;
                    } else {
                        background = R.drawable.time_card_one;
                    }
                } else {
                    if (bindsale == 1) {
                        background = R.drawable.time_card_twe;
                    } else {
                        background = R.drawable.time_card_three;
                    }
                }
                cardName.setTextColor(UIUtils.getColor(R.color.card_zi));
                break;
            // Same four drawables as TIMES and SEASON; this case differs only in colouring the
            // name with card_green.
            case MONTHS://月卡
                //判断是否绑售
                if (isEffective) {
                    if (bindsale == 1) {
                        background = R.drawable.time_card;
                    } else {
                        background = R.drawable.time_card_one;
                    }
                } else {
                    if (bindsale == 1) {
                        background = R.drawable.time_card_twe;
                    } else {
                        background = R.drawable.time_card_three;
                    }
                }
                cardName.setTextColor(UIUtils.getColor(R.color.card_green));
                break;
            case MemberUtils.NUMBER://次卡
                //判断是否绑售
                if (isEffective) {
                    if (bindsale == 1) {
                        background = R.drawable.binding_per_ride;
                    } else {
                        background = R.drawable.per_ride;
                    }
                } else {
                    if (bindsale == 1) {
                        background = R.drawable.binding_per_ride_five;
                    } else {
                        background = R.drawable.per_ride_five;
                    }
                }
                cardName.setTextColor(UIUtils.getColor(R.color.number));
                break;
            case MemberUtils.GENERAL://通卡
                //判断是否绑售
                if (isEffective) {
                    if (bindsale == 1) {
                        background = R.drawable.time_card_one_3;
                    } else {
                        background = R.drawable.time_card_1;
                    }
                } else {
                    if (bindsale == 1) {
                        background = R.drawable.time_card_one_3;
                    } else {
                        background = R.drawable.time_card_1;
                    }
                }
                cardName.setTextColor(UIUtils.getColor(R.color.general));
                break;
            case STORED://储值卡
                //判断是否绑售
                if (isEffective) {
                    if (bindsale == 1) {
                        background = R.drawable.discount_card_1;
                    } else {
                        background = R.drawable.discount_card_1;
                    }
                } else {
                    if (bindsale == 1) {
                        background = R.drawable.discount_card_1;
                    } else {
                        background = R.drawable.discount_card_1;
                    }
                }
                cardName.setTextColor(UIUtils.getColor(R.color.pink));
                break;
            default:
                break;
        }
        return background;
    }

    /**
     * 返回文字颜色
     */
    public static String getTextColor(String cardType) {
        // Returns a hex colour string for TIMES, NUMBER and GENERAL, and null rather than an empty
        // string for any other type, so callers must check before using it.
        String text = null;
        switch (cardType) {
            case TIMES://时间卡
                text = "#B064D1";
                break;
            case NUMBER://次卡
                text = "#42bbc1";
                break;
            case GENERAL://通卡
                text = "#ef85c1";
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * 选择会员卡背景
     */
    public static int setCardBackgroundSelected(String cardType, ImageView cardImageView, TextView cardName) {
        // Each matched case sets three things together: the returned background, the name colour
        // and the logo image. Unknown codes, and TIMES, GENERAL and STORED, which have no case
        // here, get underframe_13 and leave both views unchanged.
        int background = R.drawable.underframe_13;
        switch (cardType) {
            case YEARS://年卡
                background = R.drawable.card_yellow_select;
                cardName.setTextColor(UIUtils.getColor(R.color.card_yellow));
                cardImageView.setImageResource(R.drawable.season_cardlogo_3);
                break;
            case SEASON://季卡
                background = R.drawable.card_zi_select;
                cardName.setTextColor(UIUtils.getColor(R.color.card_zi));
                cardImageView.setImageResource(R.drawable.season_cardlogo_2);
                break;
            case MONTHS://月卡
                background = R.drawable.card_green_select;
                cardName.setTextColor(UIUtils.getColor(R.color.card_green));
                cardImageView.setImageResource(R.drawable.season_cardlogo_1);
                break;
            case NUMBER://次卡
                background = R.drawable.card_blue_select;
                cardName.setTextColor(UIUtils.getColor(R.color.card_blue));
                cardImageView.setImageResource(R.drawable.season_cardlogo_4);
                break;
            default:
                break;
        }
        return background;
    }

    /**
     * Picks one of three fixed key names, and never returns null for a non-null code.
     */
    public static String getCardTypeApi(String cardType) {
        String s;
        switch (cardType) {
            case GENERAL://通卡
                s = "API_SHOPPING_CART_GENERAL_DATA";
                break;
            case NUMBER://次卡
                s = "API_SHOPPING_CART_NUMBER_DATA";
                break;
            // The shared TIMES and default label sends TIMES and every code without its own case,
            // such as YEARS or MONTHS, to the TIMES key, and a newly added type does the same
            // until it gets a case.
            case TIMES:
            default:
                s = "API_SHOPPING_CART_TIMES_DATA";
                break;
        }

        return s;
    }
}
