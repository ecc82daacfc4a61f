/*
 * Builds one login log record from a LoginRequest, filling in the app id, login method and type,
 * app name and package/version key. It then turns the record's collected throwables into a JSON
 * array and passes the whole record to DelegatingHandler.reportLog. Each exception inside a is
 * printed and swallowed, so a failed report never reaches the caller. Throwables that have been
 * converted are removed from the record's list.
 */
package login;

import request.LoginRequest;

import app.datastore.DelegatingHandler;

import app.log.LogRecord;

import sdk.BaseTask;
import app.util.CryptoUtils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ErrorReportTask extends BaseTask {
    public final String appId;
    public final Context context;
    public final LoginRequest request;

    public ErrorReportTask(String appId, Context context, LoginRequest loginRequest) {
        this.appId = appId;
        this.context = context;
        this.request = loginRequest;
    }

    @Override
    public final void a() {
        String versionKey;
        String appId = this.appId;
        // For this one app id, the task blocks its thread for 10 seconds before it builds the
        // report.
        if ("200023".equals(appId)) {
            SystemClock.sleep(10000L);
        }
        DelegatingHandler handler = new DelegatingHandler(7);
        Context context = this.context;
        LoginRequest loginRequest = this.request;
        try {
            LogRecord report = loginRequest.newPayload();
            String packageKey = "";
            try {
                PackageInfo packageInfo = CryptoUtils.getPackageInfo(context);
                if (packageInfo != null) {
                    // The key has the form packageName&versionName, for example pkg&1.2, and falls
                    // back to the empty string when no package info is found or the lookup throws.
                    StringBuilder sb = new StringBuilder();
                    PackageInfo info = CryptoUtils.getPackageInfo(context);
                    String packageName = info == null ? "" : info.packageName;
                    sb.append(packageName);
                    sb.append("&");
                    sb.append(packageInfo.versionName);
                    versionKey = sb.toString();
                } else {
                    versionKey = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                versionKey = "";
            }
            report.appId = appId;
            report.loginMethod = loginRequest.getStringOr("loginMethod", "");
            // loginType is scrip when the request carries a cached scrip, and pgw otherwise.
            if (loginRequest.getBool("isCacheScrip")) {
                report.loginType = "scrip";
            } else {
                report.loginType = "pgw";
            }
            JSONArray errorJson = null;
            String appName = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo labelInfo = CryptoUtils.getPackageInfo(context);
                String labelPackageName = labelInfo == null ? "" : labelInfo.packageName;

                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(labelPackageName, 0);
                appName = (String) packageManager.getApplicationLabel(applicationInfo);
                // If the package manager gives no label, the label resource id from the package
                // info is resolved instead; any failure along the way leaves appName null.
                if (appName == null) {
                    try {
                        PackageInfo fallbackInfo = CryptoUtils.getPackageInfo(context);
                        if (fallbackInfo == null) {
                            appName = null;
                        } else {
                            int labelRes = fallbackInfo.applicationInfo.labelRes;
                            appName = context.getResources().getString(labelRes);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            report.appName = appName;
            if (!TextUtils.isEmpty(versionKey)) {
                packageKey = versionKey;
            }
            // appVersion is never null: it is either the version key or the empty string.
            report.appVersion = packageKey;
            DelegatingHandler.fillLogRecord(report, loginRequest);
            //  处理错误信息
            CopyOnWriteArrayList<Throwable> errorList = report.errors;
            try {
                if (errorList.size() > 0) {
                    JSONArray errorArray = new JSONArray();
                    // CopyOnWriteArrayList iterates over a snapshot, so throwables added meanwhile
                    // do not cause ConcurrentModificationException.
                    Iterator<Throwable> iterator = errorList.iterator();
                    while (iterator.hasNext()) {
                        Throwable error = iterator.next();
                        StringBuffer stringBuffer = new StringBuffer();
                        JSONObject errObj = new JSONObject();
                        StackTraceElement[] stackTrace = error.getStackTrace();
                        // Each frame is preceded by a newline, so the stack text starts with one,
                        // and a throwable with no frames gets an empty stack.
                        for (StackTraceElement stackTraceElement : stackTrace) {
                            stringBuffer.append("\n");
                            stringBuffer.append(stackTraceElement.toString());
                        }
                        errObj.put("message", error.toString());
                        errObj.put("stack", stringBuffer.toString());
                        errorArray.put(errObj);
                    }
                    // Clearing the list after conversion means a later report built from the same
                    // list does not send these errors again.
                    errorList.clear();
                    errorJson = errorArray;
                }
                // errorArray is set only when at least one error was converted; otherwise that
                // field is left untouched.
                if (errorJson != null && errorJson.length() > 0) {
                    report.errorArray = errorJson;
                }
                // The report is sent even when there were no errors.
                handler.reportLog(loginRequest, report.toJson());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
