package com.peldevo.ggl.bean;

import com.peldevo.ggl.base.BaseBean;

/**
 * The fields are package-private, so any class in com.peldevo.ggl.bean can read or change them without
 * the setters.
 */
public class NumberBean extends BaseBean {
    String number;//号码
    boolean isSelect;//是否被选中
    int type;

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
