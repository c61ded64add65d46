/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.valrabex.meiyi.action.member.event;

public class MemberDetailEvent {
}
