/*
 * Converts a BodyComposition to and from an Android Bundle under fixed string keys, and checks
 * that every derived measurement is filled in. The two conversions must keep the same keys: weight
 * and impedance travel as doubles and come back as floats.
 */
package bodycomposition.ui

import android.os.Bundle
import composition.BodyComposition
import java.util.Date

 /**
  * A zero in any of these fields counts as missing, so one absent reading makes this false.
  * Gender, age, height and impedance are not checked.
  */
 fun BodyComposition.hasAllValues(): Boolean = weight!=0f && bmi!=0.0 && fatMass!=0.0 &&  fatMassPerc!=0.0 && leanBodyMass!=0.0 && muscleMass!=0.0 && totalBodyWater!=0.0&& bmr!=0.0&& boneMass!=0.0

  /**
   * tstUtc is set to the time of conversion, not carried over from the Bundle. Any missing key
   * reads as 0 or 0.0, so a partial Bundle yields a composition whose hasAllValues() is false.
   */
  fun Bundle.toBodyComposition()=BodyComposition(
    tstUtc = Date(),
    gender = getInt("gender"),
    age = getInt("age"),
    height = getInt("height"),
    weight = getDouble("weight").toFloat(),
    impedance = getDouble("impedance").toFloat(),
    bmi = getDouble("bmi", 0.0),
    fatMass = getDouble("fatMass", 0.0),
    fatMassPerc = getDouble("fatMassPerc", 0.0),
    leanBodyMass = getDouble("leanBodyMass", 0.0),
    muscleMass = getDouble("muscleMass", 0.0),
    totalBodyWater = getDouble("totalBodyWater", 0.0),
    bmr = getDouble("bmr", 0.0),
    boneMass = getDouble("boneMass", 0.0)
)

 /**
  * tstUtc is not written, so a round trip through toBodyComposition replaces it with the current
  * time.
  */
 fun BodyComposition.toBundle()= Bundle().also {
    it.putInt("gender",gender)
    it.putInt("age",age)
    it.putInt("height",height)
    it.putDouble("weight",weight.toDouble())
    it.putDouble("impedance",impedance.toDouble())
    it.putDouble("bmi",bmi)
    it.putDouble("fatMass",fatMass)
    it.putDouble("fatMassPerc",fatMassPerc)
    it.putDouble("leanBodyMass",leanBodyMass)
    it.putDouble("muscleMass",muscleMass)
    it.putDouble("totalBodyWater",totalBodyWater)
    it.putDouble("bmr",bmr)
    it.putDouble("boneMass",boneMass)
}
