/*
 * Holds store-wide commission allotment settings as public fields: two integer rates and four
 * string settings that this class does not interpret.
 */
package com.valrabex.meiyi.action.cash.vo;

import com.valrabex.mvp.model.BaseVo;

/**
 * @ Description: 门店提成分配全局配置
 **/

public class CommissionGlobalSettingVo extends BaseVo {

    public int serviceAchievementRate;
    public int saleAchievementRate;
    public String achievementAllotType;
    public String achievementComputeType;
    public String cardAchievementComputeType;
    public String empObject;
}
