/*
 * Maps backend HTTP endpoints to Java methods. Retrofit builds the implementation from the
 * annotations and resolves each relative path against the base URL of the builder that creates it.
 * A call turns each @Query into a URL parameter, each @Field into a form-encoded body entry and
 * each @Part into a multipart section, then converts the response into HttpResult<T>. addRepair
 * and addComplaint return a Call to execute or enqueue. Every other method returns an RxJava
 * Observable, which needs an RxJava call adapter on that builder and sends its request on
 * subscription. Wire keys come from annotation values, not parameter names, and null @Query or
 * @Field arguments are omitted.
 */
package com.dalbenix.smartkeyphone.base;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.bean.AddCommunityBBS;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;
import com.dalbenix.smartkeyphone.bean.AppPatchEntity;
import com.dalbenix.smartkeyphone.bean.AreaRepairListBean;
import com.dalbenix.smartkeyphone.bean.BuildListByCommunityId;
import com.dalbenix.smartkeyphone.bean.CityCommunityBean;
import com.dalbenix.smartkeyphone.bean.CouponEntity;
import com.dalbenix.smartkeyphone.bean.CreatePhoneRefillOrder;
import com.dalbenix.smartkeyphone.bean.CustomerServicesByType;
import com.dalbenix.smartkeyphone.bean.DeliveryCompanyList;
import com.dalbenix.smartkeyphone.bean.DeliveryIssuedControlInfo;
import com.dalbenix.smartkeyphone.bean.DeliveryTraceInfo;
import com.dalbenix.smartkeyphone.bean.EZAddDeviceEntity;
import com.dalbenix.smartkeyphone.bean.EZMonitorGroupEntity;
import com.dalbenix.smartkeyphone.bean.EZMonitorTokenEntity;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;
import com.dalbenix.smartkeyphone.bean.EstateServiceCallId;
import com.dalbenix.smartkeyphone.bean.FindBestNewNotice;
import com.dalbenix.smartkeyphone.bean.FreeKeyNumberAndKeyFeeByBuildingId;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.bean.GetAppTheme;
import com.dalbenix.smartkeyphone.bean.GetTwoDimensionCodekey;
import com.dalbenix.smartkeyphone.bean.GiveKey;
import com.dalbenix.smartkeyphone.bean.GroupInfoByGroupId;
import com.dalbenix.smartkeyphone.bean.GroupUserCardEntity;
import com.dalbenix.smartkeyphone.bean.GuideVideoBean;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.IndoorListByUserId;
import com.dalbenix.smartkeyphone.bean.IntegrationDetailedByUserId;
import com.dalbenix.smartkeyphone.bean.LCCommunityDevice;
import com.dalbenix.smartkeyphone.bean.LifeHomeData;
import com.dalbenix.smartkeyphone.bean.LifePayEstateEntity;
import com.dalbenix.smartkeyphone.bean.LifePayRecordList;
import com.dalbenix.smartkeyphone.bean.LifePayTypeEntity;
import com.dalbenix.smartkeyphone.bean.MyActivesList;
import com.dalbenix.smartkeyphone.bean.MyChequeAccount;
import com.dalbenix.smartkeyphone.bean.MyCollectList;
import com.dalbenix.smartkeyphone.bean.MyComplaintList;
import com.dalbenix.smartkeyphone.bean.MyDeliveryAddress;
import com.dalbenix.smartkeyphone.bean.MyDeliveryRecipientList;
import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;
import com.dalbenix.smartkeyphone.bean.MyGroupListByUserId;
import com.dalbenix.smartkeyphone.bean.MyGroupMemberListByGroupId;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;
import com.dalbenix.smartkeyphone.bean.MyOrderStatusList;
import com.dalbenix.smartkeyphone.bean.MyRepairList;
import com.dalbenix.smartkeyphone.bean.MyWalletDetail;
import com.dalbenix.smartkeyphone.bean.NeighborActionByUserId;
import com.dalbenix.smartkeyphone.bean.NeighborActionLabel;
import com.dalbenix.smartkeyphone.bean.NumOfPeopleInCommunity;
import com.dalbenix.smartkeyphone.bean.PagingAnnouncement;
import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;
import com.dalbenix.smartkeyphone.bean.PhoneRefillRecordList;
import com.dalbenix.smartkeyphone.bean.PostAndFollowAndFansNumber;
import com.dalbenix.smartkeyphone.bean.PostBoard;
import com.dalbenix.smartkeyphone.bean.RecommendedDownload;
import com.dalbenix.smartkeyphone.bean.RecommendedGroups;
import com.dalbenix.smartkeyphone.bean.RepairTypeBig;
import com.dalbenix.smartkeyphone.bean.RepairTypeSmall;
import com.dalbenix.smartkeyphone.bean.SearchGroupByName;
import com.dalbenix.smartkeyphone.bean.ShopGoodsComment;
import com.dalbenix.smartkeyphone.bean.ShopHomeBean;
import com.dalbenix.smartkeyphone.bean.ShopIssuedOrder;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;
import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;
import com.dalbenix.smartkeyphone.bean.TUserByBuildingIdAndOwner;
import com.dalbenix.smartkeyphone.bean.TestUserBean;
import com.dalbenix.smartkeyphone.bean.TheLatestExpress;
import com.dalbenix.smartkeyphone.bean.TopicByUser;
import com.dalbenix.smartkeyphone.bean.TopicComment;
import com.dalbenix.smartkeyphone.bean.TopicLiked;
import com.dalbenix.smartkeyphone.bean.UserIntegration;
import com.dalbenix.smartkeyphone.bean.UserSign;
import com.dalbenix.smartkeyphone.bean.UserSignHome;
import com.dalbenix.smartkeyphone.bean.VideoCountInfo;
import com.dalbenix.smartkeyphone.bean.checkAppUpdate;
import com.dalbenix.smartkeyphone.bean.event.UserInfoUpdateEvent;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 用来访问后台接口
 */
public interface ApiService {

   /*----------------------------*************--------------------

   *********************************个人中心*******************************
   --------------------------*************------------------------*/

    @GET("EstateService/httpInterface/shop/getMyOrderList")
    Observable<HttpResult<List<MyOrderListBean>>> getMyOrderList(
            @Query("userId") String userId
            , @Query("pageNo") int PageNo
            , @Query("pageSize") String pageSize
    );

    /**
     * Form-posts five fields in declaration order and expects a list of PagingAnnouncement. The
     * endpoint is the one whose path ends in getPagingAnnouncement2, which differs from the method
     * name. pageSize is an int and is sent as its decimal text, while autoId and direction are
     * sent exactly as the caller passes them. For example, arguments ("u1", 10, null, "d", "c9")
     * produce the body tUserId=u1&pageSize=10&direction=d&communityId=c9. The null autoId is
     * dropped, so the server sees no autoId key at all rather than an empty value.
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/notice/getPagingAnnouncement2")
    Observable<HttpResult<List<PagingAnnouncement>>> getPagingAnnouncement(
            @Field("tUserId") String tUserId
            , @Field("pageSize") int pageSize
            , @Field("autoId") String autoId
            , @Field("direction") String direction
            , @Field("communityId") String communityId);

    /**
     * Two-field form post to the endpoint ending in getTheLatestAnnouncement2; the path, not the
     * method name, picks the server handler. The response data is parsed as a list of
     * FindBestNewNotice rather than PagingAnnouncement, so it lands in a different bean from
     * getPagingAnnouncement even though both send tUserId and communityId. Passing null for
     * communityId omits that field and leaves only tUserId in the body.
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/notice/getTheLatestAnnouncement2")
    Observable<HttpResult<List<FindBestNewNotice>>> getTheLatestAnnouncement(
            @Field("tUserId") String tUserId
            , @Field("communityId") String communityId);

    /**
     * GET request whose filters all travel in the query string, so no body is sent. Each argument
     * becomes one URL-encoded parameter, and null ones are skipped. For example, ("7", 20, null,
     * null, "x") requests paymentRecord?userId=7&pageSize=20&estateCostSubjectName=x. pageSize is
     * a primitive int, so a caller cannot leave it out: passing 0 still sends pageSize=0. The
     * result is parsed as a list of LifePayRecordList.
     */
    @GET("EstateService/httpInterface/estateCostSubject/paymentRecord")
    Observable<HttpResult<List<LifePayRecordList>>> getPaymentRecordList(
            @Query("userId") String userId
            , @Query("pageSize") int pageSize
            , @Query("autoId") String autoId
            , @Query("time") String time
            , @Query("estateCostSubjectName") String estateCostSubjectName
    );


