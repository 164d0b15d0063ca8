/*
 * Declares the lock-cloud calls as a Retrofit interface. RetrofitClient.getTTLockApi builds it
 * once on UrlConstants.baseUrl, with Gson, the RxJava2 call adapter and the cookie jar it shares
 * with ApiService, and keeps that instance until RetrofitClient.resetTTLockApi drops it. Each
 * method is a form-encoded POST to a relative ttlock path. Each returned Observable sends its
 * request only when subscribed, once per subscription. Every method but getToken sends a date
 * field. Every method but login and getToken sends accessToken, so those two are the only calls
 * that carry no token.
 */
package com.dalbenix.smartkeyphone.base;

import com.dalbenix.smartkeyphone.bean.GatewayWithLockList;
import com.dalbenix.smartkeyphone.bean.TTLocKeyboardPwd;
import com.dalbenix.smartkeyphone.bean.TTLockAllKeyList;
import com.dalbenix.smartkeyphone.bean.TTLockAllPwdList;
import com.dalbenix.smartkeyphone.bean.TTLockFingerprint;
import com.dalbenix.smartkeyphone.bean.TTLockGatewayList;
import com.dalbenix.smartkeyphone.bean.TTLockHttpResult;
import com.dalbenix.smartkeyphone.bean.TTLockICCardList;
import com.dalbenix.smartkeyphone.bean.TTLockInit;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.bean.TTLockLogin;
import com.dalbenix.smartkeyphone.bean.TTLockTime;
import com.dalbenix.smartkeyphone.bean.TTLockTokenInfo;
import com.dalbenix.smartkeyphone.bean.TTLockUid;
import com.dalbenix.smartkeyphone.bean.TTLockUnlockRecord;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The smart-lock cloud. Each answer is a flat JSON object with errcode (0 = success), errmsg and
 * the result's fields. Several methods carry names of another purpose than the one they serve;
 * the callers' names are kept and each path says what the call does.
 */
public interface TTLockApi {

    /** Registers a lock-cloud user; errcode 30003 when the user exists. */
    @FormUrlEncoded
    @POST("ttlock/v3/user/register")
    Observable<TTLockLogin> login(@Field("username") String username, @Field("password") String password, @Field("date") long date);

    /**
     * Posts grant_type, username, password and redirect_uri to the token path. It is the only call
     * with neither accessToken nor date, and Gson maps its answer into TTLockTokenInfo.
     */
    @FormUrlEncoded
    @POST("ttlock/oauth2/token")
    Observable<TTLockTokenInfo> getToken(@Field("grant_type") String grantType, @Field("username") String username,
                                         @Field("password") String password, @Field("redirect_uri") String redirectUri);

    /**
     * Reads the user's key sync data at key/syncData. lastUpdateDate is sent next to date as plain
     * decimal digits, and no lockId is given, so the answer is not tied to one lock.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/key/syncData")
    Observable<TTLockKeyList> getKeyList(@Field("accessToken") String accessToken, @Field("lastUpdateDate") long lastUpdateDate, @Field("date") long date);

    /** Deletes one of my keys. */
    @FormUrlEncoded
    @POST("ttlock/v3/key/delete")
    Observable<TTLockHttpResult> resetLockPassword(@Field("accessToken") String accessToken, @Field("keyId") int keyId, @Field("date") long date);

    /**
     * Sends sixteen form fields for a lock's set-up. A null String argument is left out of the
     * form rather than sent empty. timestamp goes as a String here but as a long in changePwd.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/lock/init")
    Observable<TTLockInit> initLockInfo(@Field("accessToken") String accessToken, @Field("lockName") String lockName,
                                        @Field("lockAlias") String lockAlias, @Field("lockMac") String lockMac,
                                        @Field("lockKey") String lockKey, @Field("lockFlagPos") int lockFlagPos,
                                        @Field("aesKeyStr") String aesKeyStr, @Field("lockVersion") String lockVersion,
                                        @Field("adminPwd") String adminPwd, @Field("noKeyPwd") String noKeyPwd,
                                        @Field("deletePwd") String deletePwd, @Field("pwdInfo") String pwdInfo,
                                        @Field("timestamp") String timestamp, @Field("specialValue") int specialValue,
                                        @Field("timezoneRawOffset") long timezoneRawOffset, @Field("date") long date);

    /**
     * Asks keyboardPwd/get for a passcode of the given version and type, with the given startDate
     * and endDate. The ints and longs are written as decimal text.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/keyboardPwd/get")
    Observable<TTLocKeyboardPwd> createKeyboardPwd(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                                   @Field("keyboardPwdVersion") int keyboardPwdVersion,
                                                   @Field("keyboardPwdType") int keyboardPwdType,
                                                   @Field("startDate") long startDate, @Field("endDate") long endDate,
                                                   @Field("date") long date);

    /** Unlocks the lock through its gateway. */
    @FormUrlEncoded
    @POST("ttlock/v3/lock/unlock")
    Observable<TTLockHttpResult> deleteKeyboardPwd(@Field("accessToken") String accessToken, @Field("lockId") int lockId, @Field("date") long date);

