/*
 * Holds the same set of public String fields as MediateBook: document number, two tone words,
 * eight details each for two parties under first_ and two_ prefixes, and four text parts. Every
 * getter and setter reads or writes its field directly, with no validation, so unset fields read
 * as null. Being a separate class with no shared type, it cannot stand in for a MediateBook, and
 * values must be copied field by field to move between the two.
 */
package com.brilavex.jbw.clevermediation.bean;

public class MediateBookBean {
    //文书结号
    public String number;
    //语气词 1
    public String tone_word_one;
    //语气词 2
    public String tone_word_two;
    //姓名
    public String first_name;
    //申请人
    public String first_applicant_name;
    //性别
    public String first_sex;
    //民族
    public String first_nation;
    //年龄
    public String first_age;
    //职业
    public String first_occupation;
    //电话
    public String first_tel;
    //住址
    public String first_address;
    //姓名
    public String two_name;
    //申请人
    public String two_applicant_name;
    //性别
    public String two_sex;
    //民族
    public String two_nation;
    //年龄
    public String two_age;
    //职业
    public String two_occupation;
    //电话
    public String two_tel;
    //住址
    public String two_address;
    //纠纷简述
    public String dispute_content;
    //调解协议内容
    public String agreement_content;
    //履行方式
    public String perform_mode;
    //费用分期履行内容
    public String installment_content;

    /**
     * The number is plain text; leading zeros and any other characters stay as given.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTone_word_one() {
        return tone_word_one;
    }

    public void setTone_word_one(String tone_word_one) {
        this.tone_word_one = tone_word_one;
    }

    public String getTone_word_two() {
        return tone_word_two;
    }

    public void setTone_word_two(String tone_word_two) {
        this.tone_word_two = tone_word_two;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getFirst_applicant_name() {
        return first_applicant_name;
    }

    public void setFirst_applicant_name(String first_applicant_name) {
        this.first_applicant_name = first_applicant_name;
    }

    public String getFirst_sex() {
        return first_sex;
    }

    public void setFirst_sex(String first_sex) {
        this.first_sex = first_sex;
    }

    public String getFirst_nation() {
        return first_nation;
    }

    public void setFirst_nation(String first_nation) {
        this.first_nation = first_nation;
    }

    /**
     * Age as a String means no parsing happens here; "35" stays text, and a caller needing a
     * number must parse it and handle bad input.
     */
    public String getFirst_age() {
        return first_age;
    }

    public void setFirst_age(String first_age) {
        this.first_age = first_age;
    }

    public String getFirst_occupation() {
        return first_occupation;
    }

    public void setFirst_occupation(String first_occupation) {
        this.first_occupation = first_occupation;
    }

    /**
     * The telephone is stored as text, so leading zeros and separators survive unchanged.
     */
    public String getFirst_tel() {
        return first_tel;
    }

    public void setFirst_tel(String first_tel) {
        this.first_tel = first_tel;
    }

    public String getFirst_address() {
        return first_address;
    }

    public void setFirst_address(String first_address) {
        this.first_address = first_address;
    }

    /**
     * The two_ fields parallel the first_ fields one for one; each pair is stored independently,
     * so updating one party leaves the other untouched.
     */
    public String getTwo_name() {
        return two_name;
    }

    public void setTwo_name(String two_name) {
        this.two_name = two_name;
    }

    public String getTwo_applicant_name() {
        return two_applicant_name;
    }

    public void setTwo_applicant_name(String two_applicant_name) {
        this.two_applicant_name = two_applicant_name;
    }

    public String getTwo_sex() {
        return two_sex;
    }

    public void setTwo_sex(String two_sex) {
        this.two_sex = two_sex;
    }

    public String getTwo_nation() {
        return two_nation;
    }

    public void setTwo_nation(String two_nation) {
        this.two_nation = two_nation;
    }

    public String getTwo_age() {
        return two_age;
    }

    public void setTwo_age(String two_age) {
        this.two_age = two_age;
    }

    public String getTwo_occupation() {
        return two_occupation;
    }

    public void setTwo_occupation(String two_occupation) {
        this.two_occupation = two_occupation;
    }

    /**
     * Stored exactly as given, like first_tel, with no format check.
     */
    public String getTwo_tel() {
        return two_tel;
    }

    public void setTwo_tel(String two_tel) {
        this.two_tel = two_tel;
    }

    public String getTwo_address() {
        return two_address;
    }

    public void setTwo_address(String two_address) {
        this.two_address = two_address;
    }

    public String getDispute_content() {
        return dispute_content;
    }

    public void setDispute_content(String dispute_content) {
        this.dispute_content = dispute_content;
    }

    /**
     * Agreement text has no length limit here and may be empty or null.
     */
    public String getAgreement_content() {
        return agreement_content;
    }

    public void setAgreement_content(String agreement_content) {
        this.agreement_content = agreement_content;
    }

    public String getPerform_mode() {
        return perform_mode;
    }

    public void setPerform_mode(String perform_mode) {
        this.perform_mode = perform_mode;
    }

    /**
     * Returns null if installment_content was never set, so callers should check before using it.
     */
    public String getInstallment_content() {
        return installment_content;
    }

    public void setInstallment_content(String installment_content) {
        this.installment_content = installment_content;
    }
}