    /**
     * 获得推荐群组
     *
     * @param userId
     * @param dataNumber
     * @param maxRange
     * @param direction
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tFriendGroup/getRecommendedGroups")
    Observable<HttpResult<RecommendedGroups>> getRecommendedGroups(
            @Field("userId") String userId
            , @Field("dataNumber") String dataNumber
            , @Field("date") String maxRange
            , @Field("direction") String direction
    );

    /**
     * Form-posts to the path ending in getGroupListByUserIdtwo and parses the reply as a list of
     * MyGroupListByUserId. dataNumber and mark are declared as String, so any number is formatted
     * by the caller before the call and sent as given. With ("5", "10", "m") the body is
     * userId=5&dataNumber=10&mark=m. With a null mark the body shrinks to userId=5&dataNumber=10,
     * with no mark key at all.
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tFriendGroup/getGroupListByUserIdtwo")
    Observable<HttpResult<List<MyGroupListByUserId>>> getGroupListByUserId(
            @Field("userId") String userId
            , @Field("dataNumber") String dataNumber
            , @Field("mark") String mark
    );


    /**
     * 获取最新邻里活动列表
     *
     * @param pageNo
     * @param userId
     * @param typeId
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/groupActivity/getNeighborActionByUserId")
    Observable<HttpResult<List<NeighborActionByUserId>>> getNeighborActionByUserId(
            @Field("pageNo") String pageNo
            , @Field("tuserId") String userId
            , @Field("typeId") String typeId
    );


    /**
     * 查询居家标签的所有主题
     *
     * @return
     */
    @POST("EstateService/httpInterface/groupActivity/getNeighborActionLabel")
    Observable<HttpResult<List<NeighborActionLabel>>> getNeighborActionLabel();


    /**
     * 群组操作，具体操作由opreationType区分
     *
     * @param userId
     * @param groupName
     * @param optAuth
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tFriendGroup/doSomethingToGroupWithOpreationtype")
    Observable<HttpResult<Object>> doGroupOperation(
            @Field("userId") String userId
            , @Field("groupId") String groupId
            , @Field("groupName") String groupName
            , @Field("opreationType") String optAuth
            , @Field("maxNum") String maxNum
            , @Field("introduce") String introduce
    );


    /**
     * 获取社区邻里活动列表
     *
     * @param tuserId
     * @param pageNo
     * @param communityId
     * @param typeId
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/groupActivity/getCommunityIdActionByCommunityId")
    Observable<HttpResult<List<NeighborActionByUserId>>> getCommunityActionByCommunityId(
            @Field("pageNo") String pageNo
            , @Field("tuserId") String tuserId
            , @Field("communityId") String communityId
            , @Field("typeId") String typeId
    );


    /**
     * 根据关键字搜索
     *
     * @param userId
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tFriendGroup/searchGroupByName")
    Observable<HttpResult<List<SearchGroupByName>>> searchGroupByName(
            @Field("userId") String userId
            , @Field("name") String name
    );


    /**
     * 根据用户id查询用户群名片
     *
     * @param userId
     * @param groupId
     * @return
     */
    @GET("EstateService/httpInterface/tFriendGroup/getUserGroupCardByUserIdAndGroupId")
    Observable<HttpResult<GroupUserCardEntity>> getUserGroupCard(
            @Query("userId") String userId
            , @Query("groupId") String groupId
    );


    /**
     * 根据群组id获取群里的所有成员
     *
     * @param groupId
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tFriendGroup/getGroupByGroupIdandUserId")
    Observable<HttpResult<List<MyGroupMemberListByGroupId>>> getGroupMemberList(
            @Field("groupId") String groupId
    );


    /**
     * 设置群组名
     *
     * @param groupId
     * @param groupName
     * @param opreationType
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tFriendGroup/changeGroupName")
    Observable<HttpResult<Object>> changeGroupName(
            @Field("groupId") String groupId
            , @Field("groupName") String groupName
            , @Field("userId") String opreationType
    );


    /**
     * 根据群号到群主再根据群主Id来获取群主名片
     *
     * @param groupId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tFriendGroup/getGroupByGroupId")
    Observable<HttpResult<GroupInfoByGroupId>> getGroupByGroupId(
            @Field("groupId") String groupId
            , @Field("userId") String userId
    );


    /**
     * 用户群内设置群名片
     *
     * @param userId
     * @param groupId
     * @param groupCard
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tFriendGroup/changeUserGroupCard")
    Observable<HttpResult<Object>> changeUserGroupCard(
            @Field("userId") String userId
            , @Field("groupId") String groupId
            , @Field("groupCard") String groupCard
    );


    /**
     * 群内动态(邻居动态)
     *
     * @param pageSize
     * @param autoId
     * @param communityId
     * @param userId
     * @return
     */
    @GET("EstateService/httpInterface/bbsPost/getCommunityBBSList")
    Observable<HttpResult<List<TopicByUser>>> getCommunityBBSList(
            @Query("userId") String userId
            , @Query("pageSize") String pageSize
            , @Query("autoId") int autoId
            , @Query("type") String time
            , @Query("communityId") String communityId
            , @Query("boardId") String boardId
    );


    /**
     * 发布主题
     *
     * @return
     */
    @Multipart
    @POST("EstateService/httpInterface/bbsPost/addCommunityBBS")
    Observable<HttpResult<AddCommunityBBS>> addCommunityBBS(
           @Part List<MultipartBody.Part> partList
    );


