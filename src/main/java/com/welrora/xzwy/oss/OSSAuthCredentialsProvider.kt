/*
 * Supplies temporary OSS credentials to the Alibaba OSS SDK by calling the app's own server. The
 * SDK calls getFederationToken, which runs getOSSToken. That method sends an HTTP GET carrying the
 * stored user id and token. Its JSON reply yields the key pair, security token and expiry, and
 * also the bucket and folder paths that are written into OSSConfig. When the server answers with
 * error code 1123, getNewToken refreshes the login tokens through the account API and saves them,
 * and the request is sent again. Every failure, thrown or not, ends as a null token.
 */
package com.welrora.xzwy.oss

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.common.utils.IOUtils
import com.welrora.xzwy.oss.OSSConfig.INSTANCE as OSSConfig
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.TokenBean
import net.ellazo.ApiManager
import org.json.JSONObject
import app.pen.common.UserSession
import app.utils.JsonUtils
import java.net.HttpURLConnection
import java.net.URL

class OSSAuthCredentialsProvider() : OSSFederationCredentialProvider() {
    /**
     * Returns the new access token, or null if the refresh call fails, the reply is not a success,
     * or anything throws; the exception is swallowed.
     */
    private fun getNewToken(): String? {
        var newToken: String? = null
        try {
            val accountApi = ApiManager.holder.getInstance().getAccountApi()
            val currentUser = UserSession.currentUser
            // execute() runs the call synchronously on the calling thread.
            val loginReq = accountApi.refreshToken(
                UserSession.UserAccess.getUserId(),
                UserSession.UserAccess.getRefreshToken()
            ).execute()
            val jsonObj = JsonUtils.fromJson(loginReq.body().toString(), HttpResponse::class.java)
            if (jsonObj != null && jsonObj.isSuccess) {
                // The untyped result is serialized back to JSON so it can be parsed again as a
                // TokenBean.
                val json = JsonUtils.toJson(jsonObj.result!!)
                val tokenBean = JsonUtils.fromJson(json!!, TokenBean::class.java)
                val userEntity = UserSession.UserAccess.loadCurrentUser()
                userEntity?.token = tokenBean?.token
                userEntity?.refreshToken = tokenBean?.refreshToken
                // Both the token and the refresh token are written to the stored user before the
                // new token is returned; a null stored user throws here, which yields null.
                UserSession.UserAccess.saveUser(userEntity!!)
                newToken = tokenBean?.token
            }
        } catch (ex: java.lang.Exception) {
        }
        return newToken
    }

    override fun getFederationToken(): OSSFederationToken? {
        return getOSSToken()
    }

    /**
     * Returns null on a null body, on any error code other than 0 or 1123, on a failed refresh, or
     * on any exception, including a missing required field.
     */
    private fun getOSSToken(): OSSFederationToken? {

        try {
            //创建一个远程连接
            var url = ApiManager.holder.getInstance().serverUrl.value
            val currentUser = UserSession.currentUser
            url += "account/OSS/getOSS/?userId=" + UserSession.UserAccess.getUserId() + "&token=" + UserSession.UserAccess.getToken() + "&serVer=1.0.5"

            var connection = URL(url)
                .openConnection() as HttpURLConnection
            //设置连接超时
            connection.setConnectTimeout(10000)


            //接受服务返回过来的JSON字符串
            val jsonText = IOUtils.readStreamAsString(connection.getInputStream(), "utf-8") ?: return null

            var jsonObjs: JSONObject? = null
            jsonObjs = JSONObject(jsonText)
            val errorCode = jsonObjs.getInt("errorCode")
            if (errorCode == 0) {
                val result = jsonObjs.getString("result")
                val gson = JsonUtils.gson
                val credentials_result = JsonUtils.fromJson(result, OssAuthCredentials::class.java)

                //解析拼接的文件夹路径
                val osspath = credentials_result?.osspath
                // Each !! throws if that field is absent; the catch below then returns null, but
                // any OSSConfig setters already run keep their new values.
                val ak: String = credentials_result!!.accessKeyId!!
                val sk: String = credentials_result.accessKeySecret!!
                val expiration: String = credentials_result.expiration!!
                val securityToken: String = credentials_result.securityToken!!
                val endPoint = credentials_result.bucketName!!
                OSSConfig.setOssBucket(endPoint)
                val portraitImgPath: String = osspath!!.portraitImgPath!!
                OSSConfig.setPortraitImgPath(portraitImgPath)
                val workImgPath: String = osspath.workImgPath!!
                OSSConfig.setWorkImgPath(workImgPath)
                val workPointsPath: String = osspath.workPointsPath!!
                OSSConfig.setWorkPointsPath(workPointsPath)
                val gridImgPath: String = osspath.gridImgPath!!
                OSSConfig.setGridImgPath(gridImgPath)
                val gridPointsPath: String = osspath.gridPointsPath!!
                OSSConfig.setGridPointsPath(gridPointsPath)
                var standardPointsPath: String = osspath.standardPointsPath!!
                OSSConfig.setStandardPointsPath(standardPointsPath)
                var aiFilesPath: String = osspath.aiFilesPath!!
                OSSConfig.setAiFilesPath(aiFilesPath)
                // This path is optional: a missing value leaves OSSConfig's previous setting
                // unchanged.
                val standardPointsTSDPath: String? = osspath.standardPointsTsdPath
                standardPointsTSDPath?.let {
                    OSSConfig.setStandardPointsTSDPath(standardPointsTSDPath)
                }
                // Argument order is key id, secret, security token, expiration.
                return OSSFederationToken(ak, sk, securityToken, expiration)
            } else if (errorCode == 1123) {
                // A successful refresh re-sends the request, which reads the user's token again; a
                // failed one ends with null.
                val newToken = getNewToken()
                return if (newToken == null) {
                    null
                } else {
                    getOSSToken()
                }
            }


        } catch (ex: java.lang.Exception) {

        }

        return null
    }


}
