/*
 * Estimates body-composition values from gender, age, height, weight and impedance. Each estimate
 * is a linear formula whose coefficients come from a table picked by gender. Within that table,
 * the group is picked by BMI. getFatMass and getBodyFatPercent build on calcFatFreeMass, and
 * calcVisceralFat does too.
 */
package app.bodycomposition2

import kotlin.math.pow

/**
 * gender 1 selects the male table; any other value selects the female one. impedance is a divisor
 * in calcBodyWater and calcBoneMass, so 0 gives non-finite results there.
 */
data class BodyCompositionLib(
    private val gender: Int,
    private val age: Int,
    private val height: Int,   // Centimeters
    private val weight: Float, // Kilograms
    private val impedance: Float
) {

    /**
     * Each coefficient name maps to two values. Group 29 is used when BMI is below 30, and group
     * 30 when it is 30 or more.
     */
    companion object {
        private val maleCoefficients = mapOf(
            "β00" to mapOf(29 to 9.33285, 30 to 14.52435),
            "β01" to mapOf(29 to 0.0006636, 30 to 0.0008858),
            "β02" to mapOf(29 to -0.02117, 30 to -0.02999),
            "β03" to mapOf(29 to 0.62854, 30 to 0.42688),
            "β04" to mapOf(29 to -0.1238, 30 to -0.07002),
            "β05" to mapOf(29 to 0.401, 30 to 0.401),
            "β06" to mapOf(29 to -0.071, 30 to -0.071),
            "β07" to mapOf(29 to 1.0, 30 to 1.0),
            "β08" to mapOf(29 to 5.102, 30 to 5.102),
            "β09" to mapOf(29 to 1.2, 30 to 1.2),
            "β10" to mapOf(29 to 0.45, 30 to 0.45),
            "β11" to mapOf(29 to 0.18, 30 to 0.182),
            "β12" to mapOf(29 to 9.99, 30 to 9.99),
            "β13" to mapOf(29 to 6.25, 30 to 6.25),
            "β14" to mapOf(29 to -4.92, 30 to -4.92),
            "β15" to mapOf(29 to 5.0, 30 to 5.0)
        )

        private val femaleCoefficients = mapOf(
            "β00" to mapOf(29 to 10.43485, 30 to 9.37938),
            "β01" to mapOf(29 to 0.000646, 30 to 0.000912),
            "β02" to mapOf(29 to -0.01397, 30 to -0.01466),
            "β03" to mapOf(29 to 0.42087, 30 to 0.2999),
            "β04" to mapOf(29 to 0.0, 30 to -0.07012),
            "β05" to mapOf(29 to 0.401, 30 to 0.401),
            "β06" to mapOf(29 to -0.071, 30 to -0.071),
            "β07" to mapOf(29 to 0.0, 30 to 0.0),
            "β08" to mapOf(29 to 5.102, 30 to 5.102),
            "β09" to mapOf(29 to 3.75, 30 to 3.75),
            "β10" to mapOf(29 to 0.45, 30 to 0.45),
            "β11" to mapOf(29 to 0.112, 30 to 0.112),
            "β12" to mapOf(29 to 9.99, 30 to 9.99),
            "β13" to mapOf(29 to 6.25, 30 to 6.25),
            "β14" to mapOf(29 to -4.92, 30 to -4.92),
            "β15" to mapOf(29 to -161.0, 30 to -161.0)
        )
    }

    private fun selectCoefficientGroup(): Int {
        // For example, 90 kg at 170 cm gives a BMI of about 31.1, which selects group 30.
        return if (bmi >= 30) 30 else 29
    }

    private fun getCoefficient(key: String): Double {
        val group = selectCoefficientGroup()
        return if (gender == 1) {
            // A key missing from the table yields 0.0, so that term drops out of the formula.
            maleCoefficients[key]?.get(group) ?: 0.0
        } else {
            femaleCoefficients[key]?.get(group) ?: 0.0
        }
    }

    @get:JvmName("getBmi")
    val bmi: Double
        get() {
            // For example, 180 cm and 81 kg give 1.8² = 3.24, so the BMI is 25.0. A height of 0
            // gives an infinite BMI.
            val heightM = height / 100.0
            return weight / heightM.pow(2)
        }

    fun getFatMass(): Double {
        val fatFreeMass = calcFatFreeMass()
        return weight - fatFreeMass
    }

    fun getBodyFatPercent(): Double {
        // A weight of 0 gives a non-finite percentage.
        return getFatMass() / weight * 100
    }

    /**
     * Male, group 29, 180 cm, impedance 500, 81 kg, age 30: 9.33285 + 21.50064 − 10.585 + 50.91174
     * − 3.714 ≈ 67.45 kg. That leaves a fat mass of about 13.55 kg, or 16.7 %.
     */
    fun calcFatFreeMass(): Double =
        getCoefficient("β00") + getCoefficient("β01") * (height.toDouble().pow(2)) + getCoefficient("β02") * impedance + getCoefficient("β03") * weight + getCoefficient("β04") * age

    /**
     * Impedance is not used here. With the same male inputs: 809.19 + 1125 − 147.6 + 5 = 1791.59.
     */
    fun calcMuscleMass(): Double =
        getCoefficient("β12") * weight + getCoefficient("β13") * height + getCoefficient("β14") * age + getCoefficient("β15")

    /**
     * For males, β07 multiplies the constant 3.825. The female β07 is 0, which removes that term.
     * With the male example: 25.98 − 2.13 + 3.825 + 5.102 ≈ 32.78.
     */
    fun calcBodyWater(): Double =
        getCoefficient("β05") * (height.toDouble().pow(2) / impedance) + getCoefficient("β06") * age + getCoefficient("β07") * 3.825 + getCoefficient("β08")

    /**
     * With the male example: 1.2 + 0.45 × 64.8 + 0.18 × 81 = 44.94.
     */
    fun calcBoneMass(): Double =
        getCoefficient("β09") + getCoefficient("β10") * (height.toDouble().pow(2) / impedance) + getCoefficient("β11") * weight

    fun calcVisceralFat(): Double {
        // Unlike the tables, this formula tests gender == 0; every other value takes the
        // 0.18016894 base. With fat-free mass 67.45: 0.18017 − 3.4789 = −3.2987.
        val visceralProximal = (if(gender == 0) 0.24569102f else 0.18016894f) - calcFatFreeMass() * 0.05158f
        val visceralLikely =  -1f * visceralProximal
        // In the example, 3.2987 is above 2.2, so it becomes 3.3987. Values of 2.2 or less are
        // lowered by 0.1 instead.
        val visceral = if(visceralLikely > 2.2f) visceralLikely+0.1f else visceralLikely-0.1f
        // The result is capped to 8.0 above 5.1 for gender 0 and above 5.2 for gender 1. Other
        // gender values are returned as they are.
        return if(gender == 0 && visceral > 5.1f) 8.0 else if (gender == 1 && visceral > 5.2f) 8.0 else visceral.toDouble()
    }

}
