package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import app.user.Language
import com.solnotor.mywellness.sdk.android.core.model.LanguageInfo
import mapping.toLanguage

/**
 * The languages the app's content is offered in. Fetched once and kept: the stored list is served
 * while it has entries.
 */
class LanguagesResource(
    forceFetch: Boolean,
    private val repository: UserRepository
) : NetworkBoundResource<List<Language>, List<LanguageInfo>>(forceFetch) {

    override suspend fun createCall(): ApiResponse<List<LanguageInfo>> =
        repository.service().getAvailableLanguages()

    override suspend fun loadFromDb(): List<Language>? =
        repository.storage().getLanguages()

    // The whole list is replaced, so a language the server dropped leaves storage too.
    override suspend fun saveCallResult(item: List<LanguageInfo>) =
        repository.storage().setLanguages(item.map { it.toLanguage() })

    override suspend fun shouldFetch(data: List<Language>?): Boolean =
        data.isNullOrEmpty()
}
