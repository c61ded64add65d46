/*
 * Empty class with no members, usable only as a marker type.
 */
package com.valrabex.meiyi.action.bills.event;

public class RefreshBillsEvent {
}
