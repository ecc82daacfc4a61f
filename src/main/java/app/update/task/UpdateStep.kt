/*
 * Runs one stage of an offline package update, chosen by the step number: 0 fetches the package
 * file, 1 rebuilds a full package from a patch, and any other value installs the full package into
 * the work directory. The stages share a LinkedList of UpdateStep objects held in context.config
 * and one PackageConfig held in context.store. Each stage that succeeds calls runNext, which pops
 * the next step and runs it inside the current call. Each failure calls clearQueue, so none of the
 * later stages run. Download and merge timings are posted to the dispatcher's main handler.
 */
package app.update.task

import android.app.Application
import android.os.SystemClock
import android.support.v4.media.session.b_2 as ZipHelper
import android.text.TextUtils
import app.bridge2.DispatchRunnable
import app.bridge2.FileOps
import app.devtool.log.MergeEfficiencyLog
import app.devtool.log.OfflineEfficiencyLog
import app.util.SdkUtils
import com.pelrofen.bsdiff.BsdiffEngine
import parser.ParserDelegate as AppLog
import files.FileHelper
import flutter.FlutterErrors
import parser.ParserDelegate
import quicklogin.LoginController
import app.offline.model.PackageConfig
import java.util.LinkedList
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * The context holds the shared queue, the package request and the factory that supplies the
 * Application; step selects the branch in runStep.
 */
class UpdateStep(@JvmField val context: LoginController, @JvmField val step: Int) {

    companion object {
        @JvmStatic
        fun checkMd5(filePath: String, configMd5: String): Boolean {
            var result = false
            try {
                val fileMd5 = FlutterErrors.md5(filePath)
                if (fileMd5.isNotEmpty() && fileMd5.equals(configMd5, true)) result = true
            } catch (e: Exception) {
                if (AppLog.debugEnabled() != null) e.toString()
                return false
            }
            return result
        }
    }

    fun clearQueue() {
        // The queue is emptied so that no later stage is popped, because runNext is the only way
        // the chain moves forward.
        val steps = context.config as LinkedList<UpdateStep>
        steps.isEmpty()
        steps.clear()
        context.store.toString()
    }

    fun runNext() {
        // pop removes the head, so each queued step runs at most once, in insertion order.
        val steps = context.config as LinkedList<UpdateStep>
        if (steps.isNotEmpty()) {
            steps.pop().runStep()
            return
        }
        steps.isEmpty()
        steps.clear()
        context.store.toString()
    }

    /**
     * This is called again at each use rather than cached, so every stage uses whatever
     * application the factory returns at that moment.
     */
    fun getApplication(): Application = (context.factory as ParserDelegate).application()

