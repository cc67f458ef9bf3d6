/*
 * Holder for one riddle, built by JsonDataLoader, with final fields and no setters; callers find
 * the right option with getItemList().indexOf(getCorrectStr()), which gives -1 when no option
 * matches.
 */
package com.lanlevio.agp.bean;

import java.util.List;

/**
 * 一道灯谜：题目、四个选项和答案（与某个选项的文字相同）
 */
public class DataBean {

    private final String subject;
    private final List<String> itemList;
    private final String correctStr;

    public DataBean(String subject, List<String> itemList, String correctStr) {
        this.subject = subject;
        this.itemList = itemList;
        this.correctStr = correctStr;
    }

    public String getSubject() {
        return subject;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public String getCorrectStr() {
        return correctStr;
    }
}
