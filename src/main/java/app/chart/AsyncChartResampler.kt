/*
 * Runs a subclass's resample on AppExecutors.networkIO, then posts the result through
 * AppExecutors.mainThread to the registered listener. resampleAsync hands the work to the
 * companion's resampleAndNotify, which computes the result and schedules notifyResult. The
 * listener is read only when notifyResult runs, so calling setCallback(null) before then drops
 * that result.
 */
package app.chart

import app.resource.AppExecutors

abstract class AsyncChartResampler<T> {
    interface ResultListener {
        fun onChartDataResult(chartDataResult: ChartDataResult)
    }

    private var callback: ResultListener? = null

    /**
     * Runs on the networkIO executor when reached through resampleAsync, not on mainThread.
     */
    abstract fun resample(
        resampleType: Int,
        inputData: T
    ): ChartDataResult

    /**
     * Runs resample on networkIO and hands the result to mainThread.
     */
    fun resampleAsync(
        resampleType: Int,
        inputData: T
    ) {
        val resampler = this
        AppExecutors.networkIO
            .execute { resampleAndNotify(resampler, resampleType, inputData) }
    }

    fun setCallback(listener: ResultListener?) {
        callback = listener
    }

    companion object {
        private fun <T> resampleAndNotify(
            resampler: AsyncChartResampler<T>,
            resampleType: Int,
            inputData: T
        ) {
            val result = resampler.resample(
                resampleType,
                inputData
            )
            AppExecutors.mainThread.execute { notifyResult(resampler, result) }
        }

        private fun <T> notifyResult(
            resampler: AsyncChartResampler<T>,
            result: ChartDataResult
        ) {
            if (resampler.callback != null) {
                resampler.callback!!.onChartDataResult(result)
            }
        }
    }
}