    fun runStep() {
        val req = context.store as PackageConfig
        // Only the exact string "patch" selects the patch file name and enables the merge stage;
        // any other type is handled as a full package.
        val isPatch = TextUtils.equals(req.type, "patch")

        when (step) {

            0 -> {
                val application = getApplication()
                val fileName = req.getFileName(isPatch)
                val downFilePath = SdkUtils.getDownloadDir(application) + File.separator + fileName

                // A file left from an earlier run is reused only if its hash still matches, which
                // skips the download entirely.
                var isValidFile = FileHelper.exists(application, downFilePath)
                if (isValidFile) {
                    isValidFile = checkMd5(downFilePath, req.md5)
                }
                if (isValidFile) {
                    runNext()
                    return
                }

                // Any stale or corrupt copy is removed first, so the new download starts from an
                // empty file at the same path.
                FileHelper.delete(FileHelper.toFile(downFilePath))

                val downloadPathAppend = fileName
                val downloadFile =
                    File(SdkUtils.getDownloadDir(application) + File.separator + downloadPathAppend)
                SdkUtils.ensureFile(downloadFile)

                val startTime = SystemClock.elapsedRealtime()
                val originUrl = req.url
                val filePath = downloadFile.path

                var result = false
                var url: URL? = null
                try {
                    url = URL(originUrl)
                } catch (e: Exception) {
                }
                if (url != null) {
                    val connection = url.openConnection() as HttpURLConnection
                    // Only the connect phase has a limit of 6000 ms.
                    connection.connectTimeout = 6000
                    connection.requestMethod = "GET"
                    var outputStream: OutputStream? = null
                    try {
                        connection.connect()
                        connection.responseCode
                        // Any status other than 200 leaves result false, which makes the step
                        // clear the queue below.
                        if (connection.responseCode == 200) {
                            val buffer = ByteArray(4112)
                            val inputStream = BufferedInputStream(connection.inputStream)
                            val bufferedOut = BufferedOutputStream(FileOutputStream(downloadFile))
                            outputStream = bufferedOut
                            // The copy runs until read returns zero or -1. use closes the input
                            // stream, and the output is closed in finally.
                            inputStream.use { input ->
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read <= 0) break
                                    bufferedOut.write(buffer, 0, read)
                                }
                            }
                            // This is set only after the whole body has been copied without an
                            // exception.
                            result = true
                        }
                    } catch (e: Exception) {
                        if (AppLog.debugEnabled() != null) e.toString()
                    } finally {
                        // A failing close skips the disconnect
                        try {
                            outputStream?.close()
                            connection.disconnect()
                        } catch (e: Exception) {
                        }
                    }
                }

                // This branch also covers a malformed URL, because url stays null and no request
                // is made.
                if (!result) {
                    clearQueue()
                    return
                }

                val totalTime = SystemClock.elapsedRealtime() - startTime
                val currentApplication = getApplication()
                val module = req.module
                val moduleFileName = SdkUtils.getFirstModuleFileName(currentApplication, module)
                val dispatcher = AppLog.dispatcher.value
                // The logged size is -1 when the downloaded file is missing or is not a regular
                // file.
                val offlineLog = OfflineEfficiencyLog(
                    module,
                    moduleFileName ?: "",
                    req.toVersion,
                    req.type,
                    originUrl,
                    if (downloadFile.exists() && downloadFile.isFile) downloadFile.length()
                    else -1L,
                    totalTime
                )
                // The log is handed to the main thread, so building it never blocks this stage.
                dispatcher.mainHandler.post(DispatchRunnable(dispatcher, offlineLog))

                val path = downloadFile.path
                // On a mismatch the bad file stays on disk; the next run finds that its hash fails
                // and deletes it at the earlier delete step.
                val md5Valid = checkMd5(path, req.md5)
                if (md5Valid) {
                    runNext()
                } else {
                    clearQueue()
                }
                return
            }

