/*
 * Declares the HTTP endpoints of the mediation client as one Retrofit interface; Retrofit
 * generates the implementation, and each method maps to one request relative to the base URL set
 * on the Retrofit instance. Arguments go into the request in one of three ways: @Path values are
 * put into the URL template, @Query values are appended to the query string, and @Field or
 * @FieldMap values form a form-encoded body. Most calls carry the session token as a `jwt` path
 * segment, and list calls take a `page` path segment. Each call returns an rx.Observable of a
 * response bean, so the Retrofit instance needs an RxJava 1 call adapter and a converter that can
 * build these bean types.
 */
package com.brilavex.jbw.clevermediation.api;

import com.brilavex.jbw.clevermediation.base.ArealistBean;
import com.brilavex.jbw.clevermediation.bean.AddTalkBean;
import com.brilavex.jbw.clevermediation.bean.BxLableBean;
import com.brilavex.jbw.clevermediation.bean.ChirdResponseBean;
import com.brilavex.jbw.clevermediation.bean.ChooseMediatorBean;
import com.brilavex.jbw.clevermediation.bean.HomeBean;
import com.brilavex.jbw.clevermediation.bean.JudBean;
import com.brilavex.jbw.clevermediation.bean.LayersInfoBean;
import com.brilavex.jbw.clevermediation.bean.LoginBean;
import com.brilavex.jbw.clevermediation.bean.MeMessageBean;
import com.brilavex.jbw.clevermediation.bean.MeTalk;
import com.brilavex.jbw.clevermediation.bean.MediateMark;
import com.brilavex.jbw.clevermediation.bean.MediatorBean;
import com.brilavex.jbw.clevermediation.bean.MediatorDetleBean;
import com.brilavex.jbw.clevermediation.bean.MyMediateBean;
import com.brilavex.jbw.clevermediation.bean.MyWorkBean;
import com.brilavex.jbw.clevermediation.bean.OperateBean;
import com.brilavex.jbw.clevermediation.bean.OrgnizationInfoBean;
import com.brilavex.jbw.clevermediation.bean.QuestionBean;
import com.brilavex.jbw.clevermediation.bean.QuestionDetailBean;
import com.brilavex.jbw.clevermediation.bean.QustionCommBean;
import com.brilavex.jbw.clevermediation.bean.SaveLableBean;
import com.brilavex.jbw.clevermediation.bean.SeachAreaBean;
import com.brilavex.jbw.clevermediation.bean.SeachBean;
import com.brilavex.jbw.clevermediation.bean.SeeMediator;
import com.brilavex.jbw.clevermediation.bean.TalkBean;
import com.brilavex.jbw.clevermediation.bean.TurnBean;
import com.brilavex.jbw.clevermediation.bean.UpdateBean;
import com.brilavex.jbw.clevermediation.bean.UploadImg;
import com.brilavex.jbw.clevermediation.bean.UplodImg;
import com.brilavex.jbw.clevermediation.bean.UserInfoBean;
import com.brilavex.jbw.clevermediation.bean.UserInforBean;
import com.brilavex.jbw.clevermediation.bean.UserTypeInfos;
import com.brilavex.jbw.clevermediation.bean.ValideCodeBean;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import rxfamily.bean.BaseBean;

public interface APIService {
    //检查更新
    @GET("mediation/version")
    Observable<UpdateBean> checkUpdate();

    //用户滚动信息
    @GET("news/list/{jwt}/{page}")
    Observable<MeMessageBean> getMessage(@Path("jwt") String jwt, @Path("page") int page);

    //更新新闻状态
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("news/{news_id}/update")
    Observable<BaseBean> getUpdate(@Path("news_id") int newsId);

    //用户类型
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("user/user_details/{jwt}")
    Observable<UserTypeInfos> getUserTypeInfo(@FieldMap Map<String, Object> params, @Path("jwt") String jwt);

    //获取用户信息
    @GET("user/{jwt}")
    Observable<UserInforBean> getUsers(@Path("jwt") String jwt);

    /**
     * Uses the same "user/{...}" template as getUsers, so the server gets an identical URL shape.
     * Only the string passed in and the bean the response is converted into differ: a `uuid` here
     * yields UserInfoBean, while a jwt in getUsers yields UserInforBean.
     */
    @GET("user/{uuid}")
    Observable<UserInfoBean> getUserInfo(@Path("uuid") String uUid);