    /**
     * 根据用户Id获取自己参加和申请的活动
     *
     * @param userId
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/groupActivity/getMyActivesList")
    Observable<HttpResult<List<MyActivesList>>> getMyActivesList(
            @Field("userId") String userId
            , @Field("type") String type
    );


    /**
     * 取得物业服务呼叫ID
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/getEstateServiceCallId")
    Observable<HttpResult<List<EstateServiceCallId>>> getEstateServiceCallId(
            @Field("userId") String userId
    );

    /**
     * 取得好友列表
     *
     * @param tUserId
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/getFriendByTUserId")
    Observable<HttpResult<List<EaseUser>>> getFriendByTUserId(
            @Field("tUserId") String tUserId
    );


    /**
     * 删除动态
     *
     * @param postId
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/bbsPost/deletePost")
    Observable<HttpResult<Object>> deletePost(
            @Field("postId") String postId
    );


    /**
     * 根据好友关系获取好友信息
     *
     * @param tuserId
     * @param friendTuserId
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/getFriendByTUserIdAndFriendTUserId")
    Observable<HttpResult<EaseUser>> getFriendByIds(
            @Field("tUserId") String tuserId
            , @Field("friendTUserId") String friendTuserId
    );


    /**
     * 根据userID和关注的信息把用户关注
     *
     * @param tuserId
     * @param muserId
     * @param state
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/updateFollowByUserId")
    Observable<HttpResult<Object>> updateFollowByUserId(
            @Field("mUserId") String tuserId
            , @Field("userId") String muserId
            , @Field("state") String state
    );


    /**
     * 获取我关注列表
     *
     * @param tuserID
     * @param pageSize
     * @param autoId
     * @return
     */
    @GET("EstateService/httpInterface/tUser/getMyFollowList")
    Observable<HttpResult<List<EaseUser>>> getMyFollowList(
            @Query("userId") String tuserID
            , @Query("pageSize") int pageSize
            , @Query("autoId") String autoId
    );


    /**
     * 获取我的粉丝列表
     *
     * @param tuserID
     * @param pageSize
     * @param autoId
     * @return
     */
    @GET("EstateService/httpInterface/tUser/getMyFansList")
    Observable<HttpResult<List<EaseUser>>> getMyFansList(
            @Query("userId") String tuserID
            , @Query("pageSize") int pageSize
            , @Query("autoId") String autoId
    );


    /**
     * 获取小区邻居列表
     *
     * @param tuserId
     * @param communityId
     * @param autoId
     * @param pagesize
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/getNeighbor_v2.0")
    Observable<HttpResult<List<EaseUser>>> getNeighborV2(
            @Field("tUserId") String tuserId
            , @Field("communityId") String communityId
            , @Field("autoId") String autoId
            , @Field("pageSize") int pagesize
    );


    /**
     * 获取推荐用户列表
     *
     * @param tuserId
     * @param pageSize
     * @param autoId
     * @return
     */
    @GET("EstateService/httpInterface/tUser/GetRecommendationsOfTuser")
    Observable<HttpResult<List<EaseUser>>> getRecommendationsOfTuser(
            @Query("userId") String tuserId
            , @Query("pageSize") int pageSize
            , @Query("autoId") String autoId
    );


    /**
     * 取得动态板块列表
     *
     * @return
     */
    @POST("EstateService/httpInterface/bbsPost/getPostBoard")
    Observable<HttpResult<List<PostBoard>>> getPostBoard();


    /**
     * 点赞
     *
     * @param postId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/bbsPost/zanPost")
    Observable<HttpResult<TopicLiked>> zanPost(
            @Field("postId") String postId
            , @Field("userId") String userId
    );


    /**
     * 评论
     *
     * @param content
     * @param tUserId
     * @param postId
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/bbsPost/postCommentPost")
    Observable<HttpResult<TopicComment>> postCommentPost(
            @Field("content") String content
            , @Field("userId") String tUserId
            , @Field("postId") String postId
    );


    /*----------------------------*************--------------------

    *********************************积分中心*******************************
    --------------------------*************------------------------*/


    /**
     * 获取积分
     *
     * @param tuserId(用户Id)
     * @param pageSize(分页数)
     * @param autoId(加载中最后一条数据的Id)
     * @param isDown(是否往下加载)
     * @param type(类型)
     * @param needUserInt(是否需要用户积分)
     * @return IntegrationDetailedByUserId
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/integration/getIntegrationDetailedByUserId")
    Observable<HttpResult<IntegrationDetailedByUserId>> getIntegrationDetailedByUserId(
            @Field("tuserId") String tuserId
            , @Field("pageSize") String pageSize
            , @Field("autoId") String autoId
            , @Field("isDown") boolean isDown
            , @Field("type") String type
            , @Field("needUserInt") boolean needUserInt
    );


    /**
     * 用户签到
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/userSign/userSign")
    Observable<HttpResult<UserSign>> userSign(
            @Field("userId") String userId
    );


    /**
     * 获取积分首页
     *
     * @param userId(用户Id)
     * @return UserSignHome
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/userSign/userSignIndex")
    Observable<HttpResult<UserSignHome>> userSignIndex(
            @Field("userId") String userId
    );


    /**
     * 获取用户所有积分
     *
     * @param tuserId
     * @return
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/integration/getUserIntegration")
    Observable<HttpResult<UserIntegration>> getUserIntegration(
            @Field("tuserId") String tuserId
    );


    /**
     * Form-posts the user id under tuserId together with code, and declares the reply as
     * HttpResult<Object>. No bean is defined for the data part, so a caller can rely only on what
     * HttpResult itself exposes. The key is spelled tuserId with a lower-case u, the same as
     * getUserIntegration but not the tUserId key used by the tUser endpoints. Changing the
     * annotation's spelling changes the form key the server receives.
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/integration/giveIntegration")
    Observable<HttpResult<Object>> giveIntegration(
            @Field("tuserId") String tuserId
            , @Field("code") String code
    );


    /**
     * 修改用户签名
     *
     * @param tUserId
     * @param sign
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/updateUserSign")
    Observable<HttpResult<Object>> sign(
            @Field("tUserId") String tUserId
            , @Field("sign") String sign
    );

    /**
     * 检查补丁更新
     *
     * @param appType
     * @param appVersion
     * @param appPatchVersion
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/App/checkAppPatchUpdate")
    Observable<HttpResult<AppPatchEntity>> checkAppPatchUpdate(
            @Field("appType") String appType
            , @Field("appVersion") int appVersion
            , @Field("appPatchVersion") int appPatchVersion
    );

    /**
     * 补丁修复结果报告
     *
     * @param phoneModel
     * @param systemVersion
     * @param SystemType
     * @param appType
     * @param currentVersion
     * @param patchVersion
     * @param isPatchSuccess
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/App/patchRepairInformation")
    Observable<HttpResult<Object>> patchRepairInformation(
            @Field("phoneModel") String phoneModel
            , @Field("systemVersion") String systemVersion
            , @Field("systemType") String SystemType
            , @Field("appType") int appType
            , @Field("appVersion") int currentVersion
            , @Field("patchVersion") int patchVersion
            , @Field("isPatchSuccess") int isPatchSuccess
    );

    /**
     * 更新用户信息
     *
     * @param tUserId
     * @param name
     * @param nickName
     * @param sex
     * @param identityCard
     * @param phone
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/updateTUser")
    Observable<HttpResult<UserInfoUpdateEvent>> updateUserDetail(
            @Field("tUserId") String tUserId
            , @Field("name") String name
            , @Field("nickName") String nickName
            , @Field("sex") String sex
            , @Field("identityCard") String identityCard
            , @Field("phone") String phone
    );

    /**
     * 根据楼栋ID或缴费ID查询物业缴费信息
     *
     * @param communityId
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/payment/getEstatePayInfoByBuildingIdOrPayId")
    Observable<HttpResult<List<LifePayEstateEntity>>> getEstatePayInfo(
            @Field("parameter") String communityId
    );

    /**
     * APP支付
     *
     * @param methodName
     * @param money
     * @param subject
     * @param body
     * @param tuserId
     * @param item
     * @param deliveryId
     * @param communityId
     * @param password
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/pay/appPay")
    Observable<HttpResult<String>> appPay(
            @Field("methodName") String methodName
            , @Field("money") String money
            , @Field("subject") String subject
            , @Field("body") String body
            , @Field("tuserId") String tuserId
            , @Field("item") String item
            , @Field("deliveryId") String deliveryId
            , @Field("communityId") String communityId
            , @Field("password") String password
    );

    /**
     * 取得自己钱包的账户
     *
     * @param tuserId
     * @param type
     */
    @GET("EstateService/httpInterface/refundsettings/updateChequeAccount")
    Observable<HttpResult<List<MyChequeAccount>>> getMyAccount(
            @Query("userId") String tuserId,
            @Query("type") String type
    );

