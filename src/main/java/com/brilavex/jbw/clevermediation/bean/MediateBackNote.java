/*
 * Holds the text parts of a visit note as public String fields, each with a getter and setter that
 * read or write it directly without checks. All values, including year, month and day, are
 * Strings, so no date range or number format is enforced and an unset field reads as null.
 */
package com.brilavex.jbw.clevermediation.bean;

public class MediateBackNote {
    //名字
    public String name;
    //语气词1
    public String tone_word_one;
    //语气词2
    public String tone_word_two;
    //年
    public String year;
    //月
    public String month;
    //日
    public String day;
    //案件相关信息
    public String visit_content;
    //双方情况-六
    public String visit_record1;
    //我们的意见-九
    public String visit_record2;
    //基本调解方案-十
    public String visit_record3;
    //文本框
    public String text_frame;

    /**
     * Returns the stored name as given; an unset bean returns null rather than an empty string.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Any text is accepted for year, month and day, for example a padded "05" or an unpadded "5";
     * nothing checks that the three together form a real date.
     */
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getVisit_content() {
        return visit_content;
    }

    public void setVisit_content(String visit_content) {
        this.visit_content = visit_content;
    }

    /**
     * The three visit_record fields are independent Strings; setting one never changes the others
     * or visit_content.
     */
    public String getVisit_record1() {
        return visit_record1;
    }

    public void setVisit_record1(String visit_record1) {
        this.visit_record1 = visit_record1;
    }

    public String getVisit_record2() {
        return visit_record2;
    }

    public void setVisit_record2(String visit_record2) {
        this.visit_record2 = visit_record2;
    }

    public String getVisit_record3() {
        return visit_record3;
    }

    public void setVisit_record3(String visit_record3) {
        this.visit_record3 = visit_record3;
    }

    /**
     * text_frame is returned exactly as stored, with no trimming, and is null until set.
     */
    public String getText_frame() {
        return text_frame;
    }

    public void setText_frame(String text_frame) {
        this.text_frame = text_frame;
    }
}
