/*
 * Collects saved ANR reports, keeps those passing isValid, sorts them with w_2(1) and sends up to
 * five under the "anr_reports" name. Restrictions.isRestricted stops the call before any file is
 * read, and CrashGuard handles any Throwable.
 */
package anr

import java.util.concurrent.atomic.AtomicBoolean
import jv.Restrictions
import kotlin.math.min
import lv.ReportData
import lv.ReportFileFilter
import lv.ReportFiles
import org.json.JSONArray
import ov.CrashGuard
import q2.w_2
import uu.v_2

internal object AnrReportUploader {

    private val uploading = AtomicBoolean(false)

    @JvmStatic
    fun uploadPendingReports() {
        if (CrashGuard.isCrashing(AnrReportUploader::class.java)) return
        try {
            if (Restrictions.isRestricted()) return
            // A missing directory becomes an empty list through orEmpty, and sendReports is still
            // called, with an empty array.
            val reports = ReportFiles.reportDirectory()
                ?.listFiles(ReportFileFilter())
                .orEmpty()
                .map { ReportData(it) }
                .filter { it.isValid() }
                .sortedWith(w_2(1))
            // At most five reports are sent at once
            val jsonArray = JSONArray()
            // With eight valid reports the first five after sorting are sent, with three all
            // three; v_2 still gets the full sorted list.
            for (i in 0 until min(reports.size, 5)) {
                jsonArray.put(reports[i])
            }
            ReportFiles.sendReports("anr_reports", jsonArray, v_2(reports, 2))
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, AnrReportUploader::class.java)
        }
    }
}
