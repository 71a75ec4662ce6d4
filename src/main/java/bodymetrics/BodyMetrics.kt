package bodymetrics

/**
 * The user's body data that a body-composition reading needs (sex, height in cm, age in years,
 * weight in kg), built from the profile (UserProfile.toBodyMetrics).
 */
class BodyMetrics private constructor(
    val isMale: Boolean,
    val height: Int,
    val age: Int,
    val weight: Float
) {

    class Builder {
        private var male = false
        private var height = 0
        private var age = 0
        private var weight = 0f

        fun setMale(male: Boolean) = apply { this.male = male }

        fun setHeight(height: Int) = apply { this.height = height }

        fun setAge(age: Int) = apply { this.age = age }

        fun setWeight(weight: Float) = apply { this.weight = weight }

        fun build() = BodyMetrics(male, height, age, weight)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