    /**
     * 获取转账记录
     *
     * @param tUserId
     * @param pageSize
     * @param autoId
     * @param type
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/pay/myWalletDetail")
    Observable<HttpResult<List<MyWalletDetail>>> getTransferRecord(
            @Field("tuserId") String tUserId
            , @Field("pageSize") String pageSize
            , @Field("autoId") String autoId,
            @Field("type") String type
    );

    /**
     * 更新支付宝、微信
     *
     * @param userId
     * @param type             string
     * @param accountType
     * @param pay
     * @param userName
     * @param refundsettingsId
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/refundsettings/updateChequeAccount")
    Observable<HttpResult<String>> updateChequeAccount(
            @Field("userId") String userId
            , @Field("type") String type
            , @Field("accountType") String accountType
            , @Field("pay") String pay
            , @Field("userName") String userName
            , @Field("refundsettingsId") String refundsettingsId
    );

    /**
     * 设置支付密码
     *
     * @param userId
     * @param password //支付密码String
     * @param type
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/pay/updatePayPasswordV2")
    Observable<HttpResult<String>> setPaymentCode(
            @Field("userId") String userId
            , @Field("password") String password
            , @Field("type") String type
    );

    /**
     * 检查是否在其他设备登录
     *
     * @param userId
     * @param device
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/islogioInOtherDevice")
    Observable<HttpResult<Object>> isLoginInOtherDevice(
            @Field("userId") String userId
            , @Field("device") String device
    );


    /*----------------------------*************--------------------

    *********************************智能门禁*******************************
    --------------------------*************------------------------*/

    /**
     * 我的钥匙判断是否有钥匙
     **/
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/getKeybyBuildId")
    Observable<HttpResult<Object>> getKeyByBuildId(
            @Field("userId") String userId
            , @Field("buidId") String buidId
    );

    /**
     * 设置二维码钥匙
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/twoDimensionCode/setTwoDimensionCodekey")
    Observable<HttpResult<String>> setTwoDimensionCodekey(
            @Field("keyid") String keyid
            , @Field("type") String type
    );

    /**
     * 根据钥匙地址获得，二维码详细信息
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/twoDimensionCode/getTwoDimensionCodekey")
    Observable<HttpResult<GetTwoDimensionCodekey>> getTwoDimensionCodekey(
            @Field("key") String key
    );



    /**
     * 查询批量添加门禁可余钥匙
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/building/getFreeKeyNumberAndKeyFeeByBuildingId")
    Observable<HttpResult<FreeKeyNumberAndKeyFeeByBuildingId>> getFreeKeyNumberAndKeyFeeByBuildingIdFromServer(
            @Field("buildingId") String buildingId
    );

    /**
     * 根据用户ID和楼栋ID取得门禁信息
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/gatemachine/getGateMachineByBuildingIdAndTUserId")
    Observable<HttpResult<List<GateMachineByBuildingIdAndUserId>>> getGateMachineByBuildingIdAndUserId(
            @Field("tUserId") String tUserId
            , @Field("buildingId") String buildingId
    );

    /**
     * 更改门禁别名
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/gatemachine/updateGateMachineNickName")
    Observable<HttpResult<Object>> updateGateMachineNickName(
            @Field("tUserId") String tUserId
            , @Field("gateMachineId") String gateMachineId
            , @Field("newGateMachineNickName") String newGateMachineNickName
    );

    /**
     * 取得体验用户
     */
    @POST("EstateService/httpInterface/tUser/getTestUser")
    Observable<HttpResult<TestUserBean>> getTestUser();

    /**
     * 我的楼栋钥匙
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/building/getTUserBuilding")
    Observable<HttpResult<List<TUserBuilding>>> getTUserBuilding(
            @Field("tUserId") String tUserId
    );

    /**
     * 获取社区所有设备信息
     */
    @GET("EstateService/httpInterface/YWYvideoDevice/getDeviceListV2")
    Observable<HttpResult<List<LCCommunityDevice>>> getDeviceListV2(
            @Query("communityId") String communityId
    );

    /**
     * 修改楼栋别名
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/building/updateBuildingNickName")
    Observable<HttpResult<Object>> updateBuildingNickName(
            @Field("tUserId") String tUserId
            , @Field("buildingId") String buildingId
            , @Field("newBuildingNickName") String newBuildingNickName
    );

    /**
     * 找钥匙判断用户是否有资格找钥匙
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/verifyBuildOwnerByBuildId")
    Observable<HttpResult<Object>> verifyBuildOwnerByBuildId(
            @Field("ownerName") String ownerName
            , @Field("ownerPhone") String ownerPhone
            , @Field("buildId") String buildId
    );

    /**
     * 上传手机MAC地址及型号
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/postTUserPhoneMac_v2.0")
    Observable<HttpResult<Object>> postTUserPhoneMac(
            @Field("tuserId") String tuserId
            , @Field("phoneMac") String phoneMac
            , @Field("phoneModel") String phoneModel
            , @Field("versionCode") String versionCode
    );

    /**
     * 根据单元ID获取楼层列表接口
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/building/getBuildListByParentId")
    Observable<HttpResult<List<BuildListByCommunityId>>> getBuildListByParentId(
            @Field("communityId") String communityId
            , @Field("parentId") String parentId
            , @Field("pageSize") String pageSize
            , @Field("pageNo") String pageNo
    );

    /**
     * 根据全名搜索楼栋
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/building/findBuildingByFullName")
    Observable<HttpResult<List<BuildListByCommunityId>>> findBuildingByFullName(
            @Field("communityId") String communityId
            , @Field("pageSize") String pageSize
            , @Field("pageNo") String pageNo
            , @Field("name") String name
    );

    /**
     * 申请钥匙
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/applyKey")
    Observable<HttpResult<Object>> applyKey(
            @Field("tUserId") String tUserId
            , @Field("ownerPhone") String ownerPhone
            , @Field("owerName") String owerName
            , @Field("remarks") String remarks
            , @Field("idCardNum") String idCardNum
    );

    /**
     * 根据楼栋ID获取楼栋下的所有用户信息
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/getTUserByBuildingIdAndOwner")
    Observable<HttpResult<List<TUserByBuildingIdAndOwner>>> getTUserByBuildingIdAndOwner(
            @Field("userId") String userId
            , @Field("buildingId") String buildingId
            , @Field("owner") String owner
    );

    /**
     * 发送短信
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/sendMessage/sendMessage")
    Observable<HttpResult<String>> sendMessage(
            @Field("phoneNum") String phoneNum
            , @Field("message") String MessageGetType
    );

    /**
     * 赠送新钥匙
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/doorcard/giveNewKeyV2")
    Observable<HttpResult<Object>> giveNewKey(
            @Field("tUserId") String userId
            , @Field("buildingId") String buildingId
            , @Field("receiveName") String receiveName
            , @Field("receivePhone") String receivePhone
            , @Field("owner") String owner
            ,@Field("payKey")String payKey
    );

    /**
     * 修改头像
     */
    @Multipart
    @POST("EstateService/httpInterface/tUser/updateTUserPhotoV2")
    Observable<HttpResult<Object>> updateTUserPhoto(
            @Part List<MultipartBody.Part> partList
    );


