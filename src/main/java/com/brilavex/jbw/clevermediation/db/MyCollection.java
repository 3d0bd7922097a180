/*
 * Realm-persisted record of one saved item, keyed by uuid: a post or other entry with its author
 * name, time, image, video path, title, two labels and a remark. MyCollectionDao writes, lists and
 * deletes these rows; because uuid is the primary key, the table holds at most one row per uuid.
 */
package com.brilavex.jbw.clevermediation.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MyCollection extends RealmObject {
    /**
     * Realm needs a public no-argument constructor to build instances when reading rows back.
     */
    public MyCollection() {
    }

    /**
     * Primary key: adding a second object with an equal uuid makes copyToRealm throw in
     * MyCollectionDao.add.
     */
    @PrimaryKey
    public String uuid;//唯一标识

    public String  username;//用户名


    public int id;//发帖收藏用到id


    public int viewNum;//排序号和默认传0

    public String type;//发帖为0,其他为1



    public String labelA;//标签1和发帖标签
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabelA() {
        return labelA;
    }

    public void setLabelA(String labelA) {
        this.labelA = labelA;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String time;//发布时间
    public String img;//首图



    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabelB() {
        return labelB;
    }

    public void setLabelB(String labelB) {
        this.labelB = labelB;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Fields declared below the methods are persisted like the ones above; their position in the
     * class makes no difference to what is stored.
     */
    public String videoUrl;//视频路径

    public String title;//问题标题
    public String labelB;//标签2
    public String remark;

    /**
     * Lists uuid, username, time, img, videoUrl, title, labelB and remark; id, viewNum, type and
     * labelA are left out.
     */
    @Override
    public String toString() {
        return "MyCollection{" +
                "uuid='" + uuid + '\'' +
                ", username='" + username + '\'' +
                ", time='" + time + '\'' +
                ", img='" + img + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", title='" + title + '\'' +
                ", labelB='" + labelB + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
