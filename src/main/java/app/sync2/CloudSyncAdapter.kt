/*
 * Keeps the local user-profile store in step with remote services during an Android sync.
 * onPerformSync reads boolean flags from the sync extras and calls one companion sync method for
 * each flag that is set, in the order the checks appear. Most of those methods take a token for
 * the account, build an API client, make one remote call (the profile sync makes several), record
 * failures in the shared SyncResult counters, write the mapped result to UserProfileStore, and
 * announce it with a LocalBroadcastManager intent. Range syncs read epoch-millisecond timestamps
 * from the extras and turn them into Date values or yyyyMMdd integers for the requests.
 */
package app.sync2

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.util.Log
import api.ApiError
import api.ApiResponse
import app.account.AccountTokens
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.squareup.picasso.Picasso
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.HeightMeasurementRequest
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.WeightMeasurementRequest
import com.solnotor.mywellness.sdk.android.common.model.GraphRequestContentTypes
import com.solnotor.mywellness.sdk.android.common.model.TrendsTypes
import com.solnotor.mywellness.sdk.android.core.model.StaffAssignment
import com.solnotor.mywellness.sdk.android.core.model.UserProfile4
import com.solnotor.mywellness.sdk.android.core.model.UserSocialProfile
import com.solnotor.mywellness.sdk.android.core.service.application.input.LanguagesInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.TimeZonesInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.ExtendedUserDataInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserAppFilterInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserFacilityIdTokenInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UploadPhotoInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserProfileByChainInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserProfileInput
import com.solnotor.mywellness.sdk.android.training.model.ActivitiesByDatesSource
import com.solnotor.mywellness.sdk.android.training.model.ActivitiesOverviewSource
import com.solnotor.mywellness.sdk.android.training.model.ActivityStatsSource
import com.solnotor.mywellness.sdk.android.training.model.DailyActivitySource
import com.solnotor.mywellness.sdk.android.training.model.DayPoints
import com.solnotor.mywellness.sdk.android.training.model.DistanceSource
import com.solnotor.mywellness.sdk.android.training.model.DistanceTypes
import com.solnotor.mywellness.sdk.android.training.model.MovergySource
import com.solnotor.mywellness.sdk.android.training.service.user.input.ActivitiesByDatesInput
import com.solnotor.mywellness.sdk.android.training.service.user.input.ActivitiesOverviewInput
import com.solnotor.mywellness.sdk.android.training.service.user.input.CaloriesTrendsInput
import com.solnotor.mywellness.sdk.android.training.service.user.input.CountersInput
import com.solnotor.mywellness.sdk.android.training.service.user.input.DailyActivityInput
import com.solnotor.mywellness.sdk.android.training.service.user.input.DistanceTrendsInput
import com.solnotor.mywellness.sdk.android.training.service.user.input.MoveTrendsInput
import com.solnotor.mywellness.sdk.android.training.service.user.input.MovergyInput
import config.AppResources
import config.Constants
import app.account.factory.ApiClientFactory
import app.http.BaseHttpClient
import org.apache.commons.lang3.time.DateUtils
import java.lang.ref.WeakReference
import kotlin.concurrent.thread
import app.remote.ApplicationService
import app.profile.store.UserProfileStore
import app.util2.CalendarFactory
import util.ModelMapper
import java.io.ByteArrayOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * A threaded sync adapter whose only override dispatches to the companion methods. The methods
 * hold no per-instance state, so they can also be called without an adapter.
 */
class CloudSyncAdapter constructor(context: Context, autoInitialize: Boolean) : AbstractThreadedSyncAdapter(context, autoInitialize) {

