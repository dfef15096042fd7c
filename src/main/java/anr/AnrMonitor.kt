/*
 * Looks for this app's own not-responding entry in ActivityManager's error-state list and, on a
 * match, saves the main thread's current stack as a JSON array of frame strings through
 * ReportData. CrashGuard gates the call and receives any Throwable, so nothing escapes to the
 * caller. lastReport keeps the same trace from being saved twice in a row.
 */
package anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import lv.ReportData
import lv.ReportFiles
import org.json.JSONArray
import ov.CrashGuard
import app.dispatch2.TaskRunner

internal object AnrMonitor {

    private val myUid: Int = Process.myUid()

    @JvmStatic
    fun reportAnrIfNeeded(am: ActivityManager) {
        if (CrashGuard.isCrashing(AnrMonitor::class.java)) return
        try {
            // processesInErrorState returns null when no process is in an error state, which ends
            // the call here.
            val processes = am.processesInErrorState ?: return
            for (process in processes) {
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    && process.uid == myUid
                ) {
                    // The trace comes from the main thread at the time of this call, not from the
                    // moment the ANR was flagged.
                    val thread = Looper.getMainLooper().thread
                    val stackTrace = thread.stackTrace
                    val jsonArray = JSONArray()
                    for (element in stackTrace) {
                        jsonArray.put(element.toString())
                    }
                    val stackTraceString = jsonArray.toString()
                    // Skip a stack trace identical to the last one reported
                    if (stackTraceString != lastReport && ReportFiles.isReportableThread(thread)) {
                        // lastReport is set before save, so a trace whose save throws still counts
                        // as reported and is not retried.
                        lastReport = stackTraceString
                        ReportData(process.shortMsg, stackTraceString).save()
                    }
                }
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, AnrMonitor::class.java)
        }
    }

    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var lastReport = ""
    private val recentReports = TaskRunner(8)
}