    /*----------------------------*************--------------------

    *********************************精彩生活*******************************
    --------------------------*************------------------------*/

    /**
     * 查询精彩生活门店
     */
    @GET("EstateService/httpInterface/shop/getShopListByTypeId")
    Observable<HttpResult<List<AreaRepairListBean>>> getAreaRepairListByTypeId(
            @Query("userId") String userId
            , @Query("communityId") String communityId
            , @Query("shopTypeId") String shopTypeId
            , @Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize
    );


    /**
     * 查询精彩生活首页广告图接口
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/advertisement/getIndexAdvertisementType")
    Observable<HttpResult<List<String>>> getIndexAdvertisementType(
            @Field("userId") String userId
    );

    /**
     * 查询精彩生活首页广告位
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/advertisement/getadvertisement")
    Observable<HttpResult<AdvertiseByPosition>> getadvertisement(
            @Field("tUserId") String userId
            , @Field("positionNo") String positionNo
            , @Field("communityId") String communityId
    );

    /**
     * 检查APP更新
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/App/checkAppUpdate")
    Observable<HttpResult<checkAppUpdate>> checkAppUpdate(
            @Field("appType") String appType
            , @Field("currentVersion") int currentVersion
    );

    /**
     * 查询精彩生活首页数据
     */
    @GET("EstateService/httpInterface/shop/getLifeListDataV2")
    Observable<HttpResult<LifeHomeData>> getLifeListDataV2(
            @Query("userId") String userId
    );

    /**
     * 店铺电话点击量统计
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/shop/shopPhoneClickAmount")
    Observable<HttpResult<String>> shopPhoneClickAmount(
            @Field("shopId") String shopId
    );

    /**
     * 根据商店ID取得商店首页信息
     */
    @GET("EstateService/httpInterface/shop/getShopHomeByShopId")
    Observable<HttpResult<ShopHomeBean>> getShopHomeByShopId(
            @Query("shopId") String shopId
    );

    /**
     * 根据商品ID获取他的评论
     */
    @GET("EstateService/httpInterface/orderEvaluation/getGoodsCommentListByGoodsId")
    Observable<HttpResult<List<ShopGoodsComment>>> getGoodsCommentListByGoodsId(
            @Query("goodsId") String goodsId
            , @Query("pageSize") int pageSize
            , @Query("autoId") String autoId
    );

    /**
     * 取得店铺可以使用的优惠卷
     */
    @GET("EstateService/httpInterface/Coupon/getReceiveCouponList")
    Observable<HttpResult<List<CouponEntity>>> getReceiveCouponList(
            @Query("userId") String userId
            , @Query("pageSize") int pageSize
            , @Query("autoId") String autoId
    );

    /**
     * 领取优惠卷
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/Coupon/receiverCoupon")
    Observable<HttpResult<Object>> receiverCoupon(
            @Field("userId") String userId
            , @Field("couponId") String couponId
    );

    /**
     * 取得我使用的优惠卷
     */
    @GET("EstateService/httpInterface/TuserCoupon/getUserCouponList")
    Observable<HttpResult<List<CouponEntity>>> getUserCouponList(
            @Query("userId") String userId
            , @Query("isExpire") String isExpire
    );

    /**
     * 根据用户ID取得店铺收藏
     */
    @GET("EstateService/httpInterface/shop/getMyCollectList")
    Observable<HttpResult<List<MyCollectList>>> getMyCollectList(
            @Query("userId") String userId
            , @Query("pageSize") int pageSize
            , @Query("autoId") String autoId
    );

    /**
     * 收藏店铺
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/shop/postCollectionShop")
    Observable<HttpResult<Object>> postCollectionShop(
            @Field("tuserId") String userId
            , @Field("shopId") String shopId
            , @Field("isCommon") String state
    );


    /**
     * 查询订单状态列表
     */
    @GET("EstateService/httpInterface/shop/getOrderStatusListByOrderId")
    Observable<HttpResult<List<MyOrderStatusList>>> getOrderStatusListByOrderId(
            @Query("orderId") String orderId
    );

    /**
     * 查询物流信息
     */
    @GET("EstateService/httpInterface/HILogisticsInquiry/getLogisticsInformation")
    Observable<HttpResult<DeliveryTraceInfo>> getLogisticsInformation(
            @Query("expNo") String expNo
            , @Query("expCode") String expCode
            , @Query("type") String type
    );

    /**
     * 催单
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/shop/urgeOrderByOrderId")
    Observable<HttpResult<String>> urgeOrderByOrderId(
            @Field("orderId") String orderId
    );

    /**
     * 根据订单ID取得订单详情
     */
    @GET("EstateService/httpInterface/shop/getOrderDetailsByOrderId")
    Observable<HttpResult<ShopOrderDetailsByOrderId>> getOrderDetailsByOrderId(
            @Query("orderId") String orderId
    );

    /**
     * 修改物流信息是否支付
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/SendDelievery/updateDeliveryPayStatus")
    Observable<HttpResult<Object>> updateDeliveryPayStatus(
            @Field("deliveryId") String deliveryId
            , @Field("payMethod") String payMethod
    );

    /**
     * 获取最新快递
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/SendDelievery/getTheLatestExpress")
    Observable<HttpResult<List<TheLatestExpress>>> getTheLatestExpress(
            @Field("phone") String phone
            , @Field("pageSize") String pageSize
    );

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/shop/cancelOrderByOrderId")
    Observable<HttpResult<String>> cancelOrderByOrderId(
            @Field("orderId") String orderId
    );

    /**
     * 店铺下单
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/shop/issuedShopOrder")
    Observable<HttpResult<ShopIssuedOrder>> issuedShopOrder(
            @Field("userId") String userId
            , @Field("shopId") String shopId
            , @Field("address") String address
            , @Field("buyerName") String buyerName
            , @Field("buyerPhone") String buyerPhone
            , @Field("totalMoney") String totalMoney
            , @Field("remarks") String remarks
            , @Field("Goods") String goods
            , @Field("sendMoney") String sendMoney
            , @Field("sendTime") String sendTime
    );

    /**
     * 申请退单
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/shop/applyBackOrderByOrderId")
    Observable<HttpResult<String>> applyBackOrderByOrderId(
            @Field("orderId") String orderId
            , @Field("refundType") String refundType
            , @Field("money") String money
            , @Field("accountId") String accountId
            , @Field("reason") String reason
            , @Field("accountType") String accountType
            , @Field("goodsInfo") String goodsInfo
            , @Field("remark") String remark
            , @Field("signinfo") String signinfo
    );

    /**
     * 评论结果提交
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/orderEvaluation/submitOrderComment")
    Observable<HttpResult<String>> submitOrderComment(
            @Field("orderId") String orderId
            , @Field("userId") String buyerName
            , @Field("shopId") String buyerPhone
            , @Field("distributionScore") String totalMoney
            , @Field("serviceScore") String remarks
            , @Field("goodsInfo") String users
            , @Field("type") String orderType
    );

    /**
     * 创建精彩生活话费充值订单
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/microRecharg/createRechargeOrder")
    Observable<HttpResult<CreatePhoneRefillOrder>> createRechargeOrder(
            @Field("userId") String userId
            , @Field("goodsId") String goodsId
            , @Field("payType") String payType
            , @Field("itemPrice") String itemPrice
            , @Field("phoneNumber") String phoneNumber
            , @Field("type") String type
    );

    /**
     * 查询flow充值类型
     */
    @GET("EstateService/httpInterface/microRecharg/listRechargeGoods")
    Observable<HttpResult<List<PhoneBillFlowRefill>>> listRechargeGoods(
            @Query("type") String type
    );

