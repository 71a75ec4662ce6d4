package com.solnotor.mywellness.sdk.android.login.core.model

import dateparsing.DateParser
import com.google.gson.annotations.SerializedName
import com.solnotor.mywellness.sdk.android.apis.client.exrp.model.UserInfo
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.core.model.SocialLoginUser
import com.solnotor.mywellness.sdk.android.core.model.SocialProfile
import com.solnotor.mywellness.sdk.android.core.model.UserProfile4
import com.solnotor.mywellness.sdk.android.core.service.application.input.CreateEndUserInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserProfileInput
import java.io.Serializable
import java.util.Date

/**
 * Mutable holder built from social or profile data and turned into service inputs. Fields a source
 * lacks keep the defaults below.
 */
class UserModel : Serializable {

  @SerializedName("firstName")
  var firstName: String = ""

  @SerializedName("lastName")
  var lastName: String = ""

  @SerializedName("nickname")
  var nickname: String = ""

  /**
   * Holds a GenderTypes value as text. The converters below match it against toString(), and
   * unmatched text becomes M.
   */
  @SerializedName("gender")
  var gender: String = GenderTypes.M.name//default

  @SerializedName("email")
  var email: String = ""

  @SerializedName("password")
  var password: String = ""

  @SerializedName("measurementSystemMetric")
  var measurementSystemMetric: Boolean = true

  @SerializedName("isoCountryCode")
  var isoCountryCode: String = ""

  @SerializedName("weight")
  var weight: Double? = null

  @SerializedName("height")
  var height: Double? = null

  @SerializedName("dateOfBirth")
  var dateOfBirth: Date? = null

  @SerializedName("phoneNumber")
  var phoneNumber: String? = null

  @SerializedName("pictureUrl")
  var pictureUrl: String? = null

  @SerializedName("pictureContent")
  var pictureContent: String? = null

  @SerializedName("googleId")
  var googleId: String? = null

  @SerializedName("facebookId")
  var facebookId: String? = null

  @SerializedName("googleAccessToken")
  var googleAccessToken: String? = null

  @SerializedName("facebookAccessToken")
  var facebookAccessToken: String? = null

  @SerializedName("acceptSensitiveDataProcessing")
  var acceptSensitiveDataProcessing: Boolean? = null

  @SerializedName("acceptPolicyTermCondition")
  var acceptPolicyTermCondition: Boolean? = null

  @SerializedName("acceptMarketingTermCondition")
  var acceptMarketingTermCondition: Boolean? = null

  @SerializedName("userId")
  var userId: String? = null