  /**
   * Each flag is checked on its own, so one request can trigger several syncs. A missing flag
   * reads as false through Bundle.getBoolean. A sync that fails only adds to syncResult.stats and
   * returns false, which is ignored here, so the later syncs still run.
   */
  override fun onPerformSync(account: Account?, extras: Bundle, authority: String, provider: ContentProviderClient, syncResult: SyncResult) {
    // The work runs on the sync adapter's own thread, so onPerformSync returns only after the requests are made.
    // The counters in syncResult are incremented before it returns.
    val weakRef = WeakReference(context.applicationContext)
    run {
      // If the application context has been collected, return@run skips every sync, and the method
      // returns with syncResult untouched.
      val context = weakRef.get() ?: return@run

      //
      // USER PROFILE
      //
      if (extras.getBoolean("sync_user_profile")) {
        // custom_notify only decides whether syncUserProfile sends an extra
        // CUSTOM_USER_PROFILE_NOTIFY broadcast after the normal one.
        val customUserNotify = extras.getBoolean("custom_notify")
        // getString yields null when the key is absent. syncUserProfile then requests the profile
        // without a chain id, as it also does for a blank value.
        val chainId = extras.getString("chainId")
        CloudSyncAdapter.syncUserProfile(context, account, syncResult, customUserNotify, chainId)
      }

      //
      // USER COUNTER
      //
      if (extras.getBoolean("sync_user_counter")) {
        CloudSyncAdapter.syncUserCounter(context, account, syncResult)
      }

      //
      // RANGE DAILY OVERVIEW
      //
      if (extras.getBoolean("sync_activity_overview_by_dates")) {
        // Both bounds fall back to the current time when absent. With neither key set, the range
        // is the single current day once it is formatted as yyyyMMdd.
        val dayOf = extras.getLong("from_day_timestamp", System.currentTimeMillis())
        val toDay = extras.getLong("to_day_timestamp", System.currentTimeMillis())
        CloudSyncAdapter.syncActivitiesOverview(context, account, Date(dayOf), Date(toDay), syncResult)
      }

      //
      // DAILY OVERVIEW
      //
      if (extras.getBoolean("sync_daily_activity_overview")) {
        // The day is later reduced to yyyyMMdd, so only the calendar day of this timestamp
        // matters, not its time of day.
        val dayOf = extras.getLong("day_timestamp", System.currentTimeMillis())
        CloudSyncAdapter.syncDailyActivity(context, account, Date(dayOf), syncResult)
      }

      //
      // MOVE TRENDS FOR LAST TEN DAYS
      //
      if (extras.getBoolean("sync_move_trends_for_last_ten_days")) {
        CloudSyncAdapter.syncMoveTrendsLastTenDays(context, account, syncResult)
      }

      //
      // LOGBOOK ITEMS
      //
      if (extras.getBoolean("sync_activities_by_dates")) {
        // The same from/to keys are shared by every range sync in this method. One request with
        // several range flags set applies one range to all of them.
        val dayOf = extras.getLong("from_day_timestamp", System.currentTimeMillis())
        val toDay = extras.getLong("to_day_timestamp", System.currentTimeMillis())
        CloudSyncAdapter.syncActivitiesByDates(context, account, Date(dayOf), Date(toDay), syncResult)
      }

      //
      // MOVE TRENDS
      //
      if (extras.getBoolean("sync_move_trends_by_dates")) {
        val dayOf = extras.getLong("from_day_timestamp", System.currentTimeMillis())
        val toDay = extras.getLong("to_day_timestamp", System.currentTimeMillis())
        CloudSyncAdapter.syncMoveTrendsByDates(context, account, Date(dayOf), Date(toDay), syncResult)
      }

      //
      // MOVERGY INDEX
      //
      if (extras.getBoolean("sync_movergy_index")) {
        CloudSyncAdapter.syncMovergyIndex(context, account, syncResult)
      }

      //
      // CALORIES TRENDS
      //
      if (extras.getBoolean("sync_calories_values_and_trends_by_dates")) {
        val dayOf = extras.getLong("from_day_timestamp", System.currentTimeMillis())
        val toDay = extras.getLong("to_day_timestamp", System.currentTimeMillis())
        CloudSyncAdapter.syncCaloriesTrends(context, account, Date(dayOf), Date(toDay), syncResult)
      }

      //
      // RUNNING TRENDS
      //
      if (extras.getBoolean("sync_running_values_and_trends_by_dates")) {
        val dayOf = extras.getLong("from_day_timestamp", System.currentTimeMillis())
        val toDay = extras.getLong("to_day_timestamp", System.currentTimeMillis())
        // Running and cycling go through the same method. Only the DistanceTypes value differs,
        // and it selects both the request filter and the broadcast action.
        CloudSyncAdapter.syncDistanceTrends(context, account, Date(dayOf), Date(toDay), DistanceTypes.Running, syncResult)
      }

      //
      // CYCLING TRENDS
      //
      if (extras.getBoolean("sync_cycling_values_and_trends_by_dates")) {
        val fromDay = extras.getLong("from_day_timestamp", System.currentTimeMillis())
        val toDay = extras.getLong("to_day_timestamp", System.currentTimeMillis())
        CloudSyncAdapter.syncDistanceTrends(context, account, Date(fromDay), Date(toDay), DistanceTypes.Cycling, syncResult)
      }

      //
      // TIMEZONES
      //
      if (extras.getBoolean("SYNC_TIMEZONES_AVAILABLE")) {
        // applicationId may be null here. It is passed on as is to the ApplicationService that
        // syncTimezones builds.
        val applicationId = extras.getString("applicationId")
        CloudSyncAdapter.syncTimezones(context, applicationId, account, syncResult)
      }

      //
      // LANGUAGES
      //
      if (extras.getBoolean("SYNC_LANGUAGES_AVAILABLE")) {
        val applicationId = extras.getString("applicationId")
        CloudSyncAdapter.syncLanguages(context, applicationId, account, syncResult)
      }
    }
  }