    /**
     * Uploads records as one form field, so the caller must already have serialized them into a
     * single string. The answer is only the generic TTLockHttpResult.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/lockRecord/upload")
    Observable<TTLockHttpResult> uploadUnlockRecord(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                                    @Field("records") String records, @Field("date") long date);

    /** Sends an e-key to another user. */
    @FormUrlEncoded
    @POST("ttlock/v3/key/send")
    Observable<TTLockHttpResult> updateKeyboardPwd(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                                   @Field("receiverUsername") String receiverUsername,
                                                   @Field("startDate") long startDate, @Field("endDate") long endDate,
                                                   @Field("date") long date);

    /**
     * Pages through one lock's unlock records, with pageNo and pageSize chosen by the caller.
     * Neither value is checked before sending.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/lockRecord/list")
    Observable<TTLockUnlockRecord> getUnlockRecords(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                                    @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("date") long date);

    /** Changes the lock's admin keyboard passcode. */
    @FormUrlEncoded
    @POST("ttlock/v3/lock/changeAdminKeyboardPwd")
    Observable<TTLockHttpResult> saveKey(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                         @Field("password") String password, @Field("date") long date);

    /** The lock's time as the cloud knows it. */
    @FormUrlEncoded
    @POST("ttlock/v3/lock/queryDate")
    Observable<TTLockTime> getServerTime(@Field("accessToken") String accessToken, @Field("lockId") int lockId, @Field("date") long date);

    /** Renames the lock. */
    @FormUrlEncoded
    @POST("ttlock/v3/lock/rename")
    Observable<TTLockHttpResult> sendKeyRecord(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                               @Field("lockAlias") String lockAlias, @Field("date") long date);

    /**
     * Pages through the keys of one lock at lock/listKey, unlike getKeyList, which names no lock.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/lock/listKey")
    Observable<TTLockAllKeyList> loadKeyList(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                             @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("date") long date);

    /**
     * Uses the same path and fields as resetLockPassword, so both send the same request for a
     * given keyId.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/key/delete")
    Observable<TTLockHttpResult> deleteKey(@Field("accessToken") String accessToken, @Field("keyId") int keyId, @Field("date") long date);

    /**
     * Removes every key of one lock in a single call, addressed by lockId alone with no keyId.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/lock/deleteAllKey")
    Observable<TTLockHttpResult> clearKeys(@Field("accessToken") String accessToken, @Field("lockId") int lockId, @Field("date") long date);

    /** Unfreezes a key (back to normal). */
    @FormUrlEncoded
    @POST("ttlock/v3/key/unfreeze")
    Observable<TTLockHttpResult> resetKey(@Field("accessToken") String accessToken, @Field("keyId") int keyId, @Field("date") long date);

    /**
     * Freezes one key by keyId. resetKey posts the same fields to key/unfreeze to undo it.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/key/freeze")
    Observable<TTLockHttpResult> freezeKey(@Field("accessToken") String accessToken, @Field("keyId") int keyId, @Field("date") long date);

    /**
     * Sets a new startDate and endDate on one key, addressed by keyId only, with no lockId.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/key/changePeriod")
    Observable<TTLockHttpResult> updateKeyPeriod(@Field("accessToken") String accessToken, @Field("keyId") int keyId,
                                                 @Field("startDate") long startDate, @Field("endDate") long endDate, @Field("date") long date);

    /**
     * Pages through one lock's keyboard passcodes. addPwd and changePwdPeriod then address a
     * single passcode by lockId plus an int keyboardPwdId.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/lock/listKeyboardPwd")
    Observable<TTLockAllPwdList> getPwdList(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                            @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("date") long date);

    /** Deletes a passcode (deleteType 1 over Bluetooth, 2 through the gateway). */
    @FormUrlEncoded
    @POST("ttlock/v3/keyboardPwd/delete")
    Observable<TTLockHttpResult> addPwd(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                        @Field("keyboardPwdId") int keyboardPwdId, @Field("deleteType") int deleteType, @Field("date") long date);

    /** Resets all passcodes of the lock to the new passcode data. */
    @FormUrlEncoded
    @POST("ttlock/v3/lock/resetKeyboardPwd")
    Observable<TTLockHttpResult> changePwd(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                           @Field("pwdInfo") String pwdInfo, @Field("timestamp") long timestamp, @Field("date") long date);

