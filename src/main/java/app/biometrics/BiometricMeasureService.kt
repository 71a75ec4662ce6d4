package app.biometrics

import android.content.Context
import android.util.Log
import app.biometric.BiometricDescriptor
import app.biometric.BiometricMeasure
import app.client.ApiClient
import app.livedata.util.ApiClientFactory
import app.livedata.util.toApiResult
import app.livedata.util.withScheme
import app.res.R
import app.resource.ApiResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricMeasurement
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricPointsResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricValue
import com.solnotor.mywellness.sdk.android.biometrics.model.LastBiometricsResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.MeasureDetailResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.MeasurementResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.MeasurementsResponse
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.BiometricTrendsRequest
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.BiometricTypesRequest
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.BiometricsSubmission
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.FacilityBiometricsRequest
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.JustAcquiredMeasurementRequest
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.MeasurementDescriptorRequest
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.PerformedTestSubmission
import com.solnotor.mywellness.sdk.android.biometrics.service.user.input.UserMeasurementRequest
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.common.model.TrendsTypes
import java.util.Calendar
import java.util.Date

/**
 * Servizio principale per la gestione delle operazioni relative alle misure biometriche nell'app.
 * Fornisce metodi per recuperare, aggiungere, aggiornare, eliminare misure e descrittori biometrici.
 * Centralizza l'accesso alle funzionalità biometriche ed estende la factory client API.
 *
 * @see ApiClientFactory
 */