  /**
   * Most methods here map a response onto syncResult.stats in the same way. An error with code
   * TokenNotValid adds one numAuthExceptions. Any other non-null error list, including an empty
   * one, or a null data field adds one numParseExceptions. A thrown exception adds one
   * numIoExceptions. Each of these cases returns false. On Android, I/O exceptions make
   * SyncResult.hasSoftError true, and auth or parse exceptions make hasHardError true.
   */
  companion object {

    /**
     * Replaces the stored logbook items for every day from dayFrom to dayTo, both inclusive, with
     * those the server returns. Then it broadcasts ACTIVITIES_BY_DATES_UPDATED carrying the
     * requested Date bounds.
     */
    fun syncActivitiesByDates(context: Context, account: Account?, fromDay: Date, toDay: Date, syncResult: SyncResult): Boolean {
      val tag = "TgUserProfile"

      Log.d(tag, "[CloudSyncAdapter] -> sync activity by dates from: " + fromDay + " to: " + toDay)

      // The token and the training client are built before the try, so an exception thrown here is
      // not counted in syncResult and leaves the method.
      val token = AccountTokens.getToken(context, account)
      val factory = ApiClientFactory.getInstance(context)
      val trainingService = factory.createTrainingApi(account, token)

      val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
      // yyyyMMdd with Locale.US gives an eight-digit number that fits in an Int. A numeric
      // comparison of two such numbers matches their calendar order.
      val from = simpleDateFormat.format(fromDay).toInt()
      val to = simpleDateFormat.format(toDay).toInt()

      //
      // remote call
      //
      val response: ApiResponse<*>
      try {
        val input = ActivitiesByDatesInput().setDayFrom(from).setDayTo(to)
        response = trainingService.fetchActivitiesByDates(input, Constants.MAX_RETRY)

        if (response.errors != null) {
          // Only the first TokenNotValid found matters, because the method returns at once. The
          // other error codes are not inspected.
          @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
          for (error in errors) {
            if (error.code == "TokenNotValid") {
              syncResult.stats.numAuthExceptions++
              return false
            }
          }
          syncResult.stats.numParseExceptions++
          return false
        }
        if (response.data == null) {
          syncResult.stats.numParseExceptions++
          return false
        }
      } catch (e: Exception) {
        syncResult.stats.numIoExceptions++
        return false
      }

      //
      // result processing
      //
      try {
        // The data is cast to the training model without a check. A cast failure is caught by the
        // catch at the end of this block.
        @Suppress("UNCHECKED_CAST") val activitiesByDates = response.data as ActivitiesByDatesSource

        val store = UserProfileStore.create(context)

        // A separate formatter turns each loop day back into a Date for the store's date-based
        // delete.
        val simpleDateFormatWithoutString = SimpleDateFormat("yyyyMMdd", Locale.US)
        // The server's own dayFrom/dayTo drive the loop, not the requested bounds, so the server
        // decides which days are cleared.
        var currentDay = activitiesByDates.dayFrom!!
        val cal = Calendar.getInstance()
        // split the yyyyMMdd number into year, month and day
        var d = currentDay % 100
        // currentDay / 100 is already integer division, so the floor leaves the value unchanged.
        // The last two digits are the day, the next two are the month, and the rest is the year.
        val yearMonth = Math.floor((currentDay / 100).toDouble()).toInt()
        var m = yearMonth % 100
        // The Calendar month is zero-based, so the month parsed from yyyyMMdd is reduced by one
        // when it is set below.
        var y = Math.floor((yearMonth / 100).toDouble()).toInt() % 10000
        cal.set(Calendar.YEAR, y)
        cal.set(Calendar.MONTH, m - 1)
        cal.set(Calendar.DAY_OF_MONTH, d)
        // The loop ends once the rebuilt day number passes dayTo. If dayFrom is greater than
        // dayTo, no day is touched.
        while (currentDay <= activitiesByDates.dayTo) {
          // Days are looked up by their yyyyMMdd text. A day with no entry in the response gives
          // null here.
          val activities = activitiesByDates.days[currentDay.toString()]

          val day = simpleDateFormatWithoutString.parse(currentDay.toString())

          // Each day is cleared before anything is added, so a day that has no activities in the
          // response ends up with no stored items.
          store.deleteLogbookItemsOnDate(day)

          val logbookItems = ModelMapper.toActivities(activities)
          // Items are added only when the mapper returns a list.
          if (logbookItems != null) {
            for (item in logbookItems) {
              store.addLogbookItem(item)
            }
          }

          // Stepping through Calendar, rather than adding 1 to the number, handles month and year
          // ends. For example, YYYY0131 is followed by YYYY0201, not YYYY0132.
          cal.add(Calendar.DAY_OF_YEAR, 1)
          y = cal.get(Calendar.YEAR)
          m = cal.get(Calendar.MONTH) + 1
          d = cal.get(Calendar.DAY_OF_MONTH)
          // Rebuilds the yyyyMMdd number from the advanced calendar for the next loop test and map
          // lookup.
          currentDay = y * 10000 + m * 100 + d
        }

        val broadcastHelper = LocalBroadcastManager.getInstance(context)
        // The broadcast goes out only after every day in the range has been written.
        broadcastHelper.sendBroadcast(CloudSyncAdapter.createIntent("com.solnotor.mywellness.sdk.android.tg_user_profile.ACTIVITIES_BY_DATES_UPDATED", fromDay, toDay))
        return true
      } catch (e: Exception) {
        e.printStackTrace()
      }

      return true
    }

    /**
     * Stores each returned day's overview, then replaces that day's logbook items. It finishes
     * with a RANGE_ACTIVITY_OVERVIEW_UPDATED broadcast carrying the requested bounds as date_from
     * and date_to extras.
     */
    fun syncActivitiesOverview(context: Context, account: Account?, fromDay: Date, toDay: Date, syncResult: SyncResult): Boolean {
      val tag = "TgUserProfile"

      Log.d(tag, "[CloudSyncAdapter] -> sync activities overview from: $fromDay - to: $toDay")

      val token = AccountTokens.getToken(context, account)
      val factory = ApiClientFactory.getInstance(context)
      val service = factory.createTrainingApi(account, token)

      val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
      // The range is sent as yyyyMMdd integers, but the loop below follows the days the server
      // returns, not these bounds.
      val dayFrom = simpleDateFormat.format(fromDay).toInt()
      val dayTo = simpleDateFormat.format(toDay).toInt()

      //
      // remote call
      //
      val response: ApiResponse<*>
      try {
        val input = ActivitiesOverviewInput().setDayFrom(dayFrom).setDayTo(dayTo)
        // The remote call and every error check share this try, so a failure thrown by the client
        // counts as an I/O exception.
        response = service.fetchActivityOverviewByDates(input, Constants.MAX_RETRY)
        if (response.errors != null) {
          @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
          for (error in errors) {
            if (error.code == "TokenNotValid") {
              syncResult.stats.numAuthExceptions++
              return false
            }
          }
          syncResult.stats.numParseExceptions++
          return false
        }
        if (response.data == null) {
          syncResult.stats.numParseExceptions++
          return false
        }
      } catch (e: Exception) {
        syncResult.stats.numIoExceptions++
        return false
      }

      //
      // result processing
      //
      try {
        @Suppress("UNCHECKED_CAST") val activityOverview = response.data as ActivitiesOverviewSource

        val store = UserProfileStore.create(context)

        // Days missing from the response keep their old overview and items. Only the days that are
        // returned are rewritten.
        for (dailyActivityOverview in activityOverview.days) {
          // save daily activity overview
          val dailyActivityOverviewLocal = ModelMapper.toDailyActivityOverview(dailyActivityOverview)
          store.saveDailyActivityOverview(dailyActivityOverviewLocal)

          // save daily activities
          val day = SimpleDateFormat("yyyyMMdd", Locale.US).parse(dailyActivityOverview.date.toString())
          // Existing items are fetched and deleted one by one by id before the new ones are added.
          // The order matters, so that new items are not deleted with the old ones.
          val existingLogbookItemsForToday = store.getLogbookItemsOnDay(day)

          // delete all previous activities for this date
          for (item in existingLogbookItemsForToday) {
            store.deleteLogbookItem(item.id)
          }

          // add all new activities for this date
          val activities = ModelMapper.toActivities(dailyActivityOverview.activities)
          for (a in activities) {
            store.addLogbookItem(a)
          }
        }

        // Built inline with the same extras that createIntent would add.
        val intent = Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.RANGE_ACTIVITY_OVERVIEW_UPDATED")
        intent.putExtra("date_from", fromDay)
        intent.putExtra("date_to", toDay)
        val broadcastHelper = LocalBroadcastManager.getInstance(context)
        broadcastHelper.sendBroadcast(intent)
      } catch (e: ParseException) {
        e.printStackTrace()
      }

      return true
    }

    /**
     * Fetches calorie values and their trend by dates for the given range and stores them through
     * saveDayPointsOfType1. It then broadcasts CALORIES_VALUES_AND_TRENDS_BY_DATES with the Date
     * bounds.
     */
    fun syncCaloriesTrends(context: Context, account: Account?, from: Date, to: Date, syncResult: SyncResult): Boolean {
      val tag = "TgUserProfile"

      Log.d(tag, "[CloudSyncAdapter] -> sync colories trends by dates")

      val token = AccountTokens.getToken(context, account)
      val factory = ApiClientFactory.getInstance(context)
      val trainingService = factory.createTrainingApi(account, token)

      //
      // remote call
      //
      val response: ApiResponse<*>
      try {
        // The same content type and trend type are used by the move-trend and distance-trend
        // requests. Only the input class and the service call differ.
        val input = CaloriesTrendsInput().setContentType(GraphRequestContentTypes.ValuesAndTrend).setTrendsType(TrendsTypes.Dates).setFromDate(from).setToDate(to)
        response = trainingService.fetchCaloriesTrends(input, Constants.MAX_RETRY)

        if (response.errors != null) {
          @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
          for (error in errors) {
            if (error.code == "TokenNotValid") {
              syncResult.stats.numAuthExceptions++
              return false
            }
          }
          syncResult.stats.numParseExceptions++
          return false
        }
        if (response.data == null) {
          syncResult.stats.numParseExceptions++
          return false
        }
      } catch (e: Exception) {
        syncResult.stats.numIoExceptions++
        return false
      }

      //
      // result processing
      //
      @Suppress("UNCHECKED_CAST") val caloriesTrends = response.data as DayPoints

      val store = UserProfileStore.create(context)
      // Nothing after the checks above is inside a try, so a failed cast or store write leaves
      // this method as an exception.
      store.saveDayPointsOfType1(caloriesTrends)

      val broadcastHelper = LocalBroadcastManager.getInstance(context)
      // This action has no package prefix, unlike most other broadcasts here. Receivers must
      // register for this exact string.
      broadcastHelper.sendBroadcast(CloudSyncAdapter.createIntent("CALORIES_VALUES_AND_TRENDS_BY_DATES", from, to))

      return true
    }

    /**
     * Syncs one day's activity overview. It may store the movergy index, saves the overview, and
     * replaces that day's logbook items. It then broadcasts DAILY_ACTIVITY_OVERVIEW_UPDATED with
     * no extras.
     */
    fun syncDailyActivity(context: Context, account: Account?, day: Date, syncResult: SyncResult): Boolean {
      val tag = "TgUserProfile"

      Log.d(tag, "[CloudSyncAdapter] -> sync daily activity overview")

      val token = AccountTokens.getToken(context, account)
      val factory = ApiClientFactory.getInstance(context)
      val service = factory.createTrainingApi(account, token)

      // The day is sent as a yyyyMMdd integer, formatted in the device's default time zone.
      val intDay = SimpleDateFormat("yyyyMMdd", Locale.US).format(day).toInt()

      //
      // remote call
      //
      val response: ApiResponse<*>
      try {
        val input = DailyActivityInput().setDay(intDay)
        // The remote call passes Constants.MAX_RETRY, so the client may try several times before a
        // failure reaches the catch.
        response = service.fetchDailyActivityOverview(input, Constants.MAX_RETRY)
        if (response.errors != null) {
          @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
          for (error in errors) {
            if (error.code == "TokenNotValid") {
              syncResult.stats.numAuthExceptions++
              return false
            }
          }
          syncResult.stats.numParseExceptions++
          return false
        }
        if (response.data == null) {
          syncResult.stats.numParseExceptions++
          return false
        }
      } catch (e: Exception) {
        syncResult.stats.numIoExceptions++
        return false
      }

      //
      // result processing
      //
      @Suppress("UNCHECKED_CAST") val data = response.data as DailyActivitySource

      val store = UserProfileStore.create(context)
      // Both calendars use the default time zone, and only year, month and day are compared, so
      // any time of day on the same date counts as today.
      val now = Calendar.getInstance()
      val cal = Calendar.getInstance()
      cal.time = day

      // The movergy index is stored only when the requested day is today in the device's default
      // time zone. A null index is skipped.
      if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && now.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
          now.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) {
        data.movergyIndex?.let { store.saveMovergyIndex(it.toInt()) }
      }

      // save daily activity overview
      val dailyActivityOverviewLocal = ModelMapper.toDailyActivityOverview(data)
      // The overview is saved before the logbook items are replaced. A failure while replacing
      // items still leaves the new overview stored.
      store.saveDailyActivityOverview(dailyActivityOverviewLocal)

      // save daily activities
      val existingLogbookItemsForToday = store.getLogbookItemsOnDay(day)

      // delete all previous activities for this date
      for (item in existingLogbookItemsForToday) {
        // Items are removed by id, one at a time, for every item the store reports on this day.
        store.deleteLogbookItem(item.id)
      }

      // add all new activities for this date
      val storeB = UserProfileStore.create(context)
      // A second store instance performs the inserts. The deletes above went through the first
      // one.
      val activities = ModelMapper.toActivities(data.activities)
      for (a in activities) {
        storeB.addLogbookItem(a)
      }

      // Unlike the range syncs, this broadcast carries no date extras, so receivers must know
      // which day they asked for.
      val intent = Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.DAILY_ACTIVITY_OVERVIEW_UPDATED")
      val broadcastHelper = LocalBroadcastManager.getInstance(context)
      broadcastHelper.sendBroadcast(intent)

      return true
    }