  companion object {

    fun fromGooglePlusUserData(data: SocialLoginUser): UserModel {
      val user = UserModel()

      user.firstName = data.firstName ?: ""
      user.lastName = data.lastName ?: ""
      user.email = data.email ?: ""
      user.dateOfBirth = data.dateOfBirth

      user.isoCountryCode = data.isoCountryCode

      user.googleId = data.userId
      user.googleAccessToken = data.accessToken

      return user
    }

    fun fromFacebookUserData(data: SocialProfile): UserModel {
      val user = UserModel()

      user.firstName = data.facebookName?:""
      user.lastName = data.facebookSurname?:""
      user.email = data.email ?: ""
      user.dateOfBirth = data.facebookDateOfBirth
      // A missing gender becomes M, stored through toString() so that it matches on the way back.
      user.gender = (data.facebookGender ?: GenderTypes.M).toString()
      user.isoCountryCode = data.isoCountryCode

      user.facebookId = data.id
      user.facebookAccessToken = data.accessToken

      return user

    }

    fun fromUserProfileResult( userInfo:UserProfile4): UserModel {

      val user = UserModel()

      user.email = userInfo.profileEmail?:""
      user.firstName = userInfo.firstName?:""
      user.gender = (userInfo.inclusiveGender ?: GenderTypes.M).toString()
      user.lastName = userInfo.lastName?:""
      user.nickname = userInfo.nickName?:""
      // A missing userId, phoneNumber or pictureUrl becomes an empty string here, whereas
      // fromUserInfo leaves phoneNumber null.
      user.userId = userInfo.userId?:""
      user.dateOfBirth = userInfo.dateOfBirth
      user.weight = userInfo.weight
      user.height = userInfo.height
      user.phoneNumber = userInfo.phoneNumber?:""
      // Any other system, or none, gives false, which toCreateEndUserInput sends as UsStandard.
      user.measurementSystemMetric = userInfo.measurementSystem == MeasurementSystemTypes.Metric
      user.pictureUrl = userInfo.pictureUrl?:""

      return user
    }

    fun fromUserInfo(userInfo: UserInfo, externalUserId: String): UserModel {
      val user = UserModel()
      user.firstName = userInfo.firstName ?: ""
      user.lastName = userInfo.lastName ?: ""
      user.email = userInfo.email ?: ""
      user.gender = userInfo.gender ?: GenderTypes.M.toString()
      // The id passed in is stored, not one taken from userInfo.
      user.userId = externalUserId
      user.phoneNumber = userInfo.phoneNumber
      // the date of birth arrives as a number in yyyyMMdd form
      val sdob = userInfo.dateOfBirth
      if (sdob != null) {
        // Zero or a negative value leaves dateOfBirth null. A positive number's decimal digits are
        // parsed as given, with no padding.
        if(sdob > 0) {
          user.dateOfBirth = DateParser.parse(sdob.toString(), "yyyyMMdd")
        }
      }

      // Without claims, the three consent flags stay null.
      userInfo.claims?.apply {
        user.acceptMarketingTermCondition=acceptMarketingTermCondition
        user.acceptPolicyTermCondition = acceptPolicyTermCondition
        user.acceptSensitiveDataProcessing = acceptSensitiveDataProcessing
      }

      return user
    }

    /**
     * Copies profile fields only; password, country, measurement system, userId and consent flags
     * are left out.
     */
    fun toSaveUserProfileInput(model: UserModel): UserProfileInput {
      val userProfine = UserProfileInput()
      userProfine.setFirstName(model.firstName)
      userProfine.setLastName(model.lastName)
      userProfine.setNickName(model.nickname)
      userProfine.setEmail(model.email)
      userProfine.setBirthDate(model.dateOfBirth)

      // The first constant whose toString() equals the stored text wins; no match keeps M.
      var g = GenderTypes.M
      for (inclusiveGender in GenderTypes.values()) {
        if (inclusiveGender.toString() == model.gender) {
          g = inclusiveGender
          break
        }
      }
      userProfine.setGender(g)

      userProfine.setWeight(model.weight)
      userProfine.setHeight(model.height)
      userProfine.setPhoneNumber(model.phoneNumber)
      userProfine.setPictureContent(model.pictureContent)

      return userProfine
    }

    fun toCreateEndUserInput(model: UserModel): CreateEndUserInput {
      val createUserOnDeviceInput = CreateEndUserInput()
      createUserOnDeviceInput.setFirstName(model.firstName)
      createUserOnDeviceInput.setLastName(model.lastName)
      createUserOnDeviceInput.setNickName(model.nickname)
      createUserOnDeviceInput.setEmail(model.email)
      createUserOnDeviceInput.setPassword(model.password)

      var g = GenderTypes.M
      for (inclusiveGender in GenderTypes.values()) {
        if (inclusiveGender.toString() == model.gender) {
          g = inclusiveGender
          break
        }
      }
      createUserOnDeviceInput.setGender(g)
      // False maps to UsStandard; no other system is ever sent.
      if (model.measurementSystemMetric) {
        createUserOnDeviceInput.setMeasurementSystem(MeasurementSystemTypes.Metric)
      } else {
        createUserOnDeviceInput.setMeasurementSystem(MeasurementSystemTypes.UsStandard)
      }
      createUserOnDeviceInput.setIsoCountryCode(model.isoCountryCode)
      // Mutable properties can't be smart-cast, hence the !! after the check. An absent weight or
      // height is never set on the input.
      if (model.weight != null)
        createUserOnDeviceInput.setWeight(model.weight!!)
      if (model.height != null)
        createUserOnDeviceInput.setHeight(model.height!!)
      createUserOnDeviceInput.setBirthDate(model.dateOfBirth)
      createUserOnDeviceInput.setAcceptSensitiveDataProcessing(model.acceptSensitiveDataProcessing)
      createUserOnDeviceInput.setAcceptPolicyTermCondition(model.acceptPolicyTermCondition)
      createUserOnDeviceInput.setAcceptMarketingTermCondition(model.acceptMarketingTermCondition)
      // Depending on which factory built the model, userId may be null or empty.
      createUserOnDeviceInput.setUserId(model.userId)
      return createUserOnDeviceInput
    }
  }

}
