package app.messenger

import com.solnotor.mywellness.sdk.android.apis.model.messenger.Conversation
import com.solnotor.mywellness.sdk.android.apis.model.messenger.NewConversation
import h10.b_2
import j10.a_2
import j10.f_2
import j10.o_2
import j10.t_2

interface MessengerApi {

    /**
     * The string keys keep their mixed casing, and changing one changes the request.
     */
    @f_2("/v2/conversations/GetByUserId")
    fun getConversationsByUserId(
        @t_2("Channel") channel: String,
        @t_2("userId") userId: String,
        @t_2("FacilityId") facilityId: String,
        @t_2("chainId") chainId: String
    ): b_2<List<Conversation>>

    /**
     * Returns a list of conversations rather than a single one.
     */
    @o_2("/v2/conversations/CreateGroupConversation")
    fun createGroupConversation(@a_2 model: NewConversation): b_2<List<Conversation>>

    @f_2("/v2/conversations/GetById")
    fun getConversationById(@t_2("id") id: String): b_2<Conversation>
}