    /**
     * Fetches distance values and trend by dates for one DistanceTypes value and stores them under
     * that type. It then broadcasts the action that matches the type, with date_from and date_to
     * extras.
     */
    fun syncDistanceTrends(context: Context, account: Account?, from: Date, to: Date, type: DistanceTypes, syncResult: SyncResult): Boolean {
      val tag = "TgUserProfile"

      Log.d(tag, "[CloudSyncAdapter] -> sync distance type by dates")

      val token = AccountTokens.getToken(context, account)
      val factory = ApiClientFactory.getInstance(context)
      val serviceTraining = factory.createTrainingApi(account, token)

      //
      // remote call
      //
      val response: ApiResponse<*>
      try {
        // The distance type is the only field that separates the running request from the cycling
        // request.
        val input = DistanceTrendsInput().setDistanceType(type).setContentType(GraphRequestContentTypes.ValuesAndTrend).setTrendsType(TrendsTypes.Dates).
            setFromDate(from).setToDate(to)
        response = serviceTraining.fetchDistanceTypeTrends(input, Constants.MAX_RETRY)

        if (response.errors != null) {
          @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
          for (error in errors) {
            if (error.code == "TokenNotValid") {
              syncResult.stats.numAuthExceptions++
              return false
            }
          }
          syncResult.stats.numParseExceptions++
          return false
        }
        if (response.data == null) {
          syncResult.stats.numParseExceptions++
          return false
        }
      } catch (e: Exception) {
        syncResult.stats.numIoExceptions++
        return false
      }

      //
      // result processing
      //
      @Suppress("UNCHECKED_CAST") val distanceTrends = response.data as DistanceSource

      val store = UserProfileStore.create(context)

      // Points are stored per type, so a running sync does not replace cycling points.
      store.saveDistancePoints(distanceTrends, type)

      // Only Cycling and Running have a broadcast. Any other type value stores its points but
      // sends nothing.
      if (DistanceTypes.Cycling == type) {
        val broadcastHelper = LocalBroadcastManager.getInstance(context)
        broadcastHelper.sendBroadcast(CloudSyncAdapter.createIntent("CYCLING_VALUES_AND_TRENDS_BY_DATES", from, to))
      }

      if (DistanceTypes.Running == type) {
        val broadcastHelper = LocalBroadcastManager.getInstance(context)
        broadcastHelper.sendBroadcast(CloudSyncAdapter.createIntent("RUNNING_VALUES_AND_TRENDS_BY_DATES", from, to))
      }

      return true
    }