    /**
     * 查询充值记录
     */
    @GET("EstateService/httpInterface/microRecharg/listRechargeOrder")
    Observable<HttpResult<List<PhoneRefillRecordList>>> listRechargeOrder(
            @Query("userId") String userId
            , @Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize
    );

    /**
     * 我发布的服务列表
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/SendDelievery/getMyDeliveryInformationListByType")
    Observable<HttpResult<List<MyDeliveryShippingList>>> getMyDeliveryInformationListByType(
            @Field("userId") String userId
            , @Field("type") String type
            , @Field("autoId") String autoId
            , @Field("pageSize") String pageSize
    );

    /**
     * 查询精彩生活快递员管控信息
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/SendDelievery/getIWantToSendDeliveryCotrollerInfo")
    Observable<HttpResult<DeliveryIssuedControlInfo>> getIWantToSendDeliveryCotrollerInfo(
            @Field("userId") String userId
            , @Field("communityId") String communityId
    );

    /**
     * 发布寄件请求
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/SendDelievery/sendRequestOfDelievery")
    Observable<HttpResult<Object>> sendRequestOfDelievery(
            @Field("userId") String userId
            , @Field("startAddress") String startAddress
            , @Field("destinationAddress") String destinationAddress
            , @Field("objectName") String objectName
            , @Field("weight") String weight
            , @Field("valuation") String valuation
            , @Field("remark") String remark
            , @Field("expressType") String expressType
            , @Field("recipientPhone") String recipientPhone
            , @Field("recipientName") String recipientName
            , @Field("payType") String payType
            , @Field("communityId") String communityId
            , @Field("sendUserName") String sendUserName
            , @Field("sendUserPhone") String sendUserPhone
            , @Field("total") String total
            , @Field("deliveryId") String deliveryId
    );

    /**
     * 取得快递公司列表
     */
    @GET("EstateService/httpInterface/HIDelieveryCompany/getDeliveryCompanyList")
    Observable<HttpResult<List<DeliveryCompanyList>>> getDeliveryCompanyList();


    /**
     * 取消物流订单
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/SendDelievery/cancelShippingByDeliveryId")
    Observable<HttpResult<Object>> cancelShippingByDeliveryId(
            @Field("deliveryId") String deliveryId
    );

    /**
     * 根据手机号和身份证修改登录密码
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/updateTUserPasswordByPhone")
    Observable<HttpResult<Object>> updateTUserPasswordByPhone(
            @Field("phone") String phone
            , @Field("newPassword") String newPassword
            , @Field("identityCard") String identityCard
    );

    /**
     * 取得收件的物流信息
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/GettedDelievery/getExpressRecipientList")
    Observable<HttpResult<MyDeliveryRecipientList>> getExpressRecipientList(
            @Field("phone") String phone
            , @Field("pageSize") String pageSize
            , @Field("autoId") String autoId
            , @Field("state") String state
    );

    /**
     * 快递签收状态
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/GettedDelievery/updateDeliverySignStatus")
    Observable<HttpResult<Object>> updateDeliverySignStatus(
            @Field("expressId") String expressId
            , @Field("getMethod") String getMethod
            , @Field("tusername") String tusername
    );

    /**
     * 取得寄件地址
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/UserAddress/getExpressShippingAddress")
    Observable<HttpResult<MyDeliveryAddress>> getExpressShippingAddress(
            @Field("userId") String userId
    );

    /**
     * 创建的地址
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/UserAddress/addShippingAddress")
    Observable<HttpResult<String>> addShippingAddressV2(
            @Field("createuserid") String createuserid
            , @Field("name") String name
            , @Field("phone") String phone
            , @Field("provincialcity") String provincialcity
            , @Field("address") String address
            , @Field("longitude") String longitude
            , @Field("latitude") String latitude
    );

    /**
     * 更新地址
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/UserAddress/updateShippingAddressByAddressId")
    Observable<HttpResult<Object>> updateShippingAddressByAddressId(
            @Field("addressId") String addressId
            , @Field("name") String name
            , @Field("phone") String phone
            , @Field("provincialcity") String provincialcity
            , @Field("address") String address
            , @Field("longitude") String longitude
            , @Field("latitude") String latitude
    );

    /**
     * 设置默认收货地址
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/UserAddress/updateDefaultAddressByAddressId")
    Observable<HttpResult<Object>> updateDefaultAddressByAddressId(
            @Field("tuserid") String tuserId
            , @Field("addressId") String addressId
            , @Field("flag") String flag
    );

    /**
     * Shares its GET path, shop/getShopListByTypeId, with getAreaRepairListByTypeId, but adds
     * sortType, longitude and latitude and parses the list into ShopListByTypeId instead of
     * AreaRepairListBean. Which method a caller picks decides which bean the response is read
     * into. Coordinates are Strings, so they are sent with whatever digits the caller formats. For
     * instance, ("1", "2", "3", "1", "20", null, null, null) drops the three nulls and sends only
     * the first five parameters, the same query the shorter method builds.
     */
    @GET("EstateService/httpInterface/shop/getShopListByTypeId")
    Observable<HttpResult<List<ShopListByTypeId>>> getShopListByTypeId(
            @Query("userId") String userId
            , @Query("communityId") String communityId
            , @Query("shopTypeId") String shopTypeId
            , @Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize
            , @Query("sortType") String sortType
            , @Query("longitude") String longitude
            , @Query("latitude") String latitude
    );


    /*----------------------------*************--------------------

    *********************************其他*******************************
    --------------------------*************------------------------*/

    /**
     * 获取APP主题
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/apptheme/getAppTheme")
    Observable<HttpResult<GetAppTheme>> getAppTheme(
            @Field("appType") String appType
    );

    /**
     * 获取视频数量信息
     */
    @GET("EstateService/httpInterface/YWYvideoDevice/getVideoCountInfo")
    Observable<HttpResult<VideoCountInfo>> getVideoCountInfo();

    /**
     * 根据类型获取客服
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/getCustomerServicesByType")
    Observable<HttpResult<List<CustomerServicesByType>>> getCustomerServicesByType(
            @Field("type") String type
    );

    /**
     * 上传APP日志
     */
    @Multipart
    @POST("EstateService/httpInterface/apk/uploadAppLog")
    Observable<HttpResult<Object>> uploadAppLog(
            @Part List<MultipartBody.Part> partList
    );

    /**
     * 获取动态数、关注数和粉丝数
     */
    @GET("EstateService/httpInterface/bbsPost/getPostAndAttentAndFansNumber")
    Observable<HttpResult<PostAndFollowAndFansNumber>> getPostAndFollowAndFansNumber(
            @Query("userId") String userId
    );

