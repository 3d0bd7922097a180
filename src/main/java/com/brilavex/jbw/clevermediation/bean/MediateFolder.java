/*
 * Holds the cover details of a volume as public fields: names, numbers, amounts and notes as
 * Strings, and the mediation and filing dates as ints. Every getter and setter reads or writes its
 * field directly with no checks, so Strings start as null and the two dates start as 0.
 */
package com.brilavex.jbw.clevermediation.bean;

public class MediateFolder {
    //卷宗名称
    public String volume_name;
    //卷宗编号
    public String volume_number;
    //案件编号
    public String information_number;
    //调解名称
    public String mediation_name;
    //调解时间
    public int mediation_date;
    //立案名称
    public String filing_name;
    //立案时间
    public int filing_date;
    //标的内容
    public String certainly_date;
    //费用
    public String remark;
    //份
    public String num;
    //件
    public String number;
    //价款
    public String money;
    //页数加说明
    public String explain;

    public String getVolume_name() {
        return volume_name;
    }

    public void setVolume_name(String volume_name) {
        this.volume_name = volume_name;
    }

    public String getVolume_number() {
        return volume_number;
    }

    public void setVolume_number(String volume_number) {
        this.volume_number = volume_number;
    }

    /**
     * The case number is a String, so any characters and leading zeros are kept as given.
     */
    public String getInformation_number() {
        return information_number;
    }

    public void setInformation_number(String information_number) {
        this.information_number = information_number;
    }

    public String getMediation_name() {
        return mediation_name;
    }

    public void setMediation_name(String mediation_name) {
        this.mediation_name = mediation_name;
    }

    /**
     * mediation_date is an int while most fields are Strings; this class fixes no unit or format
     * for it, and an unset date reads as 0.
     */
    public int getMediation_date() {
        return mediation_date;
    }

    public void setMediation_date(int mediation_date) {
        this.mediation_date = mediation_date;
    }

    public String getFiling_name() {
        return filing_name;
    }

    public void setFiling_name(String filing_name) {
        this.filing_name = filing_name;
    }

    /**
     * Like mediation_date, an int limited to the 32-bit range, with 0 for unset.
     */
    public int getFiling_date() {
        return filing_date;
    }

    public void setFiling_date(int filing_date) {
        this.filing_date = filing_date;
    }

    public String getCertainly_date() {
        return certainly_date;
    }

    public void setCertainly_date(String certainly_date) {
        this.certainly_date = certainly_date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * num and number are both Strings, so a count such as "3" is stored as text and needs parsing
     * before any arithmetic.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * money is a String, so an amount keeps whatever formatting it was given, such as decimal
     * places, with no rounding or parsing here.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * The explanation is returned as stored and is null until set.
     */
    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
