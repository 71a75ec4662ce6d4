package measuresapi

/** One day's value: the day (yyyyMMdd) and the moves (or their trend) of that day. */
data class DayValue(val day: Int, val value: Int)

/** The days asked for, each with its moves. */
data class DaysResponse(val days: List<DayValue>)

/** The movergy trend of each day asked for. */
data class MovergyTrendResponse(val movergyTrend: List<DayValue>)
