/*
 * Declares how callers get the signed-in account and a service client for each remote resource.
 * Most factory methods take the id or url of the resource the client targets; membership and
 * session clients take none. Every parameter is nullable.
 */
package app.client

import android.accounts.Account
import app.biometrics.user.UserBiometricsClient
import app.membership.MembershipClient
import app.remote.CalendarEventService
import app.remote.ChainService
import app.remote.FacilityService
import app.remote.StaffService
import app.remote.UserServiceClient
import app.training.ActivityClient
import app.training.UserClient

/**
 * The signed-in account and the service clients built for it (ApiClientFactory implements it).
 */
interface ClientConfigProvider {

    /**
     * Null when no account is signed in, so callers must handle that case.
     */
    fun getAccount(): Account?

    fun getAccountName(): String?

    fun createChainClient(chainId: String?): ChainService

    fun createFacilityClient(facilityUrl: String?, facilityId: String?): FacilityService

    fun createMembershipClient(): MembershipClient

    fun createUserClient(id: String?): UserClient

    fun createStaffClient(staffId: String?): StaffService

    fun createBookingClient(requiredFacilityUrl: String?, calendarEventId: String?): CalendarEventService

    fun createTrainerClient(id: String?): UserServiceClient

    fun createActivityClient(physicalActivityId: String?): ActivityClient

    fun createSessionClient(): UserBiometricsClient
}