    /**
     * 删除监控分组
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/hikVisionVideo/deleteVideoGroup")
    Observable<HttpResult<Object>> deleteVideoGroup(
            @Field("accessToken") String accessToken
            , @Field("id") String id
    );

    /**
     * 删除钥匙
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/deleteKey")
    Observable<HttpResult<Object>> deleteKey(
            @Field("tUserId") String tUserId
            , @Field("buildingId") String buildingId
    );

    /**
     * 设置回家时是否通知该家人
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/shouldNoticeTheGuyWhenIGoHome")
    Observable<HttpResult<Object>> shouldNoticeTheGuyWhenIGoHome(
            @Field("tUserId") String tUserId
            , @Field("familyId") String familyId
            , @Field("isNotice") int isNotice
    );

    /**
     * 根据旧密码修改登录密码
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/updateTUserPasswordByOldPassword")
    Observable<HttpResult<Object>> updateTUserPasswordByOldPassword(
            @Field("tUserId") String tUserId
            , @Field("oldPassword") String oldPassword
            , @Field("newPassword") String newPassword
    );

    /**
     * 上传门禁照片
     */
    @Multipart
    @POST("EstateService/httpInterface/gatemachine/uploadGateMachinePhotoV2")
    Observable<HttpResult<Object>> uploadGateMachinePhoto(
            @Part List<MultipartBody.Part> partList
    );

    /**
     * 修改监控分组名称
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/hikVisionVideo/updateVideoGroupName")
    Observable<HttpResult<Object>> updateVideoGroupName(
            @Field("videoGroupId") String videoGroupId
            , @Field("name") String name
    );

    /**
     * 转让群主
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tFriendGroup/updateGroupOwner")
    Observable<HttpResult<Object>> updateGroupOwner(
            @Field("userId") String userId
            , @Field("groupId") String groupId
    );

    /**
     * 根据手机号查询用户
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/getTUserByPhone")
    Observable<HttpResult<EaseUser>> getTUserByPhone(
            @Field("phone") String phone
    );

    /**
     * 根据分组获取监控视频列表
     */
    @GET("EstateService/httpInterface/hikVisionVideo/getVideoListByGroup")
    Observable<HttpResult<EZMonitorVideoEntity>> getVideoListByGroup(
            @Query("groupId") String groupId
            , @Query("pageNo") int pageNo
    );

    /**
     * 赠送钥匙
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/giveKeyV2")
    Observable<HttpResult<GiveKey>> giveKey(
            @Field("tUserId") String tUserId
            , @Field("buildingId") String buildingId
            , @Field("receiveName") String receiveName
            , @Field("receivePhone") String receivePhone
            , @Field("owner") String owner
    );

    /**
     * 分页获取报修列表
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/YJBrepair/YJBrepairPage")
    Observable<HttpResult<MyRepairList>> getRepairPage(
            @Field("userId") String userId
            , @Field("communityid") String communityId
            , @Field("pageSize") String pageSize
            , @Field("autoId") String autoId
            , @Field("repairState") String repairState
            , @Field("content") String content
    );

    /**
     * 提交意见反馈
     */
    @Multipart
    @POST("EstateService/httpInterface/feedback/feedbackInformationV2")
    Observable<HttpResult<Object>> feedbackInformation(
            @Part List<MultipartBody.Part> partList
    );

    /**
     * 分页获取投诉列表
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/YJBcomplaint/YJBcomplaintPage")
    Observable<HttpResult<MyComplaintList>> getComplaintPage(
            @Field("userId") String userId
            , @Field("communityId") String communityId
            , @Field("pageSize") String pageSize
            , @Field("autoId") String autoId
            , @Field("typeId") String typeId
    );

    /**
     * 上传群头像
     */
    @Multipart
    @POST("EstateService/httpInterface/tFriendGroup/uploadGroupHeaderImageV2")
    Observable<HttpResult<Object>> uploadGroupHeaderImage(
            @Part List<MultipartBody.Part> partList
    );

    /**
     * 添加监控分组
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/hikVisionVideo/addVideoGroup")
    Observable<HttpResult<EZMonitorGroupEntity.GroupListBean>> addVideoGroup(
            @Field("name") String name
            , @Field("communityId") String communityId
    );

    /**
     * 获取引导视频
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/help/getGuideVideo")
    Observable<HttpResult<List<GuideVideoBean>>> getGuideVideo(
            @Field("platform") String platform
    );

    /**
     * 添加开门记录
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/doorcard/addOpenDoorLog")
    Observable<HttpResult<Object>> addOpenDoorLog(
            @Field("tuserId") String tuserId
            , @Field("gateMachineId") String gateMachineId
            , @Field("communityId") String communityId
            , @Field("type") String type
            , @Field("state") String state
    );

    /**
     * 提交报修
     */
    @Multipart
    @POST("EstateService/httpInterface/YJBrepair/YJBrepairAdd")
    Call<HttpResult<Object>> addRepair(
            @Part List<MultipartBody.Part> partList
    );

    /**
     * 删除监控设备
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/hikVisionVideo/deleteDvr")
    Observable<HttpResult<Object>> deleteDvr(
            @Field("accessToken") String accessToken
            , @Field("deviceId") String deviceId
    );

    /**
     * 绑定室内机
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/indoormachine/bindIndoorMachine")
    Observable<HttpResult<Object>> bindIndoorMachine(
            @Field("indoorMachineNo") String indoorMachineNo
            , @Field("tUserId") String tUserId
            , @Field("buildingId") String buildingId
    );

    /**
     * 提交投诉
     */
    @Multipart
    @POST("EstateService/httpInterface/YJBcomplaint/YJBcomplaintAdd")
    Call<HttpResult<Object>> addComplaint(
            @Part List<MultipartBody.Part> partList
    );

    /**
     * 记录广告点击
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/advclickrecord/setadvclickrecord")
    Observable<HttpResult<Object>> setAdvClickRecord(
            @Field("advertisementId") String advertisementId
    );

    /**
     * 申请提现
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/withdrawals/goWithdrawal")
    Observable<HttpResult<Object>> goWithdrawal(
            @Field("tuserId") String tuserId
            , @Field("account") String account
            , @Field("accountType") String accountType
            , @Field("applyMoney") String applyMoney
    );

    /**
     * 上传商品评论图片
     */
    @Multipart
    @POST("EstateService/httpInterface/orderEvaluation/addCommentImageForGood")
    Observable<HttpResult<Object>> addCommentImageForGood(
            @Part List<MultipartBody.Part> partList
    );

    /**
     * 修改用户生日
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/updateUserBirthday")
    Observable<HttpResult<Object>> updateUserBirthday(
            @Field("userId") String userId
            , @Field("birthday") String birthday
    );

    /**
     * 邻里活动点赞
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/groupActivity/thumbsUpGroupActivity")
    Observable<HttpResult<Object>> thumbsUpGroupActivity(
            @Field("groupActivityId") String groupActivityId
            , @Field("userId") String userId
    );

    /**
     * 解绑室内机
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/indoormachine/removeIndoorMachine")
    Observable<HttpResult<Object>> removeIndoorMachine(
            @Field("indoorMachineNo") String indoorMachineNo
            , @Field("tUserId") String tUserId
            , @Field("buildingId") String buildingId
    );

    /**
     * 修改监控设备图片
     */
    @Multipart
    @POST("EstateService/httpInterface/hikVisionVideo/updateDevicePhoto")
    Observable<HttpResult<Object>> updateDevicePhoto(
            @Part List<MultipartBody.Part> partList
    );

    /**
     * 获取社区的物业收费科目
     */
    @GET("EstateService/httpInterface/estateCostSubject/getEstateCostSubjectListByCommunity")
    Observable<HttpResult<List<LifePayTypeEntity>>> getEstateCostSubjectListByCommunity(
            @Query("communityId") String communityId
    );

