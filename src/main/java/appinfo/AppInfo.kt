package appinfo

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The installed app's name and version, as the package manager reports them.
 */
object AppInfo {

    fun getName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    fun getVersionName(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
