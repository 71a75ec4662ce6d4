package extensions

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.ActionBar
import com.solnotor.sdk.theme.SolnotorTheme

/** The theme's toolbar background on the action bar. */
fun ActionBar.applyTheme(context: Context) {
    setBackgroundDrawable(ColorDrawable(SolnotorTheme.getInstance(context).secondaryColor))
}
