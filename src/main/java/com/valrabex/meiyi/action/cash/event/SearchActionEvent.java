package com.valrabex.meiyi.action.cash.event;

/**
 * 搜索。type is one of the SearchHintEvent constants (CAR, SUBJECT, PRODUCT, BILLS, MEMBER, ...)
 * and tells which screen the search text is for.
 */
public class SearchActionEvent {

    private int type;
    private String text;

    public SearchActionEvent(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
