/*
 * Collects performance samples for a Flutter plugin and serves them over message channels
 * registered when the plugin attaches to the engine. startNativeMonitorTrace records the activity
 * names to watch, registers a battery receiver, counts CPU cores and starts frame counting.
 * getPerformanceData then combines frame rate, a CPU load derived from the change in process CPU
 * time since the previous call, memory, battery level and temperature into a PerformanceItem.
 * Lifecycle callbacks keep the last resumed activity's name, which decides whether frame rate and
 * page are reported. Sampling state lives in one lazily built MonitorState that detaching partly
 * resets.
 */
package app.services

import app.monitor.BatteryReceiver
import app.monitor.MonitorState
import app.services.MultiHandler as PlatformInfoMessageHandler
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Choreographer
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.InputStreamReader
import java.lang.reflect.Field

class MonitorPlugin : FlutterPlugin, Application.ActivityLifecycleCallbacks, MonitorApi {
    var context: Context? = null
    var processName: String? = null
    /**
     * Simple class name of the last resumed activity, empty until one resumes; compared against
     * monitoredActivities.
     */
    var activityName = ""
    /**
     * Replaced, not merged, on each startMonitoring call.
     */
    val monitoredActivities = arrayListOf<String>()
    /**
     * Built on the first getMonitorState call; LazyThreadSafetyMode.NONE adds no locking around
     * that build.
     */
    private val monitorState = lazy(LazyThreadSafetyMode.NONE) { MonitorState() }

    fun getMonitorState() = monitorState.value

