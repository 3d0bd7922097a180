/*
 * Realm-persisted user record: each public field becomes a column, and the getter/setter pairs
 * read and write those fields one-for-one with no checks or conversions. UserBeanDao stores,
 * reads, replaces and deletes these records. Because the real name is the primary key, two users
 * with the same real name cannot both be stored, and replacing by primary key overwrites the whole
 * row.
 */
package com.brilavex.jbw.clevermediation.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * 用户实体类
 */

public class UserBean extends RealmObject {
    /**
     * copyToRealmOrUpdate matches an existing row by this value, and copyToRealm of a second
     * object with an equal value fails. Realm does not allow changing the primary key of a managed
     * object, so a rename means deleting and saving again.
     */
    @PrimaryKey
    public String realname; //用户姓名
    public String nickname;
    public String headimgurl;
    /**
     * Must be non-null when the object is written, since Realm rejects a null mobile, so set it
     * before save or update.
     */
    @Required
    public String mobile;
    /**
     * Numeric fields are 0 when a record is saved without setting them, so a stored 0 cannot be
     * told apart from unset.
     */
    public int type;
    public int age;
    public int sex;
    public String address;
    public int carederNum;
    public String content;
    public int liveUserNum;
    public int likeNum;
    public String userUuid;
    public int userJudId;
    public String userBirthday;
    public String userCity;
    public String userComment;
    public String userCounty;
    public String userEmail;
    public String userOrganizname;
    public String userProvince;

    public String getUserUuid() {
        return userUuid;
    }

    /**
     * Once the object is managed by Realm, this and the other setters must run inside a write
     * transaction. On an unmanaged copy they only change the Java field.
     */
    public void setUserUuid(String user_uuid) {
        this.userUuid = user_uuid;
    }

    public int getUserJudId() {
        return userJudId;
    }

    public void setUserJudId(int userJudId) {
        this.userJudId = userJudId;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public String getUserCounty() {
        return userCounty;
    }

    public void setUserCounty(String userCounty) {
        this.userCounty = userCounty;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserOrganizname() {
        return userOrganizname;
    }

    public void setUserOrganizname(String userOrganizname) {
        this.userOrganizname = userOrganizname;
    }

    public String getUserProvince() {
        return userProvince;
    }

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    public int getCarederNum() {
        return carederNum;
    }

    public void setCarederNum(int carederNum) {
        this.carederNum = carederNum;
    }

    public int getLiveUserNum() {
        return liveUserNum;
    }

    public void setLiveUserNum(int liveUserNum) {
        this.liveUserNum = liveUserNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