    /**
     * Fetches the available languages through ApplicationService, which receives the app name and
     * the given application id but no token from AccountTokens. It stores the list and broadcasts
     * LANGUAGES_AVAILABLE_UPDATED.
     */
    fun syncLanguages(context: Context, appId: String?, account: Account?, syncResult: SyncResult): Boolean {
      val tag = "TgUserProfile"

      Log.d(tag, "[CloudSyncAdapter] -> sync Languages")

      val response: ApiResponse<*>
      try {

        // Building the service sits inside the try, so a failure there also counts as an I/O
        // exception.
        val applicationService = ApplicationService(context, BaseHttpClient(), context.getString(AppResources.appName), appId, account)

        response = applicationService.getLanguages(LanguagesInput())
        if (response.errors != null) {
          @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
          for (error in errors) {
            if (error.code == "TokenNotValid") {
              syncResult.stats.numAuthExceptions++
              return false
            }
          }
          syncResult.stats.numParseExceptions++
          return false
        }
        // An empty list is not null, so it passes this check and is handed to the store.
        if (response.data == null) {
          syncResult.stats.numParseExceptions++
          return false
        }

        //
        // result processing
        //
        // the list is handed to the store without an element type check
        @Suppress("UNCHECKED_CAST") val languages = response.data as List<Nothing>

        UserProfileStore.create(context).replaceActivities(languages)

        val intent = Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.LANGUAGES_AVAILABLE_UPDATED")
        val broadcastHelper = LocalBroadcastManager.getInstance(context)
        broadcastHelper.sendBroadcast(intent)

        // The storing and broadcasting also sit inside the try. Any exception from them is counted
        // as an I/O exception, not a parse exception.
        return true
      } catch (e: Exception) {
        syncResult.stats.numIoExceptions++
        return false
      }
    }

    /**
     * Syncs move trends for the ten days up to now by calling syncMoveTrendsByDates. On success it
     * sends an extra MOVE_TRENDS_FOR_LAST_TEN_DAYS_UPDATED broadcast without extras, and it
     * returns the same result.
     */
    fun syncMoveTrendsLastTenDays(context: Context, account: Account?, syncResult: SyncResult): Boolean {
      val tag = "TgUserProfile"
      Log.d(tag, "[CloudSyncAdapter] -> sync move trends for last ten days")

      val to = Date()

      // commons-lang3 addDays returns a new Date ten days earlier at the same time of day. `to` is
      // not changed.
      val from = DateUtils.addDays(to, -10)
      // The delegated call already sends MOVE_VALUES_AND_TRENDS_BY_DATES, so a successful run
      // delivers two broadcasts.
      val synced = syncMoveTrendsByDates(context, account, from, to, syncResult)

      // broadcast
      if (synced) {
        val broadcastIntent = Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.MOVE_TRENDS_FOR_LAST_TEN_DAYS_UPDATED")
        // This broadcast is sent after the trends are stored, and only when that sync succeeds.
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
      }
      return synced
    }

    /**
     * Fetches move values and trend by dates for the given range, stores them through
     * saveDayPoints, and broadcasts MOVE_VALUES_AND_TRENDS_BY_DATES with the Date bounds.
     */
    fun syncMoveTrendsByDates(context: Context, account: Account?, from: Date, to: Date, syncResult: SyncResult): Boolean {
      val tag = "TgUserProfile"
      Log.d(tag, "[CloudSyncAdapter] -> sync move trends by dates")

      val token = AccountTokens.getToken(context, account)
      val factory = ApiClientFactory.getInstance(context)
      val trainingService = factory.createTrainingApi(account, token)

      //
      // remote call
      //
      val response: ApiResponse<*>
      try {
        // The Date bounds are passed as they are, not reduced to yyyyMMdd.
        val input = MoveTrendsInput().setContentType(GraphRequestContentTypes.ValuesAndTrend).setTrendsType(TrendsTypes.Dates).setFromDate(from).setToDate(to)
        response = trainingService.fetchMoveTrendsForDays(input, Constants.MAX_RETRY)

        if (response.errors != null) {
          @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
          for (error in errors) {
            if (error.code == "TokenNotValid") {
              syncResult.stats.numAuthExceptions++
              return false
            }
          }
          syncResult.stats.numParseExceptions++
          return false
        }
        if (response.data == null) {
          syncResult.stats.numParseExceptions++
          return false
        }
      } catch (e: Exception) {
        syncResult.stats.numIoExceptions++
        return false
      }

      //
      // result processing
      //
      @Suppress("UNCHECKED_CAST") val moveTrends = response.data as DayPoints

      val store = UserProfileStore.create(context)
      // Like the calories sync, storing has no try around it, so a store failure leaves the method
      // as an exception.
      store.saveDayPoints(moveTrends)

      val broadcastHelper = LocalBroadcastManager.getInstance(context)
      broadcastHelper.sendBroadcast(CloudSyncAdapter.createIntent("MOVE_VALUES_AND_TRENDS_BY_DATES", from, to))

      return true
    }