            1 -> {
                // Full packages need no merge, so they go straight on to the install stage.
                if (!isPatch) {
                    runNext()
                    return
                }

                val downFilePath =
                    SdkUtils.getDownloadDir(getApplication()) + File.separator + req.getFileName(isPatch)
                // The merged output is written under the non-patch file name, which is the same
                // path the install stage reads.
                val mergeDownloadPath =
                    SdkUtils.getDownloadDir(getApplication()) + File.separator + req.getFileName(false)
                val module = req.module

                val installedVersion = SdkUtils.getFirstModuleFileName(getApplication(), module)
                // Without an installed version there is no base file for the patch to apply to.
                if (installedVersion.isNullOrEmpty()) {
                    clearQueue()
                    return
                }

                val application = getApplication()
                val moduleName = req.module
                val firstModuleFileName = SdkUtils.getFirstModuleFileName(application, moduleName)
                val moduleDir = if (!firstModuleFileName.isNullOrEmpty()) {
                    SdkUtils.getWorkDir(application) + File.separator + moduleName + File.separator + firstModuleFileName
                } else null
                val path = "$moduleDir${File.separator}${req.getBenchmarkFileName()}"

                // The benchmark file inside the installed module's directory is the old input that
                // bspatch combines with the patch.
                if (!FileHelper.exists(getApplication(), path)) {
                    clearQueue()
                    return
                }

                val mergeStartTime = SystemClock.elapsedRealtime()
                val bsdiffEngine = BsdiffEngine.instance
                val isEngineLoaded = BsdiffEngine.nativeLoaded
                val mergeResult =
                    if (isEngineLoaded) bsdiffEngine.bspatch(path, downFilePath, mergeDownloadPath) else -1

                val totalMergeTime = SystemClock.elapsedRealtime() - mergeStartTime
                if (mergeResult != 0) {
                    clearQueue()
                    return
                }

                val dispatcher = AppLog.dispatcher.value

                // Remote benchmark sizes come from the server, local ones from the file
                val patchFileLength = run fileSize@{
                    if (path.matches(Regex("[a-zA-z]+://[^\\s]*"))) {
                        try {
                            val connection = URL(path).openConnection() as HttpsURLConnection
                            connection.setRequestProperty("Accept-Encoding", "identity")
                            connection.connect()
                            // A non-200 response yields -1 directly and does not fall back to the
                            // local lookup; an IOException does fall through to the local file.
                            return@fileSize if (connection.responseCode == 200)
                                connection.contentLength.toLong() else -1L
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    val file = FileHelper.toFile(path)
                    if (file != null && file.exists() && file.isFile) file.length() else -1L
                }

                val mergeLog = MergeEfficiencyLog(
                    module,
                    installedVersion,
                    req.toVersion,
                    req.url,
                    patchFileLength,
                    totalMergeTime
                )
                dispatcher.mainHandler.post(DispatchRunnable(dispatcher, mergeLog))

                // The patch file is deleted before the hash check, so a failed check still leaves
                // it removed.
                FileHelper.delete(FileHelper.toFile(downFilePath))

                // The merged output is checked against mergedMd5, because md5 describes the
                // downloaded patch file.
                val handleMd5Valid = checkMd5(mergeDownloadPath, req.mergedMd5)
                if (handleMd5Valid) {
                    runNext()
                } else {
                    clearQueue()
                }
                return
            }

            else -> {
                val application = getApplication()

                val validDownloadPath =
                    SdkUtils.getDownloadDir(getApplication()) + File.separator + req.getFileName(false)
                val validDownloadFile = File(validDownloadPath)
                val moduleName = req.module
                // This relative module/version path names the directory that every failure below
                // deletes.
                val unzipDirPath = moduleName + File.separator + req.toVersion

                // A missing or zero-length package aborts the stage and discards the version
                // directory.
                if (!FileHelper.isValid(getApplication(), validDownloadFile) || validDownloadFile.length() <= 0) {
                    deleteAndClear(unzipDirPath)
                    return
                }

                val createDirectory = SdkUtils.createDirectory(application, unzipDirPath)
                try {
                    // Any exception from this call counts as a failure of the stage.
                    ZipHelper.B(validDownloadFile, createDirectory)
                } catch (e: Exception) {
                    if (AppLog.debugEnabled() != null) e.toString()
                    deleteAndClear(unzipDirPath)
                    return
                }

                val benchmarkTargetPath = unzipDirPath + File.separator + req.getBenchmarkFileName()
                val createWorkFile = SdkUtils.createWorkFile(application, benchmarkTargetPath)

                // The package file is moved into the version directory as its benchmark file,
                // matching the module/version/benchmark layout that the merge stage reads.
                val handleMoveBenchmark = FileOps.move(validDownloadFile, createWorkFile)
                if (!handleMoveBenchmark) {
                    deleteAndClear(unzipDirPath)
                    return
                }

                val unzipDirFile = SdkUtils.getWorkSubDir(
                    application,
                    unzipDirPath + File.separator + moduleName
                )
                val createDirectoryDestZipDir =
                    SdkUtils.createDirectory(application, unzipDirPath + File.separator + moduleName)
                val moveUnzipPkg = FileOps.move(createDirectoryDestZipDir, unzipDirFile)
                // A failed move is handled like the other failures: the version directory is
                // deleted and the queue is cleared.
                if (!moveUnzipPkg) {
                    deleteAndClear(unzipDirPath)
                    return
                }

                // The install stage continues the chain only after every step above has succeeded.
                runNext()
            }
        }
    }

    /**
     * fileName is a path relative to the work directory; the matching subdirectory is deleted
     * before the remaining steps are dropped.
     */
    fun deleteAndClear(fileName: String) {
        FileHelper.delete(SdkUtils.getWorkSubDir(getApplication(), fileName))
        clearQueue()
    }
}
