package com.solnotor.mywellness.ui.chart.hr.line

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.prefs.DateUtils2
import app.prefs.ViewUtils
import app.util2.UnitConverter
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.ui.chart.common.HorizontalZoneLineChart
import java.util.Date
import livedata.LiveDataCombiner
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

/**
 * This view holds a chart to display the User HR
 *
 * @param context A context is used to be able to access local resources.
 * @param attrs An attribute set means to collect different style attributes.
 * If the attr set is null, the class will be applied by default styles.
 * @param defStyleAttr The default style resource specific to the context.
 *
 * @property chart The [HorizontalZoneLineChart] instance used to draw the chart
 * @property lifecycleOwner The [LifecycleOwner] instance used to observe LiveData
 *
 * @property textSize The text size used to draw the dashed line label and the zone labels
 * @property borderColor The [Int] value of the border color used to draw the external border on the [HorizontalZoneLineChart]
 * @property axisTextColor The [Int] value of the ticks texts color
 * @property dashedLineColor The color of the dashed line drawn at 60 bpm
 * @property lineColor The color of the line that connect points
 * @property zoneTextColor The [Int] value of the color used to draw the zones texts
 * */
class HRLineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

        private var dashedLineY: Float = 0f
        private var contentLeft: Float = 0f
        private var dashedLineEndX: Float = 0f
        private var hrLabel: String = ""
        private var labelWidth: Float = 0f
        private val textBounds = Rect()

    /**
     * The [HorizontalZoneLineChart] instance used to draw the chart
     */
    private val chart = HorizontalZoneLineChart(context)

    /**
     * The [LifecycleOwner] instance used to observe LiveData
     */
    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * The [MutableLiveData] instance used to assign and observe configurations
     */
    private val configLiveData: MutableLiveData<ConfigBundle> = MutableLiveData()

    /**
     * The [MutableLiveData] instance used to assign and observe data for points in chart
     */
    private val pointListLiveData: MutableLiveData<List<HrLineChartPoint>> = MutableLiveData()

    /**
     * The [MutableLiveData] instance used to assign and observe data for Max HR
     */
    private val fcMaxLiveData: MutableLiveData<Float> = MutableLiveData(200F)

    /**
     * The [MutableLiveData] instance used to assign and observe data for Base HR
     */
    private val baseHrLiveData: MutableLiveData<Float> = MutableLiveData()

    /**
     * The [MutableLiveData] instance used to assign and observe data for Zones
     */
    private val zoneListLiveData: MutableLiveData<List<HRLineChartZone>> = MutableLiveData()

    private val borderColor = "#d5d5d5".toColorInt()
    private val axisTextColor = "#9b9b9b".toColorInt()
    private val lineColor = "#404142".toColorInt()
    private val dashedLineColor = "#B3404142".toColorInt()
    private val zoneTextColor = "#B3404142".toColorInt()

    private var textSize: Float = 18f

    private lateinit var dashedLinePaint: Paint
    private val dashedPath = Path()
    private val textPaint = TextPaint()
    private var labelTextSize: Float = 0f
    private var dashedStrokeWidth: Float = 0f
    private var labelMargin: Float = 0f
    private var endGap: Float = 0f
    private var zoneMargin: Float = 0f


    companion object {}

    init {
        textPaint.color = dashedLineColor
        textPaint.textSize = textSize
        textPaint.isAntiAlias = true

        addView(chart,
            FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )

        setWillNotDraw(false)
        initSizes()
        createDashedPaint()
        styleChart()
    }

    private fun initSizes() {
        loadTextSize()
        loadDimensionsDp()
    }

    private fun loadDimensionsDp() {
        dashedStrokeWidth = ViewUtils.dpToPx(this, 1).toFloat()
        labelMargin = ViewUtils.dpToPx(this, 5).toFloat()
        endGap = ViewUtils.dpToPx(this, 10).toFloat()
        zoneMargin = ViewUtils.dpToPx(this, 20).toFloat()
    }

    private fun loadTextSize() {
        labelTextSize = 9 * resources.displayMetrics.scaledDensity
    }

    private fun createDashedPaint() {
        dashedLinePaint = Paint().apply {
            color = dashedLineColor
            style = Paint.Style.STROKE
            strokeWidth = dashedStrokeWidth
            // Dashes are 20 px long with 10 px gaps.
            pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
        }
    }

    private fun applyXAxisFormatter(config: ConfigBundle) {
        when (config.xAxisUnit) {
            // Values are meters, shown in km, or in miles for UsStandard, with one decimal: 1500 m
            // shows as "1.5" in metric.
            XAxisUnit.DISTANCE -> chart.xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                when (config.measurementSystem) {
                    // An undefined measurement system is treated as metric.
                    MeasurementSystemTypes.Metric,
                    MeasurementSystemTypes._Undefined -> {
                        UnitConverter.convert(MeasurementUnitTypes.Meter, MeasurementUnitTypes.Km, value.toDouble())
                    }

                    MeasurementSystemTypes.UsStandard -> {
                        UnitConverter.convert(MeasurementUnitTypes.Meter, MeasurementUnitTypes.Mile, value.toDouble())
                    }
                }.toFloat().let { convertedValue ->
                    String.format("%.1f", convertedValue)
                }
            }

            // Values are seconds. Negatives are clamped to 0 and fractions rounded up, so 61.2
            // becomes 62000 ms and shows as "01:02". The pattern has no hour field, so 3725 s
            // shows as "02:05".
            XAxisUnit.TIME -> chart.xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                val ceil = ceil(max(value, 0f))
                DateUtils2.formatWithPattern(
                    Date((ceil * 1000).roundToLong()),
                    "mm:ss"
                ).also {
                    Log.d("__prova", "applyXAxisFormatter: $value <-> $it")
                }
            }
        }
    }

    /**
     * Top of the Y axis is at least 200 or the highest point, then capped by the highest zone
     * upper bound. Zones topping at 180 with a peak of 170 give 180; zones topping at 220 with a
     * peak of 190 give 200; no points gives 200.
     */
    private fun computeYAxisMax(zoneList: List<HRLineChartZone>, pointList: List<HrLineChartPoint>): Float {
        val max = zoneList.maxOfOrNull { it.upperBound } ?: Float.MAX_VALUE
        val maxHrPoint = pointList.maxOfOrNull { it.hrValue } ?: Float.MIN_VALUE
        val minBound = max(200f, maxHrPoint)
        return min(max, minBound)
    }

    /**
     * Bottom of the Y axis is at most 50 or the lowest point, then raised to the lowest zone lower
     * bound. Zones from 90 with a low of 60 give 90; zones from 40 with a low of 70 give 50; no
     * points gives 50.
     */
    private fun computeYAxisMin(zoneList: List<HRLineChartZone>, pointList: List<HrLineChartPoint>): Float {
        val min = zoneList.minOfOrNull { it.lowerBound } ?: Float.MIN_VALUE
        val minHrPoint = pointList.minOfOrNull { it.hrValue } ?: Float.MAX_VALUE
        val maxBound = min(50f, minHrPoint)
        return max(min, maxBound)
    }

    private fun formatZoneLabel(config: ConfigBundle, zone: HRLineChartZone): String {
        // Bounds are rounded to whole bpm, and the unit goes on a second line only when bpmLabel
        // is set, e.g. "100 - 120\nbpm".
        return "${zone.lowerBound.roundToLong()} - ${zone.upperBound.roundToLong()}${
            config.bpmLabel.let {
                if (it.isNullOrEmpty()) "" else "\n$it"
            }
        }"
    }

    private fun styleChart() {
        with(chart) {
            setDrawBorders(false)
            setTouchEnabled(false)

            description = Description().apply { text = "" }
            isDragEnabled = false
            setPinchZoom(false)
            setScaleEnabled(false)
            isDoubleTapToZoomEnabled = false
            isSelected = false
            setDrawMarkers(false)
            setDrawGridBackground(false)
            setDrawBorders(true)
            setBorderColor(borderColor)

            legend.isEnabled = false

            with(xAxis) {
                isEnabled = true
                setDrawLabels(true)
                // Forces six evenly spaced X labels, including both ends of the axis.
                setLabelCount(6, true)
                position = XAxis.XAxisPosition.BOTTOM
                textColor = axisTextColor
                setAvoidFirstLastClipping(false)
                setDrawGridLines(false)
                setDrawAxisLine(true)
                axisMinimum = 0f
                setAvoidFirstLastClipping(true)
            }

            with(axisLeft) {
                setCenterAxisLabels(true)
                isEnabled = true
                setDrawGridLines(false)
                setDrawLabels(false)
                textColor = axisTextColor
                axisMinimum = 0f
                setDrawLimitLinesBehindData(false)
                setDrawTopYLabelEntry(false)
                setDrawZeroLine(false)
            }

            with(axisRight) {
                setDrawAxisLine(false)
                isEnabled = true
                setDrawGridLines(false)
                textColor = axisTextColor
                setDrawTopYLabelEntry(true)
                setDrawZeroLine(false)
                setDrawLabels(false)
            }

            invalidate()
        }
    }

    /**
     * Observes config changes and applies them to the chart.
     */
    private fun observeConfig() {
        configLiveData.observe(lifecycleOwner) { config ->
            chart.setNoDataText(config.noDataText)

            applyXAxisFormatter(config)
        }
    }

    /**
     * Observes config, zone and point changes and redraws the chart.
     */
    private fun observeData() {
        LiveDataCombiner.combine(
            configLiveData,
            zoneListLiveData,
            pointListLiveData
        ).observe(lifecycleOwner) {
            val config = it.first
            val zoneList = it.second
            val pointList = it.third

            // Both bounds are computed from the same zone and point lists, so zone clipping and
            // the axis range agree.
            val yMin = computeYAxisMin(zoneList, pointList)
            val yMax = computeYAxisMax(zoneList, pointList)

            chart.clearZones()
            zoneList
                .forEach { zone ->
                    if (zone.lowerBound < yMax && zone.upperBound > yMin) {
                        chart.addZone(
                            HorizontalZoneLineChart.HorizontalZone(
                                zone.color,
                                max(yMin, zone.lowerBound-1f),
                                min(yMax, zone.upperBound),
                                formatZoneLabel(config, zone),
                                zoneTextColor,
                                textSize,
                                zoneMargin,
                                endGap
                            )
                        )
                    }
                }

            // Create Data List
            val chartDataList = pointList.map { Entry(it.xAxisValue, it.hrValue) }

            val dataSet = LineDataSet(chartDataList, "")
            dataSet.cubicIntensity = 0.1f
            dataSet.setDrawCircles(false)
            dataSet.setDrawValues(false)
            dataSet.setDrawFilled(false)
            dataSet.color = lineColor
            dataSet.lineWidth = 1.2f
            dataSet.axisDependency = YAxis.AxisDependency.LEFT
            dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER

            // The axis range is set before data is assigned so the chart and the dashed line use
            // the new bounds.
            with(chart.axisLeft) {
                axisMinimum = yMin
                axisMaximum = yMax
            }

            // Assign the values
            when {
                // NonNull values, create and assign LineData to the chart
                dataSet.values.isNullOrEmpty().not() -> {
                    chart.data = LineData(dataSet)
                }

                // Null or empty values
                else -> {
                    // Reset data if there are no values
                    chart.data?.clearValues()
                    chart.notifyDataSetChanged()
                    chart.clear()
                }
            }
            chart.invalidate()
            invalidate()
        }
    }

    /**
     * Drawing after super.dispatchDraw puts the 60 bpm dashed line and its label on top of the
     * chart. Nothing is drawn while the chart has no data.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (chart.data == null) return

        // Assumes a config was set before the chart got data; otherwise this throws.
        val config = configLiveData.value!!
        val baseHr = 60f
        val dlyLabel = if (config.bpmLabel.isNullOrEmpty()) "" else " ${config.bpmLabel}"
        hrLabel = "${baseHr.toInt()}$dlyLabel"
        labelWidth = textPaint.measureText(hrLabel)

        // Maps 60 bpm to a pixel row through the left axis, which the line data set depends on. It
        // uses the current axis range, so it must run after that range is applied.
        dashedLineY = chart
            .getTransformer(chart.axisLeft.axisDependency)
            .getPixelForValues(0f, baseHr)
            .y
            .toFloat()

        contentLeft = chart.viewPortHandler.contentLeft()
        // The line stops short of the right content edge, leaving room for the label margin, the
        // label width and the end gap. With 300 px right edge, 5 px margin, 30 px label and 10 px
        // gap, it ends at 255.
        dashedLineEndX = chart.viewPortHandler.contentRight() - labelMargin - labelWidth - endGap

        dashedPath.reset()
        dashedPath.moveTo(contentLeft, dashedLineY)
        dashedPath.lineTo(dashedLineEndX, dashedLineY)
        canvas.drawPath(dashedPath, dashedLinePaint)


        textPaint.getTextBounds(hrLabel, 0, hrLabel.length, textBounds)
        // The baseline is pushed down by 0.65 of half the text height so the label sits roughly
        // centered on the line. A 12 px tall label moves 3.9 px.
        canvas.drawText(
            hrLabel,
            dashedLineEndX + labelMargin,
            dashedLineY + (textBounds.height() / 2) * 0.65f,
            textPaint
        )
    }

    /**
     * Binds a [LifecycleOwner] to the class and starts observing the data
     * */
    fun bind(
        lifecycleOwner: LifecycleOwner,
        config: ConfigBundle? = null
    ) {
        // Must be called before any observer is registered, since lifecycleOwner is lateinit.
        this.lifecycleOwner = lifecycleOwner

        // Setting the config before observing gives the first observer call a config to work with.
        config?.apply {
            setConfig(this)
        }

        // Each call registers new observers on the same LiveData.
        observeConfig()
        observeData()
    }

    /**
     * This method is used to update value in config
     * */
    fun setConfig(config: ConfigBundle) {
        this.configLiveData.value = config
    }

    fun setBaseHrBound(baseHr: Float) {
        baseHrLiveData.value = baseHr
    }

    fun setFcMax(fcMax: Float) {
        fcMaxLiveData.value = fcMax
    }

    fun setPointList(pointList: List<HrLineChartPoint>) {
        // Stores a copy, so later changes to the caller's list do not reach the chart.
        this.pointListLiveData.value = pointList.toMutableList()
    }

    fun setZoneList(zoneList: List<HRLineChartZone>) {
        this.zoneListLiveData.value = zoneList
    }

    enum class XAxisUnit {
        TIME,
        DISTANCE
    }

    /**
     * A bundle of parameters used in the view
     *
     * @param xAxisUnit A [XAxisUnit] value used for chart X-Axis formatting
     * @param measurementSystem A conventional value used for ui measurement system.
     * @param noDataText text shown when there is no data in the chart.
     * @param bpmLabel text used for unit of raw measure.
     */
    data class ConfigBundle(
        val xAxisUnit: XAxisUnit,
        val measurementSystem: MeasurementSystemTypes = MeasurementSystemTypes._Undefined,
        val noDataText: String = "No data",
        val bpmLabel: String? = null,
    )

    data class HRLineChartZone(
        val label: String,
        val color: Int,
        val lowerBound: Float,
        val upperBound: Float
    )

    data class HrLineChartPoint(
        val xAxisValue: Float,
        val hrValue: Float
    )
}
