/*
 * Contract for entity services that answer named api calls, take synced lists, return push data
 * and report a sync period.
 */
package com.valrabex.meiyi.service;

import com.valrabex.meiyi.entity.Entity;

import java.util.List;
import java.util.Map;

public interface ConvertService<E extends Entity> {

    List<E> doAction(String api, Map<String,?> params);

    void doSync(String api, List<? extends Entity> syncData);

    List<E> doPush();

    long getSyncPeriod();
}