    /**
     * Fetches the user's movergy index, stores it as an Int, and broadcasts MOVERGY_INDEX_UPDATED.
     */
    fun syncMovergyIndex(context: Context, account: Account?, syncResult: SyncResult): Boolean {
      val tag = "TgUserProfile"

      Log.d(tag, "[CloudSyncAdapter] -> sync my movergy index")

      val token = AccountTokens.getToken(context, account)
      val factory = ApiClientFactory.getInstance(context)
      val trainingService = factory.createTrainingApi(account, token)

      //
      // remote call
      //
      val response: ApiResponse<*>
      try {
        val input = MovergyInput()
        // This call passes no retry count, unlike the other training calls in this class.
        response = trainingService.fetchMyMovergy(input)

        if (response.errors != null) {
          @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
          for (error in errors) {
            if (error.code == "TokenNotValid") {
              syncResult.stats.numAuthExceptions++
              return false
            }
          }
          syncResult.stats.numParseExceptions++
          return false
        }
        if (response.data == null) {
          syncResult.stats.numParseExceptions++
          return false
        }
      } catch (e: Exception) {
        syncResult.stats.numIoExceptions++
        return false
      }

      //
      // result processing
      //
      try {

        @Suppress("UNCHECKED_CAST") val movergySource = response.data as MovergySource

        val index = movergySource.movergyIndex

        val store = UserProfileStore.create(context)
        // A null index throws at the !! and is caught below. In that case nothing is stored and no
        // broadcast is sent.
        store.saveMovergyIndex(index!!.toInt())

        val intent = Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.MOVERGY_INDEX_UPDATED")
        val broadcastHelper = LocalBroadcastManager.getInstance(context)
        broadcastHelper.sendBroadcast(intent)
      } catch (e: Exception) {
        e.printStackTrace()
      }

      return true
    }

    /**
     * Same flow as syncLanguages, using getTimeZones and the TIMEZONES_AVAILABLE_UPDATED action.
     * Any exception inside the single try counts as an I/O exception.
     */
    fun syncTimezones(context: Context, appId: String?, account: Account?, syncResult: SyncResult): Boolean {
      val tag = "TgUserProfile"

      Log.d(tag, "[CloudSyncAdapter] -> sync timezones")

      val response: ApiResponse<*>
      try {

        val applicationService = ApplicationService(context, BaseHttpClient(), context.getString(AppResources.appName), appId, account)

        // A fresh TimeZonesInput carries no filter, so the request is shaped only by the service's
        // app name, application id and account.
        response = applicationService.getTimeZones(TimeZonesInput())
        if (response.errors != null) {
          @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
          for (error in errors) {
            if (error.code == "TokenNotValid") {
              syncResult.stats.numAuthExceptions++
              return false
            }
          }
          syncResult.stats.numParseExceptions++
          return false
        }
        if (response.data == null) {
          syncResult.stats.numParseExceptions++
          return false
        }

        //
        // result processing
        //
        // the list is handed to the store without an element type check
        @Suppress("UNCHECKED_CAST") val timeZones = response.data as List<Nothing>

        UserProfileStore.create(context).replaceDailyOverviews(timeZones)

        val intent = Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.TIMEZONES_AVAILABLE_UPDATED")
        val broadcastHelper = LocalBroadcastManager.getInstance(context)
        broadcastHelper.sendBroadcast(intent)

        return true
      } catch (e: Exception) {
        syncResult.stats.numIoExceptions++
        return false
      }
    }

    /**
     * Fetches the user's activity counters, maps them with ModelMapper.toUserCounter, stores them,
     * and broadcasts USER_COUNTER_UPDATED.
     */
    fun syncUserCounter(context: Context, account: Account?, syncResult: SyncResult): Boolean {
      val tag = "TgUserProfile"

      Log.d(tag, "[CloudSyncAdapter] -> sync user counter")

      val token = AccountTokens.getToken(context, account)
      val trainingService = ApiClientFactory.getInstance(context).createTrainingApi(account, token)

      //
      // remote call
      //
      val response: ApiResponse<*>
      try {
        val requestBuilder = CountersInput()
        // The input is sent with default values, so the server chooses which days the counters
        // cover.
        response = trainingService.fetchCountersForDays(requestBuilder, Constants.MAX_RETRY)

        if (response.errors != null) {
          @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
          for (error in errors) {
            if (error.code == "TokenNotValid") {
              syncResult.stats.numAuthExceptions++
              return false
            }
          }
          syncResult.stats.numParseExceptions++
          return false
        }
        if (response.data == null) {
          syncResult.stats.numParseExceptions++
          return false
        }
      } catch (e: Exception) {
        syncResult.stats.numIoExceptions++
        return false
      }

      //
      // result processing
      //
      try {
        @Suppress("UNCHECKED_CAST") val source = response.data as ActivityStatsSource

        val localCounters = ModelMapper.toUserCounter(source)

        val store = UserProfileStore.create(context)
        store.saveUserCounter(localCounters)

        val intent = Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.USER_COUNTER_UPDATED")
        val broadcastHelper = LocalBroadcastManager.getInstance(context)
        broadcastHelper.sendBroadcast(intent)
      } catch (e: Exception) {
        // Unlike most methods here, a failure while mapping or storing is counted as a parse
        // exception and returns false.
        syncResult.stats.numParseExceptions++
        return false
      }

      return true
    }