    override fun getPerformanceData(): PerformanceItem {
        val monitorState = getMonitorState()
        // The frame rate and page are only reported while the resumed activity is in
        // monitoredActivities.
        val isMonitored = activityName.isNotEmpty() && monitoredActivities.contains(activityName)
        val fps = if (isMonitored) {
            monitorState.frameCounter.fps.toLong()
        } else 0L
        //curCPUTime = 进程cpu使用时间
        var curCPUTime = 0L
        try {
            // Fields 14 to 17 of /proc/<pid>/stat (indices 13 to 16 here) are the process's user
            // and system time plus those of its waited-for children, in clock ticks; their sum is
            // the CPU time used so far.
            val statPath = "/proc/" + Process.myPid() + "/stat"
            val reader = BufferedReader(InputStreamReader(FileInputStream(statPath)), 1024)
            val statLine = reader.readLine()
            reader.close()
            val cpu = statLine!!.split(Regex(" ")).dropLastWhile { it.isEmpty() }.toTypedArray()
            curCPUTime = cpu[13].toLong() + cpu[14].toLong() + cpu[15].toLong() + cpu[16].toLong()
        } catch (e: Exception) {
            //读取失败时按0计算
        }
        //CPU占用率（loadPercent）= 采样间隔内进程CPU时间 / 间隔时长 / CPU核数 * 100
        val uptimeMillis = SystemClock.uptimeMillis()
        val lastUpdateMillis = monitorState.lastUpdateMillis
        // lastCpuTime is the previous CPU time and cpuCount the core count from startMonitoring.
        // This assumes 100 ticks per second. For example, 50 ticks over 1000 ms
        // on 4 cores gives 50 / (1 * 100) * 100 / 4 = 12.5, which becomes 12.
        val cpuLoad = (curCPUTime - monitorState.lastCpuTime) / ((uptimeMillis - lastUpdateMillis) / 1000.0f * 100) * 100 / monitorState.cpuCount
        // Saving the new CPU time and current uptime makes the next call measure only the interval
        // since this one.
        monitorState.lastCpuTime = curCPUTime.toFloat()
        monitorState.lastUpdateMillis = SystemClock.uptimeMillis()
        // On the first call, or after detaching has reset lastUpdateMillis to 0, there is no
        // earlier sample, so load is reported as 0.
        val loadPercent = (if (lastUpdateMillis == 0L) 0f else cpuLoad).toLong()
        //内存占用（MB）
        var memory = 0.0f
        val context = context
        if (context != null) {
            try {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Above API 28 the current process's memory is read directly with
                // Debug.getMemoryInfo; older versions ask ActivityManager for the entry matching
                // this pid.
                val memoryInfo: Debug.MemoryInfo? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    Debug.MemoryInfo().also { Debug.getMemoryInfo(it) }
                } else {
                    val processMemoryInfo = activityManager.getProcessMemoryInfo(intArrayOf(Process.myPid()))
                    if (processMemoryInfo != null && processMemoryInfo.isNotEmpty()) processMemoryInfo[0] else null
                }
                var totalPss = 0
                if (memoryInfo != null) {
                    totalPss = memoryInfo.totalPss
                }
                if (totalPss >= 0) {
                    // totalPss is in kilobytes, so dividing by 1024 gives megabytes: 204800 KB
                    // becomes 200, and any fraction is dropped by toLong below.
                    memory = totalPss / 1024.0f
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // timestamp holds seconds since the epoch.
        val timestamp: Long = (System.currentTimeMillis() / 1000)
        // page is filled under the same condition as fps, so an unmonitored activity yields fps 0
        // and an empty page.
        val page = if (isMonitored) activityName else ""
        // Battery values are whatever the receiver last delivered, or MonitorState's starting
        // values before any broadcast arrives.
        val power = monitorState.batteryLevel
        val temperature = monitorState.batteryTemperature
        return PerformanceItem(fps, loadPercent, memory.toLong(), timestamp, page, power.toLong(), temperature.toLong())
    }

    private fun startMonitoring(monitoredActivities: List<String>?) {
        val monitorState = getMonitorState()
        val context = context
        //注册电量和温度
        if (monitorState.batteryReceiver == null) {
            val batteryReceiver = BatteryReceiver()
            monitorState.batteryReceiver = batteryReceiver
            batteryReceiver.listener = { level, temperature ->
                monitorState.batteryLevel = level
                monitorState.batteryTemperature = temperature
            }
            context?.registerReceiver(batteryReceiver, batteryReceiver.intentFilter)
        }
        //CPU相关初始化：统计CPU核数
        var cpuCount = 0
        try {
            // Probes cpu0, cpu1 and so on until a directory is missing; if cpu0 to cpu7 exist,
            // cpuCount ends at 8.
            while (true) {
                if (!File("/sys/devices/system/cpu/cpu$cpuCount").exists()) {
                    break
                }
                cpuCount++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        monitorState.cpuCount = cpuCount
        val monitored = this.monitoredActivities
        monitored.clear()
        // With null or no names, the list stays cleared and frame counting is not started, so
        // later samples report fps 0 and an empty page.
        if (monitoredActivities == null || monitoredActivities.isEmpty()) return
        monitored.addAll(monitoredActivities)
        //开始监听帧率
        val frameCounter = monitorState.frameCounter
        // frameCount and windowStartMillis are reset before the counter is posted to
        // Choreographer, which calls it back on the next frame.
        frameCounter.frameCount = 0
        frameCounter.windowStartMillis = System.currentTimeMillis()
        Choreographer.getInstance().postFrameCallback(frameCounter)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Only the simple class name is kept, so monitoredActivities entries must be simple names,
        // and same-named activities in different packages match alike.
        activityName = activity.javaClass.simpleName
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun startNativeMonitorTrace(monitoredActivities: List<String>?) {
        startMonitoring(monitoredActivities)
    }

    override fun getAndroidProcessName() = processName

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        //注册与Flutter端通信的通道
        val binaryMessenger = flutterPluginBinding.binaryMessenger
        // Channel names and handler indexes must agree: getPerformanceData uses 0,
        // startNativeMonitorTrace 1 and getAndroidProcessName 2, which MonitorMessageHandler maps
        // to the same calls.
        BasicMessageChannel<Any?>(binaryMessenger,
            "dev.flutter.pigeon.monitor.MonitorApi.getPerformanceData",
            MonitorApi.codec).setMessageHandler(MonitorMessageHandler(this, 0))
        BasicMessageChannel<Any?>(binaryMessenger,
            "dev.flutter.pigeon.monitor.MonitorApi.startNativeMonitorTrace",
            MonitorApi.codec).setMessageHandler(MonitorMessageHandler(this, 1))
        BasicMessageChannel<Any?>(binaryMessenger,
            "dev.flutter.pigeon.monitor.MonitorApi.getAndroidProcessName",
            MonitorApi.codec).setMessageHandler(MonitorMessageHandler(this, 2))
        BasicMessageChannel<Any?>(binaryMessenger,
            "dev.flutter.pigeon.monitor.MonitorApi.getPlatformInfo",
            MonitorApi.codec).setMessageHandler(PlatformInfoMessageHandler(this, 0))
        // The application context is kept for battery registration, memory queries and the process
        // name lookup below.
        context = flutterPluginBinding.applicationContext
        (context as? Application)?.registerActivityLifecycleCallbacks(this)
        processName = getCurProcess(flutterPluginBinding.applicationContext)
    }

    private fun getCurProcess(context: Context): String? {
        // Three lookups run in turn, each only if the previous left the name empty:
        // /proc/<pid>/cmdline, the ActivityManager process list, then reflection into the
        // application's loaded APK and activity thread.
        var processName: String? = try {
            val cmdLinePath = "/proc/" + Process.myPid() + "/cmdline"
            val cmdlineFile = File(cmdLinePath)
            val bufferedReader = BufferedReader(FileReader(cmdlineFile))
            //去掉首尾空白及结尾的'\u0000'
            val curProcName = bufferedReader.readLine().trim { it <= ' ' }
            bufferedReader.close()
            curProcName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        if (TextUtils.isEmpty(processName)) {
            //代理方式获取当前进程名
            processName = try {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                if (am != null) {
                    val runningAppList = am.runningAppProcesses
                    if (runningAppList == null || runningAppList.size == 0) {
                        ""
                    } else {
                        val pid = Process.myPid()
                        // The entry whose pid matches this process is chosen; with none found the
                        // name stays empty.
                        val info = runningAppList.find { it.pid == pid && it.processName != null }
                        info?.processName ?: ""
                    }
                } else ""
            } catch (e: Exception) {
                ""
            }
            //反射方式获取当前进程名
            if (TextUtils.isEmpty(processName)) {
                processName = ""
                try {
                    val application = context as Application
                    val loadedApkClazz = application.javaClass
                    val mLoadedApkField: Field = loadedApkClazz.getField("mLoadedApk")
                    mLoadedApkField.isAccessible = true
                    val mLoadedApkObj = mLoadedApkField[application]
                    val mActivityThreadField: Field =
                        mLoadedApkObj.javaClass.getDeclaredField("mActivityThread")
                    mActivityThreadField.isAccessible = true
                    val mActivityThreadObj = mActivityThreadField[mLoadedApkObj]
                    val getProcessNameMethod =
                        mActivityThreadObj.javaClass.getDeclaredMethod("getProcessName")
                    processName = getProcessNameMethod.invoke(mActivityThreadObj) as String?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return processName
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        (context as? Application)?.unregisterActivityLifecycleCallbacks(this)
        val monitorState = getMonitorState()
        val context = context
        //注销电量和温度监听
        val batteryReceiver = monitorState.batteryReceiver
        if (batteryReceiver != null && context != null) {
            context.unregisterReceiver(batteryReceiver)
        }
        //重置CPU采样状态
        monitorState.lastCpuTime = 0.0f
        monitorState.lastUpdateMillis = 0L
        monitorState.batteryReceiver = null
    }
}