    //保存用户信息
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("user/{jwt}")
    Observable<BaseBean> saveUsers(@FieldMap Map<String, Object> params, @Path("jwt") String jwt);

    //检查昵称
    @GET("user/user_nickname/{user_nickname}")
    Observable<BaseBean> isNickname(@Path("user_nickname") String nickname);

    //公益律师
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("lawyer/{user_uuid}/{jwt}")
    Observable<LayersInfoBean> getLayerInfo(@FieldMap Map<String, Object> params, @Path("jwt") String jwt, @Path("user_uuid") String usUid);

    //机构
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("organization/{jwt}")
    Observable<OrgnizationInfoBean> getOrgnaztionInfo(@FieldMap Map<String, Object> params, @Path("jwt") String jwt);

    //查询该区域的mediator
    @GET("mediatorlist/{judId}/{page}")
    Observable<MediatorBean> getMediatorSearch(@Path("judId") String judId, @Path("page") int page);

    //获取最新区划
    @GET("area/list")
    Observable<ArealistBean> getArea();

    //获取基本法律内容
    @GET("jud/list")
    Observable<TurnBean> getTurn();

    //获取问答内容
    @GET("bbs/list/{jwt}/{city_id}/{county_id}/{town_id}/{content}/{page}")
    Observable<QuestionBean> getQuestion(@Path("jwt") String jwt, @Path("city_id") int city_id, @Path("county_id") int county_id,
                                         @Path("town_id") int town_id, @Path("content") String content, @Path("page") int page);

    //搜索问答的区域
    @GET("area/list/{content}/{page}")
    Observable<SeachAreaBean> getSeachArea(@Path("content") String content, @Path("page") int page);

    //获取字典法
    @GET("jud/list/{content}/{page}")
    Observable<JudBean> getJud(@Path("content") String content, @Path("page") int page);

