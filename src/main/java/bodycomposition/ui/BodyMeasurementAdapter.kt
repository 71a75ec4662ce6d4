/*
 * Shows biometric readings in a RecyclerView. The first list entry becomes a weight header with
 * today's date, each later entry becomes a row with an icon, a value and a unit, and one extra row
 * at the end holds a disclaimer. getItemViewType chooses the row kind from its position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row by holder
 * type. The third element of each triple is never read, because units come from the biometric
 * type. Tapping a measure row passes its biometric to the listener given to the constructor.
 */
package bodycomposition.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.extensions.ImageLoader
import app.prefs.DateUtils2
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricValue
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import java.util.Date

class BodyMeasurementAdapter(private val bodyMeasurementDataList:List<Triple<BiometricValue,Double, MeasurementUnitTypes>>,private val listener:OnMeasureClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var balanceViewType=0x00
    private val measureViewType=0x01
    /**
     * These three values only tell the header, measure and disclaimer layouts apart in
     * onCreateViewHolder.
     */
    private val disclaimerViewType=0x02
    // The first item is shown as the weight header; one extra row holds the disclaimer
    override fun getItemCount(): Int {
      return bodyMeasurementDataList.size+1
    }

    override fun getItemViewType(position: Int): Int {
        // With three entries, positions 0, 1 and 2 map to header, measure and measure, and
        // position 3 is the disclaimer. With an empty list, position 0 equals the size and shows
        // only the disclaimer.
        return  if(position==0 && bodyMeasurementDataList.isNotEmpty())
            balanceViewType
         else if(position == bodyMeasurementDataList.size)
            disclaimerViewType
        else measureViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is BalanceHolder ->{
                // The header is the list's own first entry, not an added row, so the position
                // indexes the list directly.
                val measure=bodyMeasurementDataList[position]
                holder.bind(measure)
            }
            is DisclaimerHolder->{
                holder.bindDisclaimer()
            }
            else->{
                // Measure rows sit at positions 1 to size-1, which are the same indices in the
                // list.
                val measure=bodyMeasurementDataList[position]
                (holder as MeasureHolder).bind(measure)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater=LayoutInflater.from(parent.context)
        return if(viewType==balanceViewType) BalanceHolder(inflater.inflate(
            R.layout.item_body_composition_balance,parent,false
        ))
        else if(viewType==disclaimerViewType) DisclaimerHolder(inflater.inflate(
            R.layout.item_body_composition_disclaimer,parent,false
        ))
        else MeasureHolder(inflater.inflate(
            R.layout.item_body_composition_measure,parent,false
        ))

    }
    /**
     * Header row. It shows today's date and the first entry's value, whatever that entry's
     * biometric type is.
     */
    inner class BalanceHolder(view: View):RecyclerView.ViewHolder(view){
        private val root=view
        private val txtTitle=view.findViewById<TextView>(R.id.txtTitle)
        private val txtWeightValue=view.findViewById<TextView>(R.id.txtWeightValue)
        private val txtWeightUm=view.findViewById<TextView>(R.id.txtWeightUm)
        @SuppressLint("SetTextI18n")
        fun bind(measure:Triple<BiometricValue,Double, MeasurementUnitTypes>){
            txtTitle.text = root.context.getString(R.string.common_today)+", "+ DateUtils2.format(Date(),"dd MMMM")
           // Rounds to one decimal: 72.46 becomes 724.6, which rounds to 725 and then 72.5. The
           // unit is always "Kg".
           txtWeightValue.text=(Math.round(measure.second.times(10.0))/10.0).toString()
            txtWeightUm.text=("Kg")
        }
    }
    inner class DisclaimerHolder(view: View):RecyclerView.ViewHolder(view){
        private val root=view
        private val txtTitle=view.findViewById<TextView>(R.id.txtTitle)
        fun bindDisclaimer(){
            txtTitle.text = root.context.resources.getString(R.string.body_composition_scale_disclaimer)
        }
    }
    /**
     * Regular row. It colors the icon background by reading status, loads the biometric picture
     * and reports taps.
     */
    inner class MeasureHolder(view: View):RecyclerView.ViewHolder(view){
        private val measureContainer=view.findViewById<ConstraintLayout>(R.id.bodyMeasureContainer)
        private val viewIconContainer=view.findViewById<View>(R.id.viewIcoContainer)
        private val ico=view.findViewById<ImageView>(R.id.icoMeasure)
        private val txtMeasureName=view.findViewById<TextView>(R.id.txtMeasureName)
        private val txtMeasureValue=view.findViewById<TextView>(R.id.txtMeasureValue)
        private val txtMeasureUm=view.findViewById<TextView>(R.id.txtMeasureUm)
        @SuppressLint("SetTextI18n")
        fun bind(measure:Triple<BiometricValue,Double, MeasurementUnitTypes>){
            // Zero means no reading and is checked before the range, so a range starting at 0
            // never marks it in range. Both range bounds are inclusive; a missing bound leaves that side open.
            val resourceIco= when {
                measure.second == 0.0 ->{
                    R.drawable.bg_measure_not_found
                }
                 measure.second >= (measure.first.idealRange.minValue ?: Double.NEGATIVE_INFINITY) && measure.second <= (measure.first.idealRange.maxValue ?: Double.POSITIVE_INFINITY) ->{
                    R.drawable.bg_meaure_in_range
                }
                else -> {
                    R.drawable.bg_measure_not_in_range
               }
            }
              viewIconContainer.setBackgroundResource(resourceIco)
              ImageLoader.loadImage(ico,measure.first.pictureUrl)
             txtMeasureName.text = measure.first.name
             // A zero reading shows "--", matching the not-found icon. Other values are rounded to
             // one decimal, the same way as in the header.
             txtMeasureValue.text = if(measure.second==0.0) "--" else (Math.round(measure.second.times(10.0))/10.0).toString()
             // Only BMI, the two percentage types and BMR get their own label. Every other type is
             // labeled "Kg".
             txtMeasureUm.text= when(measure.first.type){
                BiometricTypes.BMI ->"Bmi"
                BiometricTypes.FatMassPercentace,
                BiometricTypes.SkeletalMuscleMassPerc ->"%"
                BiometricTypes.BMR ->"Kcal"
                else -> "Kg"
            }
            // Holders are recycled, so the click handler is set again on every bind to report the
            // biometric now shown.
            measureContainer.setOnClickListener {
                listener.onMeasureSelected(measure.first)
            }
        }
    }
}