class BiometricMeasureService(context: Context, config: ApiClientFactory.AppConfig) :
    ApiClientFactory(context, config) {
    /**
     * The facility base URL client is configured once, when the service is built. Every method
     * below then calls createSessionClient() on the assumption that this has already happened.
     */
    init {
        ApiClient.getOrCreate(context.getString(R.string.afs_facility_base_url).withScheme())!!.apply {
            configureClient(this)
        }
    }

    /**
     * Recupera l'elenco delle misure relative ai trend per un determinato biometrico.
     *
     * @param biometricDescId ID univoco del biometrico da consultare.
     * @param startDate Data d'inizio da cui considerare la misurazione (default: oggi).
     * @param trend Tipo di trend da applicare (default: tutti i valori).
     * @return ApiResponse contenente la risposta con gli elementi del trend.
     */
   fun getTrends(
        biometricDescId: String,
        startDate: Date = Calendar.getInstance().time,
        trend: TrendsTypes = TrendsTypes.All
    ): ApiResponse<BiometricPointsResponse> {
        return try {
            createSessionClient()
                .getBiometricTrends(
                    BiometricTrendsRequest().apply {
                        setBiometricDescriptorId(biometricDescId)
                        setStartDay(startDate)
                        setTrends(trend)
                    })
                .toApiResult()
        } catch (ex: Exception) {
            // Every Exception is turned into ApiResponse.error, so callers get a result instead of
            // a throw. ex.message can be null, and toString() then logs the text "null" rather
            // than passing null to Log.e.
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.error(ex)
        }
    }

    /**
     * Aggiunge una nuova misura biometrica su base BiometricValue e unità di misura.
     * I valori pari a zero vengono ignorati.
     * Può includere un code del dispositivo MWC (opzionale).
     *
     * @param measureDate Data della misurazione.
     * @param measureValues Lista di misure BiometricValue/valore/unità.
     * @param measurementId ID della misura.
     * @param mwcDeviceCode Codice device opzionale.
     * @return ApiResponse con l'esito dell'operazione.
     */
    fun addMeasurement(
        measureDate: Date,
        measureValues: List<Triple<BiometricValue, Double, MeasurementUnitTypes>>,
        measurementId: String,
        mwcDeviceCode: Int? = null
    ): ApiResponse<String> = try {
        createSessionClient()
            .saveBiometricMeasurement(
                BiometricsSubmission().apply {
                    setMeasureDescriptorId(measurementId)
                    setMeasurementDate(measureDate)
                    // Only values exactly equal to 0.0 are dropped. Any non-zero value, however
                    // small, is sent. If every value is zero, the submission goes out with an
                    // empty biometrics list rather than failing here.
                    setBiometrics(measureValues.mapNotNull {
                        if (it.second != 0.0) it.let {
                            BiometricMeasurement().apply {
                                id = it.first.id
                                value = it.second
                                unit = it.third
                            }
                        } else null
                    })
                    // extData is assigned only when a device code is given. Otherwise it keeps
                    // whatever BiometricsSubmission starts with. The code is sent as text under
                    // "mwc_devicecode", so 42 becomes "42".
                    if (mwcDeviceCode != null) setExtData(
                        mutableMapOf("mwc_devicecode" to mwcDeviceCode.toString()))
                })
            .toApiResult()
    } catch (ex: Exception) {
        Log.e("CatchApiResponse", ex.message.toString(), ex)
        ApiResponse.error(ex)
    }

    /**
     * Aggiunge una misura con valori rappresentati come mappa (Descriptor->ValuePair).
     *
     * @param measureDate Data della misurazione.
     * @param measureValues Mappa dei valori biometrici (descriptor/valuePair).
     * @param measurementId ID della misura da aggiungere.
     * @return ApiResponse con l'esito dell'operazione.
     */
    fun addMeasurementValues(
        measureDate: Date,
        measureValues: Map<BiometricDescriptor, Pair<Double, String>>,
        measurementId: String
    ): ApiResponse<String> = try {
        createSessionClient()
            .saveBiometricMeasurement(
                BiometricsSubmission().apply {
                    setMeasureDescriptorId(measurementId)
                    setMeasurementDate(measureDate)

                    // Unlike addMeasurement, zero values are not filtered out here. The unit comes
                    // from the descriptor, and the String half of each pair is never sent. The
                    // list is presized to the map size because every entry yields exactly one
                    // measurement.
                    setBiometrics(ArrayList<BiometricMeasurement>(measureValues.size).apply {
                        measureValues.forEach { (key: BiometricDescriptor, value: Pair<Double, String>) ->
                            add(
                                BiometricMeasurement().apply {
                                    id = key.id
                                    this.value = value.first
                                    unit = key.unit
                                })
                        }
                    })
                })
            .toApiResult()
    } catch (ex: Exception) {
        Log.e("CatchApiResponse", ex.message.toString(), ex)
        ApiResponse.error(ex)
    }

    /**
     * Salva una misurazione con un singolo valore biometrico.
     *
     * @param measureDate Data della misura.
     * @param measureValue Valore della misura.
     * @param measureUnit Unità di misura.
     * @param biometricDescriptorId ID del descriptor biometrico.
     * @param measureDescriptorId ID del descriptor della misura.
     * @return ApiResponse con l'esito dell'operazione.
     */
    fun addMeasurementValue(
        measureDate: Date,
        measureValue: Double,
        measureUnit: MeasurementUnitTypes,
        biometricDescriptorId: String,
        measureDescriptorId: String
    ): ApiResponse<String> = try {
        createSessionClient()
            .saveBiometricMeasurement(
                BiometricsSubmission().apply {
                    setMeasureDescriptorId(measureDescriptorId)
                    setMeasurementDate(measureDate)
                    // Exactly one biometric goes into the submission, under the measure descriptor
                    // given by the caller.
                    setBiometrics(listOf(
                        BiometricMeasurement().apply {
                            id = biometricDescriptorId
                            value = measureValue
                            unit = measureUnit
                        }))
                })
            .toApiResult()
    } catch (ex: Exception) {
        Log.e("CatchApiResponse", ex.message.toString(), ex)
        ApiResponse.error(ex)
    }

    /**
     * Aggiorna una misura biometrica esistente.
     *
     * @param measureDate Nuova data.
     * @param measureValue Nuovo valore.
     * @param measureUnit Nuova unità di misura.
     * @param biometricDescriptorId Descriptor biometrico da aggiornare.
     * @param measureDescriptorId Descriptor misura.
     * @param userMeasurementId ID misurazione dell'utente.
     * @return ApiResponse con risposta aggiornata della misura.
     */
    fun updateMeasurement(
        measureDate: Date,
        measureValue: Double,
        measureUnit: MeasurementUnitTypes,
        biometricDescriptorId: String,
        measureDescriptorId: String,
        userMeasurementId: String?
    ): ApiResponse<MeasureDetailResponse> = try {
        createSessionClient()
            .updateMeasurement(
                PerformedTestSubmission().apply {
                    setMeasureDescriptorId(measureDescriptorId)
                    // A null userMeasurementId is passed through unchanged. The request does not
                    // reject it here.
                    setUserMeasurementId(userMeasurementId)
                    setMeasurementDate(measureDate)
                    // As in addMeasurementValue, the update carries one biometric. The call goes
                    // through updateMeasurement instead of saveBiometricMeasurement and returns
                    // the measure detail rather than a String.
                    setBiometrics(listOf(
                        BiometricMeasurement().apply {
                            id = biometricDescriptorId
                            value = measureValue
                            unit = measureUnit
                        }))
                })
            .toApiResult()
    } catch (ex: Exception) {
        Log.e("CatchApiResponse", ex.message.toString(), ex)
        ApiResponse.error(ex)
    }

    /**
     * Elimina la misura biometrica dalla sessione utente.
     *
     * @param measure Oggetto BiometricMeasure da eliminare.
     * @return ApiResponse con risultato booleano.
     */
    fun deleteMeasure(measure: BiometricMeasure): ApiResponse<Boolean> = try {
        createSessionClient()
            .deleteMeasurement(
                UserMeasurementRequest().apply {
                    // Only the measure's id is sent; no other field of BiometricMeasure is read.
                    setUserMeasurementId(measure.id)
                })
            .toApiResult()
    } catch (ex: Exception) {
        Log.e("CatchApiResponse", ex.message.toString(), ex)
        ApiResponse.error(ex)
    }

    /**
     * Recupera i valori delle ultime misure biometriche.
     * Se si passa una lista opzionale, recupera solo certi valori.
     *
     * @param justThese Lista opzionale dei biometrici desiderati.
     * @return ApiResponse contenente la risposta con le misurazioni.
     */
    fun getBiometrics(justThese: List<BiometricTypes>? = null): ApiResponse<LastBiometricsResponse> =
        try {
            createSessionClient()
                .getLastMeasurements(
                    BiometricTypesRequest().apply { if (justThese != null) setJustThese(justThese) })
                .toApiResult()
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.error(ex)
        }

    /**
     * Recupera i dettagli di una misurazione specifica tramite il suo ID.
     *
     * @param measureId ID misura da cercare.
     * @return ApiResponse contenente i dettagli della misura.
     */
    fun getMeasurement(measureId: String): ApiResponse<MeasureDetailResponse> = try {
        // The detail lookup is keyed by the user measurement id, through
        // JustAcquiredMeasurementRequest.
        createSessionClient()
            .getMeasurementDetails(
                JustAcquiredMeasurementRequest().apply { setUserMeasurementId(measureId) })
            .toApiResult()
    } catch (ex: Exception) {
        Log.e("CatchApiResponse", ex.message.toString(), ex)
        ApiResponse.error(ex)
    }

    /**
     * Recupera tutti i dettagli di una misura descriptor tramite il suo ID.
     *
     * @param measureDescriptorId ID del descriptor della misura.
     * @return ApiResponse contenente la risposta con la misura.
     */
    fun getMeasureDescriptor(measureDescriptorId: String): ApiResponse<MeasurementResponse> = try {
        createSessionClient()
            .getMeasurementDescriptorDetails(
                MeasurementDescriptorRequest().apply {
                    // This id selects a measure descriptor, not a user measurement; getMeasurement
                    // takes the latter.
                    setMeasurementDescriptorId(measureDescriptorId)
                })
            .toApiResult()
    } catch (ex: Exception) {
        Log.e("CatchApiResponse", ex.message.toString(), ex)
        ApiResponse.error(ex)
    }

    /**
     * Recupera la configurazione delle misure supportate dalla facility
     * per l'utente autenticato.
     *
     * @return ApiResponse contenente i descriptor delle misure configurate.
     */
    fun getUserBiometricInfo(): ApiResponse<MeasurementsResponse> = try {
        // The request carries no fields. The descriptor list returned depends only on the session
        // created by createSessionClient().
        createSessionClient()
            .getMeasurementsDescriptorList(FacilityBiometricsRequest())
            .toApiResult()
    } catch (ex: Exception) {
        Log.e("CatchApiResponse", ex.message.toString(), ex)
        ApiResponse.error(ex)
    }
}