    /**
     * Changes one passcode's startDate and endDate, naming it by lockId and keyboardPwdId, the
     * same pair addPwd takes.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/keyboardPwd/change")
    Observable<TTLockHttpResult> changePwdPeriod(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                                 @Field("keyboardPwdId") int keyboardPwdId, @Field("startDate") long startDate,
                                                 @Field("endDate") long endDate, @Field("date") long date);

    /**
     * Pages through one lock's IC cards into TTLockICCardList, with pageNo and pageSize sent as
     * the caller gives them.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/identityCard/list")
    Observable<TTLockICCardList> getICCardList(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                               @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("date") long date);

    /** Deletes an IC card. */
    @FormUrlEncoded
    @POST("ttlock/v3/identityCard/delete")
    Observable<TTLockHttpResult> authorizeICCard(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                                 @Field("cardId") int cardId, @Field("date") long date);

    /** Adds an IC card that was added to the lock over Bluetooth. */
    @FormUrlEncoded
    @POST("ttlock/v3/identityCard/add")
    Observable<TTLockHttpResult> updateICCardPeriod(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                                    @Field("cardNumber") String cardNumber, @Field("cardName") String cardName,
                                                    @Field("startDate") long startDate, @Field("endDate") long endDate, @Field("date") long date);

    /**
     * cardNumber is a long here but a String in updateICCardPeriod. Retrofit writes the long as
     * plain decimal digits, so the card number must fit in a long to be addressed here.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/identityCard/changePeriod")
    Observable<TTLockHttpResult> changeICCardPeriod(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                                    @Field("cardNumber") long cardNumber, @Field("startDate") long startDate,
                                                    @Field("endDate") long endDate, @Field("date") long date);

    /**
     * Pages through one lock's fingerprints into TTLockFingerprint, with the same paging fields as
     * the key, passcode and card lists.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/fingerprint/list")
    Observable<TTLockFingerprint> loadFingerprints(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                                   @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("date") long date);

    /**
     * Deletes one fingerprint, named by lockId and an int fingerprintId rather than the
     * fingerprintNumber that add and changePeriod use.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/fingerprint/delete")
    Observable<TTLockHttpResult> deleteFingerprint(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                                   @Field("fingerprintId") int fingerprintId, @Field("date") long date);

    /**
     * fingerprintNumber goes as a String here, while changeFingerprintPeriod takes a long. A null
     * name is left out of the form.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/fingerprint/add")
    Observable<TTLockHttpResult> addFingerprint(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                                @Field("fingerprintNumber") String fingerprintNumber, @Field("fingerprintName") String fingerprintName,
                                                @Field("startDate") long startDate, @Field("endDate") long endDate, @Field("date") long date);

    /**
     * Takes fingerprintNumber as a long, written as decimal digits. A number added as text must
     * parse to a long to be addressed here.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/fingerprint/changePeriod")
    Observable<TTLockHttpResult> changeFingerprintPeriod(@Field("accessToken") String accessToken, @Field("lockId") int lockId,
                                                         @Field("fingerprintNumber") long fingerprintNumber, @Field("startDate") long startDate,
                                                         @Field("endDate") long endDate, @Field("date") long date);

    /**
     * Pages through the user's gateways with no lockId. getGatewaysWithLock and deleteGateway then
     * take an int gatewayId.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/gateway/list")
    Observable<TTLockGatewayList> getGatewayList(@Field("accessToken") String accessToken, @Field("pageNo") int pageNo,
                                                 @Field("pageSize") int pageSize, @Field("date") long date);

    /**
     * Lists the locks of one gateway in a single answer, with no pageNo or pageSize.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/gateway/listLock")
    Observable<GatewayWithLockList> getGatewaysWithLock(@Field("accessToken") String accessToken, @Field("gatewayId") int gatewayId, @Field("date") long date);

    /**
     * Sends only the token and date and maps the answer into TTLockUid.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/user/getUid")
    Observable<TTLockUid> getUid(@Field("accessToken") String accessToken, @Field("date") long date);

    /**
     * Deletes one gateway by its int gatewayId, whereas renameGateway names a gateway by its MAC.
     */
    @FormUrlEncoded
    @POST("ttlock/v3/gateway/delete")
    Observable<TTLockHttpResult> deleteGateway(@Field("accessToken") String accessToken, @Field("gatewayId") int gatewayId, @Field("date") long date);

    /** Whether the gateway of that MAC finished its set-up and is in the user's list. */
    @FormUrlEncoded
    @POST("ttlock/v3/gateway/isInitSuccess")
    Observable<TTLockHttpResult> renameGateway(@Field("accessToken") String accessToken, @Field("gatewayMac") String gatewayMac,
                                               @Field("gatewayName") String gatewayName, @Field("date") long date);
}