    /**
     * 切换用户所在社区
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/userCommunity/updateUserCommunity")
    Observable<HttpResult<Object>> updateUserCommunity(
            @Field("communityId") String communityId
            , @Field("tuserId") String tuserId
    );

    /**
     * 添加监控设备
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/hikVisionVideo/addDvr")
    Observable<HttpResult<EZAddDeviceEntity>> addDvr(
            @Field("accessToken") String accessToken
            , @Field("name") String name
            , @Field("deviceNum") String deviceNum
            , @Field("checkCode") String checkCode
    );

    /**
     * 修改监控视频图片
     */
    @Multipart
    @POST("EstateService/httpInterface/hikVisionVideo/updateVideoPhoto")
    Observable<HttpResult<Object>> updateVideoPhoto(
            @Part List<MultipartBody.Part> partList
    );

    /**
     * 获取社区的监控分组
     */
    @GET("EstateService/httpInterface/hikVisionVideo/getGroupByCommunity")
    Observable<HttpResult<EZMonitorGroupEntity>> getVideoGroupByCommunity(
            @Query("communityId") String communityId
    );

    /**
     * 根据城市编码获取社区列表
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/community/getCommunityV2")
    Observable<HttpResult<CityCommunityBean>> getCommunity(
            @Field("CityCode") String cityCode
    );

    /**
     * 校验支付密码
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/pay/validatePassword")
    Observable<HttpResult<Object>> validatePayPassword(
            @Field("userId") String userId
            , @Field("password") String password
    );

    /**
     * 获取社区的监控访问令牌
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/hikVisionVideo/getTokenByCommunityId")
    Observable<HttpResult<EZMonitorTokenEntity>> getVideoTokenByCommunityId(
            @Field("communityId") String communityId
    );

    /**
     * 检查设备是否支持
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/hikVisionVideo/checkDeviceSupport")
    Observable<HttpResult<Object>> checkDeviceSupport(
            @Field("deviceNum") String deviceNum
    );

    /**
     * 获取用户的室内机列表
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/getIndoorListByUserId")
    Observable<HttpResult<List<IndoorListByUserId>>> getIndoorListByUserId(
            @Field("userId") String userId
    );

    /**
     * 发送iOS VoIP推送
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/iOSPush/sendVoipPushForIOS")
    Observable<HttpResult<Object>> sendVoipPushForIOS(
            @Field("userId") String userId
            , @Field("callUserId") String callUserId
    );

    /**
     * 获取社区人数
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/userCommunity/getNumOfPeopleInCommunity")
    Observable<HttpResult<NumOfPeopleInCommunity>> getNumOfPeopleInCommunity(
            @Field("communityId") String communityId
    );

    /**
     * 将监控设备加入分组
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/hikVisionVideo/addDvrToGroup")
    Observable<HttpResult<Object>> addDvrToGroup(
            @Field("groupId") String groupId
            , @Field("id") String id
    );

    /**
     * 获取推荐下载
     */
    @GET("EstateService/httpInterface/apk/recommendedDownload")
    Observable<HttpResult<RecommendedDownload>> getRecommendedDownload(
            @Query("userId") String userId
    );

    /**
     * 获取报修小类
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/YJBrepair/YJBrepairItem")
    Observable<HttpResult<RepairTypeSmall>> getRepairItem(
            @Field("communityId") String communityId
            , @Field("repairTypeId") String repairTypeId
    );

    /**
     * 更新用户活跃状态
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/userActivity/updateUserActiveStatus")
    Observable<HttpResult<Object>> updateUserActiveStatus(
            @Field("userId") String userId
    );

    /**
     * 获取报修大类
     */
    @GET("EstateService/httpInterface/YJBrepair/YJBrepairType")
    Observable<HttpResult<RepairTypeBig>> getRepairType(
            @Query("id") String id
    );

    /**
     * GET to shop/getYJTData that sends the user id under the key tuserId, unlike the userId key
     * used by the shop list GETs above. The response is parsed into the same
     * List<AreaRepairListBean> type as getAreaRepairListByTypeId, so code that handles that list
     * type can consume results of either call. Both parameters are Strings, and a null one is
     * dropped from the query string. For example, ("8", "3") requests
     * getYJTData?tuserId=8&communityId=3.
     */
    @GET("EstateService/httpInterface/shop/getYJTData")
    Observable<HttpResult<List<AreaRepairListBean>>> getYJTData(
            @Query("tuserId") String tuserId
            , @Query("communityId") String communityId
    );

    /**
     * 修改监控设备名称
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/hikVisionVideo/updateDvrName")
    Observable<HttpResult<Object>> updateDvrName(
            @Field("accessToken") String accessToken
            , @Field("dvrId") String dvrId
            , @Field("name") String name
    );

    /**
     * 修改监控视频名称
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/hikVisionVideo/updateVideoName")
    Observable<HttpResult<Object>> updateVideoName(
            @Field("accessToken") String accessToken
            , @Field("videoId") String videoId
            , @Field("name") String name
    );

    /**
     * 发送推送
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/aliPush/push")
    Observable<HttpResult<Object>> push(
            @Field("deviceType") int deviceType
            , @Field("target") String target
            , @Field("targetValue") String targetValue
            , @Field("type") int type
            , @Field("title") String title
            , @Field("body") String body
            , @Field("androidOpenType") String androidOpenType
            , @Field("androidActivity") String androidActivity
            , @Field("androidOpenUrl") String androidOpenUrl
            , @Field("androidExtParameters") String androidExtParameters
            , @Field("storeOffline") boolean storeOffline
            , @Field("expireTime") String expireTime
    );

    /**
     * 设置回家时是否通知家人
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/shouldNoticeMyFamilyWhenIGoHome")
    Observable<HttpResult<Object>> shouldNoticeMyFamilyWhenIGoHome(
            @Field("tUserId") String tUserId
            , @Field("homeNotice") int homeNotice
    );

    /**
     * 更新呼叫顺序及是否可呼叫
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/updateCallOrderAndIsCanCall")
    Observable<HttpResult<Object>> updateCallOrderAndIsCanCall(
            @Field("buildingId") String buildingId
            , @Field("tUserList") String tUserList
    );

    /**
     * 设置该家人回家时是否通知我
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/shouldNoticeMeWhenTheGuyGoHome")
    Observable<HttpResult<Object>> shouldNoticeMeWhenTheGuyGoHome(
            @Field("tUserId") String tUserId
            , @Field("familyId") String familyId
            , @Field("isFocus") int isFocus
    );

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/register")
    Observable<HttpResult<Object>> register(
            @Field("phone") String phone
            , @Field("password") String password
            , @Field("recommendPhone") String recommendPhone
    );

    /**
     * 添加、修改或删除好友
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/addOrUpdateOrDeleteFriend")
    Observable<HttpResult<Object>> addOrUpdateOrDeleteFriend(
            @Field("tUserId") String tUserId
            , @Field("friendTUserId") String friendTUserId
            , @Field("friendRemarks") String friendRemarks
            , @Field("type") String type
    );

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/login_v1.0")
    Observable<HttpResult<EaseUser>> login(
            @Field("loginName") String loginName
            , @Field("password") String password
            , @Field("versionCode") String versionCode
            , @Field("phoneToken") String phoneToken
            , @Field("isBeAuthorize") String isBeAuthorize
    );

    /**
     * 获取房间的物业费用列表
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/EstateCost/getRoomEstateCostList")
    Observable<HttpResult<List<LifePayEstateEntity>>> getRoomEstateCostList(
            @Field("roomId") String roomId
            , @Field("estateCostSubjectId") String estateCostSubjectId
    );

}
