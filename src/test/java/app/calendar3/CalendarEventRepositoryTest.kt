package app.calendar3

import android.os.Looper
import androidx.lifecycle.LiveData
import app.account.AccountTokens
import app.http.BaseHttpClient
import app.mapping.CalendarEventService
import app.resource.Resource
import app.support.VersionInfo
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import testsupport.signInOnStandIn
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Class booking through CalendarEventRepository as the app builds it (RatingViewModel), against the
 * stand-in's calendar: a day's classes listed (search, mapping, storage).
 */
@RunWith(RobolectricTestRunner::class)
class CalendarEventRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before fun pointAtStandIn() {
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
        BaseHttpClient.appId = "test-app"
        BaseHttpClient.clientHeader = "android"
    }

    private fun repository() = CalendarEventRepository(
        CalendarEventStorage(context),
        CalendarEventService(context.applicationContext, VersionInfo)
    )

    /** Signs the user in and keeps the user id on the account, as sign-in does; returns the id. */
    private fun signIn(email: String): String {
        signInOnStandIn(email)
        val userId = StandInServer.store().userByEmail(email).id
        AccountTokens.setUserId(context, AccountTokens.getAccount(context), userId)
        return userId
    }

    /** From tomorrow on, the first day with Morning Yoga (Tue, Thu, Sat; two places and a waiting list). */
    private fun nextYogaDay(): Date = Calendar.getInstance().apply {
        add(Calendar.DATE, 1)
        while (get(Calendar.DAY_OF_WEEK) !in setOf(Calendar.TUESDAY, Calendar.THURSDAY, Calendar.SATURDAY)) add(Calendar.DATE, 1)
    }.time

    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var last: Resource<T>? = null
        observeForever { last = it }
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && (last == null || last!!.status == Status.LOADING)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return last!!
    }

    @Test fun listsTheDaysClasses() {
        val day = nextYogaDay()
        val partition = SimpleDateFormat("yyyyMMdd", Locale.US).format(day).toInt()
        signIn("ada@example.com")
        val listed = repository().getCalendarEvents("fac-riverside", day, forceFetch = true).await()
        assertEquals(Status.SUCCESS, listed.status)
        val yoga = listed.data!!.single { it.eventId == "cls-yoga" }
        assertEquals(partition, yoga.partitionDate)
    }

    companion object {
        @BeforeClass @JvmStatic fun startStandIn() {
            if (!StandInServer.isRunning()) StandInServer.start()
        }

        @AfterClass @JvmStatic fun stopStandIn() {
            StandInServer.stop()
        }
    }
}