    //发布调解信息
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("bbs/{jwt}")
    Observable<BaseBean> getWriteTalk(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //问答信息搜索
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("bbs/search/{jwt}/{page}")
    Observable<SeachBean> getQuestionSerch(@Path("jwt") String jwt, @Path("page") int page, @Field("content") String content);

    //获取评论列表
    @GET("bbs_comm/list/{jwt}/{bbs_id}/{page}")
    Observable<TalkBean> getDetailQuestionTalk(@Path("jwt") String jwt, @Path("bbs_id") int bbs_id, @Path("page") int page);

    //用户评论
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("bbs_comm/{jwt}")
    Observable<QustionCommBean> getDetailTCommInfo(@Field("bbs_id") int bbs_id, @Path("jwt") String jwt, @Field("comm_type") int comm_type, @Field("comm_content") String comm_content);

    //用户评论点赞
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("bbs_operation/{jwt}")
    Observable<QustionCommBean> getDetailQuestionTComm(@Field("comm_id") int comm_id, @Path("jwt") String jwt, @Field("action") int action);

    //查看调解信息详情
    @GET("bbs/detail/{jwt}/{bbs_id}")
    Observable<QuestionDetailBean> getDetailQuestion(@Path("jwt") String jwt, @Path("bbs_id") int bbs_id);

    //转发问答
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("other/save/{jwt}")
    Observable<BaseBean> getDetailTToOther(@Path("jwt") String jwt, @Field("bbs_id") int bbs_id, @Field("jud_id") int jud_id);

    //查看用户调解的工作
    @GET("user/work_list/{jwt}/{page}")
    Observable<MyWorkBean> getWork(@Path("jwt") String jwt, @Path("page") int page);

    //用户信息提交
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("user/user_header/{jwt}")
    Observable<BaseBean> saveHeadPhoto(@Path("jwt") String jwt, @Field("headimgurl") String headimgurl);

    //首页的调解信息集合
    @GET("bbs/process/{jwt}/{type}/{city_id}/{county_id}/{town_id}/{status}/{content}/{page}")
    Observable<HomeBean> getHomeMedia(@Path("jwt") String jwt, @Path("type") int type, @Path("city_id") int city_id, @Path("county_id") int county_id,
                                      @Path("town_id") int town_id, @Path("status") int status, @Path("content") String content, @Path("page") int page);

    //我的调解内容集合
    @GET("user/process_list/{jwt}/{type}/{page}")
    Observable<MyMediateBean> getMyMediate(@Path("jwt") String jwt, @Path("type") int type, @Path("page") int page);

    //获取当前时间调解增加数量
    @GET("bbs/bbsDayCount/{startTime}/{endTime}")
    Observable<AddTalkBean> getAddTalk(@Path("startTime") String startTime, @Path("endTime") String endTime);

    //获取时间段内调解进度的数量变化
    @GET("bbs/bbsProcessDayCount/{startTime}/{endTime}")
    Observable<AddTalkBean> getAccessTalk(@Path("startTime") String startTime, @Path("endTime") String endTime);

    //上传图片到服务器
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("bbs/upload_img/{jwt}")
    Observable<UploadImg> getImgUrl(@Field("imgBase64") String imgBase64, @Path("jwt") String jwt);

    //我的数量
    @GET("user/bbs_list/{jwt}/{type}/{page}")
    Observable<MeTalk> getMeTalk(@Path("jwt") String jwt, @Path("type") int type, @Path("page") int pager);

    //登陆
    @GET("mobile/{mobile}/vali_code/{vali_code}")
    Observable<LoginBean> login(@Path("mobile") String mobile, @Path("vali_code") String vali_code, @Query("from") String from);

    /**
     * Puts the account number and password into two GET path segments, each percent-encoded. By
     * contrast, login sends a mobile number and verification code plus an optional `from` query
     * parameter. Both methods return the same LoginBean type.
     */
    @GET("user_accountNum/{user_accountNum}/user_password/{user_password}")
    Observable<LoginBean> loginJg(@Path("user_accountNum") String user_accountNum, @Path("user_password") String user_password);

    //获取验证码
    @GET("mobile/{mobile}")
    Observable<ValideCodeBean> getCode(@Path("mobile") String phRegis);

    //根据label获取搜索结果
    @GET("bbs/list/{jwt}/{label_id}/{page}")
    Observable<QuestionBean> lableQuestion(@Path("jwt") String jwt, @Path("label_id") int labelid, @Path("page") int page);

    //获取相关法律法规
    @GET("bbs_label/list")
    Observable<BxLableBean> getBxLabel();

    //用户收藏信息
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("bbs_collect/list/{jwt}/{page}")
    Observable<MeTalk> getCollect(@Path("jwt") String jwt, @Path("page") int pager);

    //取消收藏
    @DELETE("bbs_collect/delete/{jwt}/{bbs_id}")
    Observable<BaseBean> getunCollect(@Path("jwt") String jwt, @Path("bbs_id") String bbs_id);

    //收藏改问答
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("bbs_collect/{jwt}")
    Observable<BaseBean> getDoTalkSelect(@Field("bbs_id") int bbs_id, @Path("jwt") String jwt);

    //获取评论的追复
    @GET("comm_replay/list/{jwt}/{replay_comm_id}/{replay_model}/{page}")
    Observable<ChirdResponseBean> getChirdResponse(@Path("jwt") String jwt, @Path("replay_comm_id") int replay_comm_id, @Path("replay_model") String replay_model, @Path("page") int page);

    //追复
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("comm_replay/{jwt}")
    Observable<BaseBean> addChirdResponse(@FieldMap Map<String, Object> params, @Path("jwt") String jwt);

    //保存标签
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("bbs_label/")
    Observable<SaveLableBean> getLable(@Field("bbs_label") String lable);

    //提交意见
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("saveOpinion/{jwt}")
    Observable<BaseBean> saveOpinion(@Path("jwt") String jwt, @Field("comm") String comm);

    //忘记密码获取邮箱验证码
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("forgotPassword")
    Observable<BaseBean> getMailCode(@Field("user_email") String emali);

    //选择调解员
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("mediator/save/{jwt}")
    Observable<ChooseMediatorBean> addMediate(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //查看选择的调解员
    @GET("mediator/{jwt}/{bbs_id}/{jud_id}")
    Observable<SeeMediator> seeMediate(@Path("jwt") String jwt, @Path("bbs_id") int bbs_id, @Path("jud_id") int jud_id);

    //确认调解员
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("mediator/sure/{jwt}")
    Observable<ChooseMediatorBean> commitMediate(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //确认摇号
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("flow/sure/{jwt}")
    Observable<BaseBean> commit(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //查看调解员详情及评论列表
    @GET("mediatorinfo/{jwt}/{mediator_id}/{type}/{bbsType}/{page}")
    Observable<MediatorDetleBean> getMediatorType(@Path("jwt") String jwt, @Path("mediator_id") String mediator_id, @Path("type") int type, @Path("bbsType") int bbsType, @Path("page") int page);

    //提交调解协议书部分
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("protocol/save/{jwt}")
    Observable<BaseBean> addMediateBook(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //协议书部分调解归档
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("archive/save/{jwt}")
    Observable<BaseBean> addMediateFolder(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //提交调解各方笔录部分
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("return/save/{jwt}")
    Observable<BaseBean> addMediateBackNote(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //撤回和更新调解笔录部分
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("mediation/change/{jwt}")
    Observable<BaseBean> updateMediateNote(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //撤回和更新发放调解协议书部分
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("protocol/change/{jwt}")
    Observable<BaseBean> updateMediateBook(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //撤回和更新调解资料提交部分
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("archive/change/{jwt}")
    Observable<BaseBean> updateMediateFolder(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //撤回和更新调解各方笔录部分
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("return/change/{jwt}")
    Observable<BaseBean> updateMediateBackNote(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //修改调解员
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("mediator/change/{jwt}")
    Observable<ChooseMediatorBean> changeMediate(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //上传文件到服务器
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("springUpload/{jwt}")
    Observable<BaseBean> commitFile(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);


    //上传图片资料到服务器
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("mediate/upload_img/{jwt}")
    Observable<UplodImg> commitImage(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //提交调解笔录到服务器
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("research/save/{jwt}")
    Observable<BaseBean> addResearchNotes(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //查看调解笔录
    @GET("research/{jwt}/{bbs_id}")
    Observable<OperateBean> getSeeResearchNotes(@Path("jwt") String jwt, @Path("bbs_id") int bbs_id);

    //更新调解笔录到服务器
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("research/change/{jwt}")
    Observable<BaseBean> updateResearchNotes(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //提交调解员发言到服务器路径
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("declare/save/{jwt}")
    Observable<BaseBean> addMediatorSay(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //查看调解员发言路径
    @GET("declare/{jwt}/{bbs_id}")
    Observable<OperateBean> getSeeMediatorSay(@Path("jwt") String jwt, @Path("bbs_id") String bbs_id);

    //更新调解员发言
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("declare/change/{jwt}")
    Observable<BaseBean> updateMediatorSay(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //提交商定处事表到服务器
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("accept/save/{jwt}")
    Observable<BaseBean> addDealTable(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //查看商定处事表
    @GET("accept/{jwt}/{bbs_id}/{jud_id}")
    Observable<OperateBean> getSeeDealTable(@Path("jwt") String jwt, @Path("bbs_id") String bbs_id, @Path("jud_id") String jud_id);

    //更新商定处事表到服务器
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("accept/change/{jwt}")
    Observable<BaseBean> updateDealTable(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //提交调解协议书到服务器
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("agree/save/{jwt}")
    Observable<BaseBean> addAgreeMediateBook(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //查看调解协议书
    @GET("agree/{jwt}/{bbs_id}")
    Observable<OperateBean> getSeeAgreeMediateBook(@Path("jwt") String jwt, @Path("bbs_id") int bbs_id);

    //更新调解协议书
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("agree/change/{jwt}")
    Observable<BaseBean> updateAgreeMediateBook(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //提交审批结果
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @POST("forward/{jwt}")
    Observable<BaseBean> getToTurn(@Path("jwt") String jwt, @FieldMap Map<String, Object> params);

    //提交满意度
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=UTF-8")
    @PUT("user/user_grade/{jwt}/{bbs_id}")
    Observable<MediateMark> giveMediateMark(@Path("jwt") String jwt, @Path("bbs_id") int bbs_id, @FieldMap Map<String, Object> params);
}