    /**
     * Runs a sequence of steps in this order: upload any pending local picture, push local profile
     * changes or fetch the remote profile, fetch the extended profile, store the merged result,
     * and refresh the staff context. A failure in any of the first four steps returns false and
     * skips every later step.
     */
    fun syncUserProfile(context: Context, account: Account?, syncResult: SyncResult, customUSerNotify: Boolean, chainId: String?): Boolean {
      val tag = "TgUserProfile"

      Log.d(tag, "[CloudSyncAdapter] -> sync user profile")

      // One token is shared by the device client and the session client created in the
      // local-changes branch.
      val token = AccountTokens.getToken(context, account)
      val store = UserProfileStore.create(context)
      // One client serves the picture upload, extended data, profile save or load, extended
      // profile and staff requests.
      val userProfileService = ApiClientFactory.getInstance(context).createDeviceApi(account, token)

      // Picture upload (if we have a local update on Picture)

      val personKeyProfileImage = store.localProfilePicture

      // A stored local picture means the user changed it since the last successful profile sync.
      // It is deleted only after the profile is saved below.
      if (personKeyProfileImage != null) {

        var pictureString: String? = null

        try {
          val stream = ByteArrayOutputStream()
          // Picasso's get() loads the image synchronously on this thread. The image is scaled to
          // 400 by 400 and compressed as JPEG at quality 100.
          Picasso.get().load(personKeyProfileImage).resize(400, 400).get().compress(Bitmap.CompressFormat.JPEG, 100, stream)
          // Base64.DEFAULT adds line breaks into the encoded text, and the upload carries that
          // text as it is.
          pictureString = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        } catch (e: Exception) {
          // picture stays unsent
          syncResult.stats.numIoExceptions++
          return false
        }

        if (pictureString != null) {
          val input = UploadPhotoInput().pictureContent(pictureString)
          val response: ApiResponse<*>
          try {
            // The upload runs before the profile is saved or fetched. A failed upload stops the
            // whole profile sync and leaves the local picture in place.
            response = userProfileService.uploadPhoto(input)
            if (response.errors != null) {
              @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
              for (error in errors) {
                if (error.code == "TokenNotValid") {
                  syncResult.stats.numAuthExceptions++
                  return false
                }
              }
              syncResult.stats.numParseExceptions++
              return false
            }
            if (response.data == null) {
              syncResult.stats.numParseExceptions++
              return false
            }
          } catch (e: Exception) {
            syncResult.stats.numIoExceptions++
            return false
          }
        }
      }

      // Save local changes to server (if we have local changes on user profile)

      val tgUserProfile = store.getUserProfile()

      val userProfile4: UserProfile4
      // A missing profile and a profile without local changes both take the else branch, which
      // only reads the remote profile.
      if (tgUserProfile?.hasLocalChanges == true) {

        //
        // biometrics user service
        //

        val biometricsUserService = ApiClientFactory.getInstance(context).createSessionApi(account, token)

        // weight

        val weightMeasurement = tgUserProfile.weight
        // The weight is sent only when set, and its measurement date is always the time of this
        // sync.
        if (weightMeasurement != null) {
          val response: ApiResponse<*>
          try {
            // The response's data is checked only for null. Its content is not used afterward.
            val input = WeightMeasurementRequest().setWeight(weightMeasurement.value).setMeasurementDate(Date()).setMeasurementUnit(weightMeasurement.unit)
            response = biometricsUserService.convertUserInput(input)
            if (response.errors != null) {
              @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
              for (error in errors) {
                if (error.code == "TokenNotValid") {
                  syncResult.stats.numAuthExceptions++
                  return false
                }
              }
              syncResult.stats.numParseExceptions++
              return false
            }
            if (response.data == null) {
              syncResult.stats.numParseExceptions++
              return false
            }
          } catch (e: Exception) {
            syncResult.stats.numIoExceptions++
            return false
          }

        }

        // height

        val heightMeasurement = tgUserProfile.height
        if (heightMeasurement != null) {
          val response: ApiResponse<*>
          try {
            val input = HeightMeasurementRequest().setHeight(heightMeasurement.value).setMeasurementDate(Date()).setMeasurementUnit(heightMeasurement.unit)
            // The height goes through a differently named call on the same session client and is
            // checked the same way as the weight.
            response = biometricsUserService.convertUserRequest(input)
            if (response.errors != null) {
              @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
              for (error in errors) {
                if (error.code == "TokenNotValid") {
                  syncResult.stats.numAuthExceptions++
                  return false
                }
              }
              syncResult.stats.numParseExceptions++
              return false
            }
            if (response.data == null) {
              syncResult.stats.numParseExceptions++
              return false
            }
          } catch (e: Exception) {
            syncResult.stats.numIoExceptions++
            return false
          }

        }

        // user extended parameters

        try {
          // Everything sent as extended data is text: booleans as true/false, connection flags as
          // integer text, and the color as a hex string.
          val params = HashMap<String, String>()
          // An unset marketing flag is sent as true, while unset health-platform flags are sent as
          // false.
          params["mwc_marketing_activities"] = (tgUserProfile.isMarketingActivitiesEnabled ?: true).toString()
          params["mwc_shealth"] = (tgUserProfile.isShealthEnabled ?: false).toString()
          params["mwc_googlefit"] = (tgUserProfile.isGoogleFitEnabled ?: false).toString()
          // The color comes from a separate preference, not from the profile object, and
          // CalendarFactory converts it to hex text.
          params["mwc_user_color"] = CalendarFactory.colorIntToHexString(UserProfileStore.getColorPref(context))
          params["mwc_bthrband"] = tgUserProfile.hrLastConnectedMAC
          params["mwc_bthrband_name"] = tgUserProfile.hrLastConnectedName
          params["mwc_headphones"] = tgUserProfile.headphonesLastConnectedMAC
          params["mwc_headphones_name"] = tgUserProfile.headphonesLastConnectedName
          val pushNotificationCoaches = tgUserProfile.pushNotificationCoaches
          if (pushNotificationCoaches != null) {
            params["mwc_pushnotification_coaches"] = pushNotificationCoaches.toString()
          }
          val zwfConnected = tgUserProfile.zwfConnected
          if (zwfConnected != null) {
            // These two keys are added only when the value exists, so an unset value is left out
            // of the map rather than being sent.
            params["zwf_connected"] = zwfConnected.toInt().toString()
          }
          val rwyConnected =  tgUserProfile.rwyConnected
          if (rwyConnected != null) {
            params["rwy_connected"] = rwyConnected.toInt().toString()
          }

          // An empty privacy value is replaced by visible, so the key is always sent.
          val privacyVisibility = tgUserProfile.privacyVisibility.takeIf { it.isNotEmpty() }
          params["mwc_privacy_visibility"] = privacyVisibility ?: "visible"
          val input = ExtendedUserDataInput().setData(params)
          val response = userProfileService.saveExtendedData(input)
          // Only the error list is checked for this call. A null data field is not treated as a
          // failure here.
          if (response.errors != null) {
            @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
            for (error in errors) {
              if (error.code == "TokenNotValid") {
                syncResult.stats.numAuthExceptions++
                return false
              }
            }
            syncResult.stats.numParseExceptions++
            return false
          }
        } catch (e: Exception) {
          syncResult.stats.numIoExceptions++
          return false
        }

        // save user profile properties

        val response: ApiResponse<*>
        try {
          // remote call
          val input = UserProfileInput().setEmail(tgUserProfile.email).setLanguageId(tgUserProfile.languageId).setTimeZoneId(tgUserProfile.timeZoneId).
              setFirstName(tgUserProfile.firstName).setLastName(tgUserProfile.lastName).setNickName(tgUserProfile.nickName).
              setBirthDate(tgUserProfile.birthDate).setGender(tgUserProfile.gender).setPhoneNumber(tgUserProfile.phoneNumber).setMeasurementSystem(tgUserProfile.measurementSystem)
          // The profile is sent after the weight, height and extended data, so a failure in any of
          // those leaves the core profile fields unsent.
          response = userProfileService.saveUserProfile(input)
          if (response.errors != null) {
            @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
            for (error in errors) {
              if (error.code == "TokenNotValid") {
                syncResult.stats.numAuthExceptions++
                return false
              }
            }
            syncResult.stats.numParseExceptions++
            return false
          }
          if (response.data == null) {
            syncResult.stats.numParseExceptions++
            return false
          }
        } catch (e: Exception) {
          syncResult.stats.numIoExceptions++
          return false
        }

        // The saved profile returned by the server, not the local copy, becomes the base for the
        // merged local profile.
        userProfile4 = fromTree(response.data, UserProfile4::class.java)

      } else {
        val response: ApiResponse<*>

        //
        // Load remote profile
        //
        try {
          val requestBuilder = UserProfileByChainInput()
          // A null or blank chain id leaves the filter unset on the request.
          if (chainId != null && !chainId.isBlank()) {
            requestBuilder.setChainId(chainId)
          }
          // This branch runs when nothing is pending locally, so the server's profile overwrites
          // the local one below.
          response = userProfileService.getUserProfile(requestBuilder, Constants.MAX_RETRY)
          if (response.errors != null) {
            @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
            for (error in errors) {
              if (error.code == "TokenNotValid") {
                syncResult.stats.numAuthExceptions++
                return false
              }
            }
            syncResult.stats.numParseExceptions++
            return false
          }
          if (response.data == null) {
            syncResult.stats.numParseExceptions++
            return false
          }
        } catch (e: Exception) {
          syncResult.stats.numIoExceptions++
          return false
        }

        userProfile4 = fromTree(response.data, UserProfile4::class.java)
      }

      var userSocialProfile: UserSocialProfile
      val response: ApiResponse<*>
      try {
        val requestBuilder = UserAppFilterInput()
        // The extended profile is fetched in both branches. It supplies the key-value map used for
        // developer mode and for the merged local profile.
        response = userProfileService.getExtendedProfile(requestBuilder, Constants.MAX_RETRY)
        if (response.errors != null) {
          @Suppress("UNCHECKED_CAST") val errors = response.errors as List<ApiError>
          for (error in errors) {
            if (error.code == "TokenNotValid") {
              syncResult.stats.numAuthExceptions++
              return false
            }
          }
          syncResult.stats.numParseExceptions++
          return false
        }
        if (response.data == null) {
          syncResult.stats.numParseExceptions++
          return false
        }
      } catch (e: Exception) {
        syncResult.stats.numIoExceptions++
        return false
      }

      //
      // result processing
      //
      try {
        // fromTree expects response.data to be a JsonElement. Any other type throws here and is
        // counted as a parse exception.
        userSocialProfile = fromTree(response.data, UserSocialProfile::class.java)

        // Developer mode is updated only when the key is present, so a missing key keeps the
        // stored value.
        if (userSocialProfile.profile.containsKey("mwc_developer")) {
          // do developer mode discovery
          try {
            val developerMode = userSocialProfile.profile["mwc_developer"]!!
            // A non-numeric value throws NumberFormatException, which is printed and ignored, and
            // the profile is still saved.
            store.saveDeveloperMode(Integer.valueOf(developerMode))
          } catch (e: NumberFormatException) {
            e.printStackTrace()
          }

        }

        // save local profile

        val userProfile = ModelMapper.toUserProfile(userProfile4, userSocialProfile)

        // save
        store.saveUserProfile(userProfile)
        // The local picture is removed once the profile is stored. This happens only after any
        // pending picture was uploaded.
        store.deleteLocalProfilePicture()
        // User counters are taken from the core profile response and replace the stored set.
        store.replaceUserCounters(userProfile4.userCounters)
        // - Save HEX preference

        if (!userProfile.hexColor.isNullOrEmpty()) {
          // An unparsable hex string makes Color.parseColor throw. That is counted as a parse
          // exception and returns false, even though the profile was already stored above.
          UserProfileStore.saveColorPref(context, Color.parseColor(userProfile.hexColor))
        }

        // broadcast
        run {
          val intent = Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.USER_PROFILE_UPDATED")
          val broadcastHelper = LocalBroadcastManager.getInstance(context)
          broadcastHelper.sendBroadcast(intent)
        }

        // The custom notification is sent only after the regular USER_PROFILE_UPDATED broadcast.
        if (customUSerNotify) {
          val customIntent = Intent("com.solnotor.mywellness.sdk.android.tg_user_profile.CUSTOM_USER_PROFILE_NOTIFY")
          val broadcastHelper = LocalBroadcastManager.getInstance(context)
          broadcastHelper.sendBroadcast(customIntent)
        }
      } catch (e: Exception) {
        syncResult.stats.numParseExceptions++
        return false
      }

      //
      // staff
      //
      try {

        // The facility id comes from app resources, not from the profile.
        val staffResponse = userProfileService.getStaffContext(UserFacilityIdTokenInput().setFacilityId(context.getString(AppResources.facilityId)))

        // The old staff context is cleared before the result is checked, so a user who no longer
        // has the Coach role ends with none stored.
        store.clearStaffContext()

        // A missing response or missing data gives a null result, which leaves the context
        // cleared.
        val result = staffResponse?.data?.let { fromTree(it, StaffAssignment::class.java) }

        if (result?.roles != null) {
          // A role named exactly Coach stores the whole assignment once. The break stops the loop
          // even if more matching roles follow.
          loop@ for (role in result.roles) {
            if ("Coach" == role.name) {
              store.saveStaffContext(ModelMapper.toStaffContext(result))
              break@loop
            }
          }
        }
      } catch (e: Exception) {
        // Staff failures are only printed. The profile has already been saved, so the method still
        // reports success.
        e.printStackTrace()
      }

      return true
    }

    /** The core user client answers JSON trees: reads one as the given model, dates as the clients read them. */
    private fun <T> fromTree(data: Any?, type: Class<T>): T =
        GsonBuilder().registerTypeAdapter(Date::class.java, DateDeserializer()).create().fromJson(data as JsonElement, type)

    /**
     * Adds both bounds as Serializable Date extras under date_from and date_to, matching the
     * extras that syncActivitiesOverview adds by hand.
     */
    private fun createIntent(action: String, from: Date, to: Date): Intent {
      val intent = Intent(action)
      intent.putExtra("date_from", from)
      intent.putExtra("date_to", to)
      return intent
    }
  }
}
